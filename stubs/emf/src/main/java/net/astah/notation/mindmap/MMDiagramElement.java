// Stand-in for the maker's mindmap.MMDiagramElement: an element of a mind map, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;
import net.astah.notation.DiagramElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface MMDiagramElement extends DiagramElement {
    default EList<MMDiagramElement> getChildren() {
        return Stub.get(this, "children");
    }

    class Impl extends Stub.Obj implements MMDiagramElement {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
