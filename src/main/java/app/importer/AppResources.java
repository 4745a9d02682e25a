package app.importer;

/**
 * Resources shared by the application.
 */
public final class AppResources {

    /**
     * The application defaults ({@code system.properties} beside this class).
     */
    public static final SystemProperties systemProperties = new SystemProperties("system.properties"); //$NON-NLS-1$

    private AppResources() {
    }
}
