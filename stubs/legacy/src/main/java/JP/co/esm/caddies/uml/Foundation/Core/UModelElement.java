// Stand-in for the maker's UModelElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import java.util.List;

public interface UModelElement extends UElement {
    List getAnnotatedElementInv();
    List getBehavior();
    List getClientDependencys();
    List getConstraints();
    UUninterpreted getDefinition();
    String getFullNameWithoutRoot(String separator);
    UName getName();
    String getNameString();
    UNamespace getNamespace();
    UElementOwnership getNamespaceOwnership();
    List getPresentations();
    List getStereotypes();
    List getSupplierDependencys();
    List getTaggedValue();
    UTaggedValue getTaggedValue(String tag);
    boolean hasStereotype(String name);
}
