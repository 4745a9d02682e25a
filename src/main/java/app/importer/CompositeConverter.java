/*
 * Groups converters as children and asks them in insertion order, returning the first non-null
 * result. finish, listener changes and parent changes are forwarded to each child.
 */
package app.importer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * class CompositeConverter
 *
 * @param <T> the result type of conversions
 */
@Deprecated
public class CompositeConverter<T> implements Converter<T>, Iterable<Converter<T>> {
    private final List<Converter<T>> children;

    public CompositeConverter()
    {
        children = new ArrayList<>();
    }

    /**
     * Returns the first non-null conversion result of the children.
     */
    @Override
    public T convert(Object key)
    {
        for (Converter<T> converter : children) {
            T value = converter.convert(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void finish()
    {
        // Children finish in insertion order.
        children.forEach(Converter::finish);
    }

    public void addChild(Converter<T> converter)
    {
        if (children.add(converter)) {
            // The child's parent becomes this composite, so a child's resolve goes through convert
            // here and reaches all of its siblings.
            converter.setParent(this);
        }
    }

    public void removeChild(Converter<T> converter)
    {
        if (children.remove(converter)) {
            // A removed child gets a null parent; AbstractConverter then resolves through itself.
            converter.setParent(null);
        }
    }

    @Override
    public Iterator<Converter<T>> iterator()
    {
        return children.iterator();
    }

    @Override
    public void setParent(Converter<T> parent)
    {
        // Keeps no parent of its own: children are pointed straight at the given parent, so nested
        // composites resolve through the outer one.
        this.children.forEach(child -> child.setParent(parent));
    }

    @Override
    public void addListener(ConversionListener<T> listener)
    {
        this.children.forEach(child -> child.addListener(listener));
    }

    @Override
    public void removeListener(ConversionListener<T> listener)
    {
        this.children.forEach(child -> child.removeListener(listener));
    }
}
