// Stand-in for the maker's UTemplateBinding: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UTemplateBinding extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UTemplateableElement boundElement;
    private final List parameterSubstition = new ArrayList();
    private UTemplateSignature signature;
    public UTemplateableElement getBoundElement() { return boundElement; }
    public void setBoundElement(UTemplateableElement boundElement) { this.boundElement = boundElement; }
    public List getParameterSubstition() { return parameterSubstition; }
    public UTemplateSignature getSignature() { return signature; }
    public void setSignature(UTemplateSignature signature) { this.signature = signature; }
}
