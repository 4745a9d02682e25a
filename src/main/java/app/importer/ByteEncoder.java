package app.importer;

import java.util.Base64;

/**
 * Encodes binary data as text.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    /**
     * Returns {@code bytes} in Base64.
     */
    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
