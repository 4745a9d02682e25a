package app.importer;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds the class-path root (directory or jar) that holds a resource.
 */
final class ClassPathResolver {

    private ClassPathResolver() {
    }

    /**
     * @return the URL of the directory or jar file that holds the entry, or null
     */
    static URL getClassPathEntry(ClassLoader loader, String entry) throws IOException {
        var resource = loader.getResource(entry);
        if (resource == null) {
            return null;
        }
        if ("jar".equals(resource.getProtocol())) {
            return ((JarURLConnection) resource.openConnection()).getJarFileURL();
        }
        return getClassPathBase(resource, entry);
    }

    /**
     * @return the base URL against which entries of the same root are resolved (a directory, or
     *         {@code jar:<file>!/}), or null
     */
    static URL getClassPathBase(ClassLoader loader, String entry) throws MalformedURLException {
        var resource = loader.getResource(entry);
        return resource != null ? getClassPathBase(resource, entry) : null;
    }

    private static URL getClassPathBase(URL resource, String entry) throws MalformedURLException {
        var url = resource.toExternalForm();
        if (!url.endsWith(entry)) {
            return null;
        }
        return new URL(url.substring(0, url.length() - entry.length()));
    }
}
