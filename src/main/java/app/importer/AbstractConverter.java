/*
 * Base class for converters that turn source keys into EMF objects of type T and cache each result
 * in the converted map, so that a key yields at most one object per converter. Subclasses build
 * objects through getOrCreate. It either returns the cached value, calls create (which notifies
 * listeners at CREATED, runs the initializer, then notifies at INITIALIZED), or, when a delayer
 * rejects the key, stores the converter itself as a marker and returns null. resolve and
 * convertAll send keys through resolveRoot, so a converter placed in a composite resolves
 * references through its parent rather than only itself.
 */
package app.importer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

@Deprecated
public abstract class AbstractConverter<T extends EObject> implements Converter {
    /**
     * A copy-on-write list iterates over a snapshot, so a listener may add or remove listeners
     * while being notified.
     */
    protected final List<ConversionListener<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Values are either created objects or this converter itself, which marks a key whose creation
     * a delayer rejected.
     */
    protected final Map<Object, Object> converted = new HashMap<>();
    /**
     * Starts as this, so resolveRoot returns the converter itself until setParent is called.
     */
    protected Converter<T> parent = this;

    /**
     * Returns null here, and convert delegates to this method, so a subclass that does not
     * override it converts nothing through convert.
     */
    public T lookup(Object source) {
        return null;
    }

    @Override
    public void setParent(Converter parent) {
        this.parent = parent;
    }

    @Override
    public void addListener(ConversionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConversionListener listener) {
        listeners.remove(listener);
    }

    protected Converter<T> resolveRoot() {
        // CompositeConverter.removeChild sets the parent to null, so falling back to this keeps
        // resolve working after removal.
        return (this.parent != null) ? this.parent : this;
    }

    protected <R extends T> R getOrCreate(Object key, EClass eClass, Class<R> rootIntf, Consumer<R> initializer) {
        return getOrCreate(key, eClass, rootIntf, initializer, null);
    }

    /**
     * Trace: the first call for key k with a delayer that returns false stores the marker and
     * returns null, and every later call for k finds the marker and returns null too; if the
     * delayer returns true, the call repeats without a delayer and creates the object.
     */
    protected <R extends T> R getOrCreate(Object key, EClass eClass, Class<R> rootIntf, Consumer<R> initializer, Predicate<Object> delayer) {
        Object result = converted.get(key);
        if (result != null) {
            // rootIntf.cast throws ClassCastException when the cached object is not of the
            // requested type.
            return (result != this) ? rootIntf.cast(result) : null;
        }

        if (delayer == null) {
            return create(key, eClass, rootIntf, initializer);
        }

        if (delayer.test(key)) {
            return getOrCreate(key, eClass, rootIntf, initializer, null);
        }

        converted.put(key, this);
        return null;
    }

    protected <R extends T> R create(Object key, EClass eClass, Class<R> rootIntf, Consumer<R> initializer) {
        R result = rootIntf.cast(EcoreUtil.create(eClass));
        // The object is cached before the initializer runs, so an initializer that resolves the
        // same key again, for example through a cycle, gets this object instead of creating a
        // second one.
        converted.put(key, result);

        if (!listeners.isEmpty()) {
            listeners.forEach(l -> l.conversionOccurred(ConversionListener.Stage.CREATED, key, result));
        }

        // Listeners see the object twice: uninitialized at CREATED and after this call at
        // INITIALIZED.
        initializer.accept(result);

        if (!listeners.isEmpty()) {
            listeners.forEach(l -> l.conversionOccurred(ConversionListener.Stage.INITIALIZED, key, result));
        }

        return result;
    }

    protected T resolve(Object key) {
        if (key != null) {
            // Passing through the root lets any converter under the same parent handle the key,
            // not only this one.
            return resolveRoot().convert(key);
        } else {
            return null;
        }
    }

    protected Iterable<T> convertAll(final Iterable<?> sources) {
        // Lazy and null-skipping: with sources [a, b, c] where b resolves to null, the iterable
        // yields a', then c'; each iterator() call starts a fresh pass over sources.
        return () -> new Iterator<T>() {
            final Iterator<?> sourceIterator = sources.iterator();
            T nextValue;

            @Override
            public boolean hasNext() {
                // Resolves ahead and keeps the value in nextValue, so repeated hasNext calls
                // consume no further sources.
                while (nextValue == null) {
                    if (!sourceIterator.hasNext()) {
                        return false;
                    }

                    Object value = sourceIterator.next();
                    nextValue = resolve(value);
                }

                return true;
            }

            public T nextConverted() {
                if (!hasNext()) throw new NoSuchElementException();
                T value = nextValue;
                // Clearing the slot makes the next hasNext fetch a new value instead of returning
                // this one again.
                nextValue = null;
                return value;
            }

            @Override
            public T next() {
                return nextConverted();
            }
        };
    }

    protected String ensureId(Resource resource, EObject object) {
        // Only XML resources carry ids; an existing id is kept, a missing one gets a new UUID, and
        // any other resource yields null.
        if (resource instanceof XMLResource xmlResource) {
            String id = xmlResource.getID(object);
            if (id == null) {
                id = EcoreUtil.generateUUID();
                xmlResource.setID(object, id);
            }

            return id;
        } else {
            return null;
        }
    }

    @Override
    public Object convert(Object key) {
        return lookup(key);
    };
}
