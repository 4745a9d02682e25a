// Stand-in for the maker's mindmap.MMOrientationKind: the side a topic grows to, written from how the importer calls it.
package net.astah.notation.mindmap;

import org.eclipse.emf.common.util.Enumerator;

public enum MMOrientationKind implements Enumerator {
    LEFT, CENTER, RIGHT;

    @Override
    public int getValue() {
        return ordinal();
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getLiteral() {
        return name();
    }
}
