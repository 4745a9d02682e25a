// Stand-in for the maker's UModelElementImp: the common state of legacy model elements (id, name, owner, stereotypes, tagged values, ...), written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public abstract class UModelElementImp implements UModelElement {
    private static final long serialVersionUID = 1L;
    private final String id = UUID.randomUUID().toString();
    private final List annotatedElementInv = new ArrayList();
    private final List behavior = new ArrayList();
    private final List clientDependencys = new ArrayList();
    private final List constraints = new ArrayList();
    private UUninterpreted definition;
    private UName name;
    private UNamespace namespace;
    private UElementOwnership namespaceOwnership;
    private final List presentations = new ArrayList();
    private final List stereotypes = new ArrayList();
    private final List supplierDependencys = new ArrayList();
    private final List taggedValue = new ArrayList();
    private final List ownedElementOwnerships = new ArrayList();
    private final List generalizations = new ArrayList();
    private final List associationEnds = new ArrayList();
    private final List behavioralFeatures = new ArrayList();
    private final List ownedConnectors = new ArrayList();
    private final List ownedPorts = new ArrayList();
    private UTemplateSignature ownedTemplateSignature;
    private UTemplateParameter owningParameter;
    private final List representedClassifierInv = new ArrayList();
    private final List structuralFeatures = new ArrayList();
    private final List typeInv = new ArrayList();
    private boolean abstractValue;
    private boolean active;
    private boolean leaf;
    private final List connectorEnds = new ArrayList();
    private final List templateBinding = new ArrayList();

    @Override
    public String getId() {
        return id;
    }
    public List getAnnotatedElementInv() { return annotatedElementInv; }
    public List getBehavior() { return behavior; }
    public List getClientDependencys() { return clientDependencys; }
    public List getConstraints() { return constraints; }
    public UUninterpreted getDefinition() { return definition; }
    public void setDefinition(UUninterpreted definition) { this.definition = definition; }

    @Override
    public String getFullNameWithoutRoot(String separator) {
        if (namespace == null || namespace.getNamespace() == null) {
            return getNameString();
        }
        return namespace.getFullNameWithoutRoot(separator) + separator + getNameString();
    }
    public UName getName() { return name; }
    public void setName(UName name) { this.name = name; }

    @Override
    public String getNameString() {
        return name == null ? null : name.getName();
    }

    public void setNameString(String name) {
        this.name = new UName(name);
    }
    public UNamespace getNamespace() { return namespace; }
    public void setNamespace(UNamespace namespace) { this.namespace = namespace; }
    public UElementOwnership getNamespaceOwnership() { return namespaceOwnership; }
    public void setNamespaceOwnership(UElementOwnership namespaceOwnership) { this.namespaceOwnership = namespaceOwnership; }
    public List getPresentations() { return presentations; }
    public List getStereotypes() { return stereotypes; }
    public List getSupplierDependencys() { return supplierDependencys; }

    @Override
    public List getTaggedValue() {
        return taggedValue;
    }

    @Override
    public UTaggedValue getTaggedValue(String tag) {
        for (Object value : taggedValue) {
            UName name = ((UTaggedValue) value).getTag();
            if (name != null && Objects.equals(tag, name.getName())) {
                return (UTaggedValue) value;
            }
        }
        return null;
    }

    @Override
    public boolean hasStereotype(String name) {
        for (Object stereotype : stereotypes) {
            if (Objects.equals(name, ((UStereotype) stereotype).getNameString())) {
                return true;
            }
        }
        return false;
    }
    public List getOwnedElementOwnerships() { return ownedElementOwnerships; }

    public String getStereotype() {
        return stereotypes.isEmpty() ? null : ((UStereotype) stereotypes.get(0)).getNameString();
    }
    public List getGeneralizations() { return generalizations; }
    public List getAssociationEnds() { return associationEnds; }
    public List getBehavioralFeatures() { return behavioralFeatures; }

    public String getFullName() {
        return getFullNameWithoutRoot("::");
    }
    public List getOwnedConnectors() { return ownedConnectors; }
    public List getOwnedPorts() { return ownedPorts; }
    public UTemplateSignature getOwnedTemplateSignature() { return ownedTemplateSignature; }
    public void setOwnedTemplateSignature(UTemplateSignature ownedTemplateSignature) { this.ownedTemplateSignature = ownedTemplateSignature; }
    public UTemplateParameter getOwningParameter() { return owningParameter; }
    public List getRepresentedClassifierInv() { return representedClassifierInv; }
    public List getStructuralFeatures() { return structuralFeatures; }
    public List getTypeInv() { return typeInv; }
    public boolean isAbstract() { return abstractValue; }
    public void setAbstract(boolean abstractValue) { this.abstractValue = abstractValue; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isLeaf() { return leaf; }
    public List getConnectorEnds() { return connectorEnds; }
    public List getTemplateBinding() { return templateBinding; }

    /** The element's name (a guard's is its text), as messages show it. */
    @Override
    public String toString() {
        return Objects.toString(getNameString(), "");
    }
}
