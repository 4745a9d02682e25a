// Stand-in for the maker's mindmap.MMDiagram: a mind map diagram, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.dd.di.Diagram;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface MMDiagram extends MMDiagramElement, Diagram {
    default EList<MMDiagramElement> getElements() {
        return Stub.get(this, "children");
    }

    default MMTopicShape getRoot() {
        return Stub.get(this, "root");
    }

    default void setRoot(MMTopicShape value) {
        Stub.set(this, "root", value);
    }

    default void setOwner(EObject value) {
        Stub.set(this, "owner", value);
    }

    class Impl extends Stub.Obj implements MMDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
