// Stand-in for the maker's dc.AlignmentKind: text alignment, written from how the importer calls it.
package net.astah.dd.dc;

import org.eclipse.emf.common.util.Enumerator;

public enum AlignmentKind implements Enumerator {
    START, CENTER, END;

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
