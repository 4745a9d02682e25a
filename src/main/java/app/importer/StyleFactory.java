package app.importer;

import org.eclipse.emf.common.util.URI;

/**
 * Names the shared figure styles and markers of the application's style library.
 */
public final class StyleFactory {

    /**
     * The URI of the style library holding the shared styles and markers by name.
     */
    static final URI LIBRARY_URI = URI.createURI("pathmap://ASTAH_STYLES/styles.dg"); //$NON-NLS-1$

    private StyleFactory() {
    }

    /**
     * Returns the proxy URI of the shared style or marker of the given name.
     */
    public static URI createProxyUri(String name) {
        return LIBRARY_URI.appendFragment(name);
    }
}
