// Stand-in for the maker's mindmap.MMBoundaryShape: a boundary around a topic, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface MMBoundaryShape extends MMGraphicalShape {
    default MMTopicShape getTopic() {
        return Stub.get(this, "topic");
    }

    default void setTopic(MMTopicShape value) {
        Stub.set(this, "topic", value);
    }

    class Impl extends Stub.Obj implements MMBoundaryShape {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
