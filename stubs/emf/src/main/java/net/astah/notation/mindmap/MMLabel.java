// Stand-in for the maker's mindmap.MMLabel: a mind map label, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface MMLabel extends MMGraphicalShape {
    default boolean getAutoResize() {
        return Stub.get(this, "autoResize");
    }

    default void setAutoResize(boolean value) {
        Stub.set(this, "autoResize", value);
    }

    default String getText() {
        return Stub.get(this, "text");
    }

    default void setText(String value) {
        Stub.set(this, "text", value);
    }

    class Impl extends Stub.Obj implements MMLabel {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
