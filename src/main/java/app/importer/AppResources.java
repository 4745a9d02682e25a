package app.importer;

/**
 * Resources shared by the application.
 */
public final class AppResources {

    /**
     * The application defaults ({@code system.properties} beside this class).
     */
    public static final SystemProperties systemProperties = new SystemProperties("system.properties"); //$NON-NLS-1$

    /**
     * The user's default diagram settings ({@code preferences.properties} beside this class).
     */
    public static final SystemProperties preferences = new SystemProperties("preferences.properties"); //$NON-NLS-1$

    private AppResources() {
    }
}
