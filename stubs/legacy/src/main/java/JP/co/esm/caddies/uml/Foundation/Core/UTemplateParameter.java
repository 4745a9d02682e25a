// Stand-in for the maker's UTemplateParameter: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UTemplateParameter extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private Object defaultValue;
    private UParameterableElement ownedParameteredElement;
    private UTemplateSignature signatrue;
    public Object getDefault() { return defaultValue; }
    public void setDefault(Object defaultValue) { this.defaultValue = defaultValue; }
    public UParameterableElement getOwnedParameteredElement() { return ownedParameteredElement; }
    public void setOwnedParameteredElement(UParameterableElement ownedParameteredElement) { this.ownedParameteredElement = ownedParameteredElement; }
    public UTemplateSignature getSignatrue() { return signatrue; }
}
