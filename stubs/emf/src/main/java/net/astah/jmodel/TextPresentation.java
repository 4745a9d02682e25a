// Stand-in for the maker's jmodel.TextPresentation: a text, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface TextPresentation extends LabelPresentation {
    default void setText(String value) { Stub.set(this, "text", value); }

    class Impl extends Stub.Obj implements TextPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
