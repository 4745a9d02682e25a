package app.importer;

import java.net.URL;

import org.eclipse.emf.common.util.URI;

/**
 * Resolves the icon names of legacy projects to the URIs of the application's
 * icon images, found on the class path under the folders named by the
 * application defaults.
 */
public final class IconPathUtil {

    private IconPathUtil() {
    }

    /**
     * Returns the URI of a mini-icon.
     *
     * @param name a legacy mini-icon name or a URI
     */
    public static String toUri(String name) {
        return resolve(AppResources.systemProperties.getProperty("icon.miniicon.path"), name); //$NON-NLS-1$
    }

    /**
     * Returns the URI of a mind map topic icon.
     *
     * @param name a legacy topic icon name or a URI
     */
    public static String toImagePath(String name) {
        return resolve(AppResources.systemProperties.getProperty("icon.mindmap.path"), name); //$NON-NLS-1$
    }

    private static String resolve(String folder, String name) {
        if (!URI.createURI(name).isRelative()) {
            return name;
        }
        String path = folder + (name.indexOf('.') < 0 ? name + ".png" : name); //$NON-NLS-1$
        URL url = IconPathUtil.class.getClassLoader().getResource(path);
        // an icon the application lacks keeps a URI that no converter finds
        return url != null ? url.toString() : "icon:/" + path; //$NON-NLS-1$
    }
}
