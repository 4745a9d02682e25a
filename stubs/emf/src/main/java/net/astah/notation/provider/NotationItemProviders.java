// Stand-in for the maker's NotationItemProviders: the providers of the notation metamodel, written from how the importer calls it.
package net.astah.notation.provider;

import net.astah.dd.dc.provider.StyleAccessor;
import net.astah.notation.NotationFactory;
import net.astah.notation.Style;

public final class NotationItemProviders {
    /** Sets notation.Style properties from strings. */
    public static final StyleAccessor<Style> styleProvider = () -> NotationFactory.eINSTANCE.createStyle();

    private NotationItemProviders() {
    }
}
