package app.importer;

/**
 * Debug switches of the importer, read from system properties.
 */
public final class DebugSettings {

    /** Whether to log the legacy objects that no conversion picked up ({@code -Dapp.importer.verbose=true}). */
    public static final boolean VERBOSE = Boolean.getBoolean("app.importer.verbose");

    private DebugSettings() {
    }
}
