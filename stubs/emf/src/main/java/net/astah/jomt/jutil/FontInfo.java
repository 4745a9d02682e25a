// Stand-in for the maker's FontInfo: a font's name, size and style, written from how the importer calls it.
package net.astah.jomt.jutil;

public final class FontInfo {
    private final String name;
    private final int size;
    private final String style;

    public FontInfo(String name, int size, String style) {
        this.name = name;
        this.size = size;
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getStyle() {
        return style;
    }
}
