// Stand-in for the maker's UTemplateSignature: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UTemplateSignature extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List ownedParameters = new ArrayList();
    private UTemplateableElement template;
    public List getOwnedParameters() { return ownedParameters; }
    public UTemplateableElement getTemplate() { return template; }
    public void setTemplate(UTemplateableElement template) { this.template = template; }
}
