// Stand-in for the maker's UTemplateableElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.List;

public interface UTemplateableElement extends UModelElement {
    List getTemplateBinding();
    UTemplateSignature getOwnedTemplateSignature();
}
