// Stand-in for the maker's UTaggedValue: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;

/**
 * Holds a tag name, an uninterpreted text value and one model element, each read and set without
 * checks.
 */
public class UTaggedValue extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UModelElement invTaggedValue;
    private UName tag;
    private UUninterpreted value;
    public UModelElement getInvTaggedValue() { return invTaggedValue; }
    public void setInvTaggedValue(UModelElement invTaggedValue) { this.invTaggedValue = invTaggedValue; }
    public UName getTag() { return tag; }
    public void setTag(UName tag) { this.tag = tag; }
    public UUninterpreted getValue() { return value; }
    public void setValue(UUninterpreted value) { this.value = value; }
}
