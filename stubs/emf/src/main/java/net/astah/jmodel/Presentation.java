// Stand-in for the maker's jmodel.Presentation: a presentation of a model element on a diagram, written from how the importer calls it.
package net.astah.jmodel;

import java.util.List;
import java.util.Map;

import net.astah.dd.di.DiagramElement;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Presentation extends DiagramElement {
    default EObject getModelObject() { return Stub.get(this, "model"); }
    default void setModel(EObject value) { Stub.set(this, "model", value); }
    default void setDiagram(UMLDiagram value) { Stub.set(this, "diagram", value); }
    default void setVersion(int value) { Stub.set(this, "version", value); }
    default void setUnsolvedFlag(boolean value) { Stub.set(this, "unsolvedFlag", value); }
    default void setStereotypeVisibility(boolean value) { Stub.set(this, "stereotypeVisibility", value); }
    default void setPathVisibility(boolean value) { Stub.set(this, "namePathVisibility", value); }
    default void addMiniIcon(String path) { Stub.<List<String>>get(this, "miniIcons").add(path); }
    default void setStyleMap(Map<?, ?> styles) { PresentationStyles.putAll(this, styles); }
    /** The diagram set on this presentation, else the diagram that contains it. */
    default UMLDiagram getDiagram() { UMLDiagram d = Stub.get(this, "diagram"); for (EObject o = eContainer(); d == null && o != null; o = o.eContainer()) { d = o instanceof UMLDiagram u ? u : null; } return d; }
    /** Sets the owner that the host's layout places a Jomt presentation in, apart from its container and group; not saved. */
    default void setOwner(PresentationContainer container, EObject group) { if (this instanceof JomtPresentation) { Stub.set(this, "layoutContainer", container); Stub.set(this, "layoutGroup", group); } }
    /** The name label, created when missing. */
    default LabelPresentation getNameLabel() { LabelPresentation l = Stub.get(this, "nameLabel"); if (l == null) { l = JmodelFactory.eINSTANCE.createLabelPresentation(); Stub.set(this, "nameLabel", l); } return l; }
    /** Creates the labels the presentation shows. */
    default void refreshLabels() { getNameLabel(); }

    class Impl extends Stub.Obj implements Presentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
