// Stand-in for the maker's mindmap.MMTopicShape: a mind map topic, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface MMTopicShape extends MMLabel {
    default MMBoundaryShape getBoundary() {
        return Stub.get(this, "boundary");
    }

    default void setBoundary(MMBoundaryShape value) {
        Stub.set(this, "boundary", value);
    }

    default EList<MMImage> getIcons() {
        return Stub.get(this, "icons");
    }

    default MMImage getImage() {
        return Stub.get(this, "image");
    }

    default void setImage(MMImage value) {
        Stub.set(this, "image", value);
    }

    default boolean getFloatingTopic() {
        return Stub.get(this, "floatingTopic");
    }

    default void setFloatingTopic(boolean value) {
        Stub.set(this, "floatingTopic", value);
    }

    default MMOrientationKind getOrientation() {
        return Stub.get(this, "orientation");
    }

    default void setOrientation(MMOrientationKind value) {
        Stub.set(this, "orientation", value);
    }

    default boolean getFixHorizontalPosition() {
        return Stub.get(this, "fixHorizontalPosition");
    }

    default void setFixHorizontalPosition(boolean value) {
        Stub.set(this, "fixHorizontalPosition", value);
    }

    default boolean getFolded() {
        return Stub.get(this, "folded");
    }

    default void setFolded(boolean value) {
        Stub.set(this, "folded", value);
    }

    default int getTopicIndex() {
        return Stub.get(this, "topicIndex");
    }

    default void setTopicIndex(int value) {
        Stub.set(this, "topicIndex", value);
    }

    class Impl extends Stub.Obj implements MMTopicShape {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
