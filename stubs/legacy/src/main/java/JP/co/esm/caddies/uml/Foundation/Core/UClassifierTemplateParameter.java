// Stand-in for the maker's UClassifierTemplateParameter: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UClassifierTemplateParameter extends UTemplateParameter {
    private static final long serialVersionUID = 1L;
}
