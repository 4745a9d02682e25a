package app.importer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * An icon as an image that can be written to a file.
 */
public class IconImageWrapper {
    private final ImageIcon icon;

    public IconImageWrapper(ImageIcon icon) {
        this.icon = icon;
    }

    /**
     * Draws the icon into a new ARGB image of its size.
     */
    public BufferedImage toBufferedImage() {
        BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()),
                Math.max(1, icon.getIconHeight()), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.drawImage(icon.getImage(), 0, 0, null);
        graphics.dispose();
        return image;
    }
}
