// Stand-in for the maker's UParameterableElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public interface UParameterableElement extends UModelElement {
    UTemplateParameter getOwningParameter();
}
