/*
 * Callback given a conversion's key and result at the CREATED and INITIALIZED stages.
 */
package app.importer;

@Deprecated
public interface ConversionListener<T> {
    public static enum Stage {
        CREATED,
        INITIALIZED
    }

    public void conversionOccurred(Stage stage, Object key, T value);
}
