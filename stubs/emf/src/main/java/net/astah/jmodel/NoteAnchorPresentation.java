// Stand-in for the maker's jmodel.NoteAnchorPresentation: the anchor from a note to an element, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Element;

public interface NoteAnchorPresentation extends BinaryRelationPresentation {
    default Element getAnnotatedElement() { return Stub.get(this, "annotatedElement"); }
    default void setAnnotatedElement(Element value) { Stub.set(this, "annotatedElement", value); }
    /** The note end of the anchor. */
    default NotePresentation getNotePresentation() { return getSource() instanceof NotePresentation n ? n : getTarget() instanceof NotePresentation n ? n : null; }

    class Impl extends Stub.Obj implements NoteAnchorPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
