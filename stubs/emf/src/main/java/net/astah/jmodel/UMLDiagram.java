// Stand-in for the maker's jmodel.UMLDiagram: a UML diagram holding presentations, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Map;

import net.astah.dd.di.Diagram;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;

public interface UMLDiagram extends Diagram {
    default EList<Presentation> getPresentations() { return Stub.get(this, "presentations"); }
    default void setOwner(EObject value) { Stub.set(this, "owner", value); }
    default void setStyleMap(Map<?, ?> styles) { PresentationStyles.putAll(this, styles); }
    default void setProperty(String key, String value) { Stub.<EMap<String, String>>get(this, "properties").put(key, value); }
    default void addElement(Classifier element) { EList<EObject> elements = Stub.get(this, "elements"); if (!elements.contains(element)) { elements.add(element); } }

    class Impl extends Stub.Obj implements UMLDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
