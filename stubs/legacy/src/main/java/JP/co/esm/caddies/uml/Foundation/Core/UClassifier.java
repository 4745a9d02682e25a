// Stand-in for the maker's UClassifier: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.List;

public interface UClassifier extends UNamespace, UGeneralizableElement, UParameterableElement, UTemplateableElement {
    List getAssociationEnds();
    List getBehavioralFeatures();
    String getFullName();
    List getOwnedConnectors();
    List getOwnedPorts();
    UTemplateSignature getOwnedTemplateSignature();
    UTemplateParameter getOwningParameter();
    List getRepresentedClassifierInv();
    List getStructuralFeatures();
    List getTypeInv();
    boolean isAbstract();
    boolean isActive();
    boolean isLeaf();
}
