package app.importer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The application's default settings, read from a properties resource; a Java
 * system property of the same name takes precedence.
 */
public class SystemProperties {
    private final Properties defaults = new Properties();

    public SystemProperties(String resourceName) {
        try (InputStream in = SystemProperties.class.getResourceAsStream(resourceName)) {
            if (in != null) {
                defaults.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getProperty(String key) {
        return System.getProperty(key, defaults.getProperty(key));
    }

    /**
     * The setting {@code key}, as the legacy diagram converter reads it; same as {@link #getProperty}.
     */
    public String getString(String key) {
        return getProperty(key);
    }
}
