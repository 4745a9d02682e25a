package app.importer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;

import javax.imageio.ImageIO;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;

/**
 * Writes images for diagrams.
 */
public final class ImageWriter {

    private ImageWriter() {
    }

    /**
     * Writes {@code image} in {@code format} into {@code folder}, named by its
     * content, and returns the file's URI; without a folder the image is embedded
     * in a {@code data:} URI.
     */
    public static URI write(URI folder, IconImageWrapper image, String format) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image.toBufferedImage(), format, bytes);
        if (folder == null) {
            return URI.createURI("data:image/" + format + ";base64," //$NON-NLS-1$ //$NON-NLS-2$
                    + Base64.getEncoder().encodeToString(bytes.toByteArray()));
        }
        URI file = folder.appendSegment(digest(bytes.toByteArray()) + '.' + format);
        try (OutputStream out = URIConverter.INSTANCE.createOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }

    private static String digest(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes)); //$NON-NLS-1$
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
