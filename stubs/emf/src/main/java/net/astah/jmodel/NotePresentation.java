// Stand-in for the maker's jmodel.NotePresentation: a note, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface NotePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements NotePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
