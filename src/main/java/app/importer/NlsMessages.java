package app.importer;

import org.eclipse.osgi.util.NLS;

/**
 * Initializes the message fields of an NLS class from its bundle.
 */
final class NlsMessages {

    private NlsMessages() {
    }

    /**
     * @param bundleName the base name of the properties bundle
     * @param clazz the class whose static String fields receive the messages
     * @param id the id of the component that owns the messages
     */
    static void initialize(String bundleName, Class<?> clazz, String id) {
        NLS.initializeMessages(bundleName, clazz);
    }
}
