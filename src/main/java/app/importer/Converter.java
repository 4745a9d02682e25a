/*
 * Contract that maps a key to a result, with parent linking, listeners and an optional finish
 * hook.
 */
package app.importer;

@Deprecated
public interface Converter<T> {
    public T convert(Object key);

    default void finish() {};

    public void setParent(Converter<T> parent);

    public void addListener(ConversionListener<T> listener);

    public void removeListener(ConversionListener<T> listener);
}
