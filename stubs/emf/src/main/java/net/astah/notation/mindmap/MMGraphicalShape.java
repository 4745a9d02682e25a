// Stand-in for the maker's mindmap.MMGraphicalShape: a mind map shape drawn by a dg graphical element, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;
import net.astah.notation.GraphicalShape;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public interface MMGraphicalShape extends MMDiagramElement, GraphicalShape {
    /** The document (root object) this shape is drawn in. */
    default EObject getDocument() {
        return EcoreUtil.getRootContainer(this);
    }

    class Impl extends Stub.Obj implements MMGraphicalShape {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
