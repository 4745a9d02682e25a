package app.importer;

import java.util.ResourceBundle;

/**
 * The labels given to elements the importer names itself.
 */
public final class LabelResources {

    private LabelResources() {
    }

    /**
     * Returns the bundle {@code app/importer/labels.properties}.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle("app.importer.labels");
    }
}
