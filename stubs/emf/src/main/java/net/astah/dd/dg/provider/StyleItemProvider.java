// Stand-in for the maker's dg StyleItemProvider: sets dg.Style properties from strings, written from how the importer calls it.
package net.astah.dd.dg.provider;

import net.astah.dd.dc.provider.StyleAccessor;
import net.astah.dd.dg.DGFactory;
import net.astah.dd.dg.Style;

public class StyleItemProvider implements StyleAccessor<Style> {
    public static final StyleItemProvider INSTANCE = new StyleItemProvider();

    @Override
    public Style createStyle() {
        return DGFactory.eINSTANCE.createStyle();
    }
}
