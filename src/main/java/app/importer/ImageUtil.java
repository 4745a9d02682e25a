package app.importer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Conversions of the images of legacy image presentations.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Draws {@code icon} on white into a new RGB image of its size, which any image format can store.
     */
    public static BufferedImage toBufferedImage(ImageIcon icon) {
        BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.drawImage(icon.getImage(), 0, 0, null);
        graphics.dispose();
        return image;
    }

    /**
     * Returns {@code image} as PNG data.
     */
    public static byte[] toByteArray(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes); //$NON-NLS-1$
        return bytes.toByteArray();
    }
}
