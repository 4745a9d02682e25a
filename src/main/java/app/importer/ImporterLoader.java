/*
 * Loads a named ImportContext implementation in its own class loader and creates instances through
 * its public no-argument constructor. Loaders are cached per class name behind soft references, so
 * the garbage collector may drop one and the next getInstance call builds it again. The class
 * loader searches the class-path entry holding ImportContext, then a META-INF/dep/ folder beside
 * the target class, then the target's own entry, and passes ImportContext's name to
 * ExclusionClassLoader as an exclusion.
 */
package app.importer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class ImporterLoader {

    private static Map<String, Reference<ImporterLoader>> instanceCache = new HashMap<>();

    private final Constructor<?> constructor;

    /**
     * Passing true to forName runs the class's static initializers immediately.
     */
    ImporterLoader(String className) throws IOException, ClassNotFoundException, NoSuchMethodException {
        var type = Class.forName(className, true, createClassLoader(ImportContext.class, className));
        constructor = type.getConstructor();
    }

    /**
     * A cleared soft reference is treated like a missing entry, and a new loader replaces it in
     * the cache.
     */
    public static ImporterLoader getInstance(String className)
            throws IOException, ClassNotFoundException, NoSuchMethodException {
        var ref = instanceCache.get(className);
        if (ref != null) {
            var instance = ref.get();
            if (instance != null) {
                return instance;
            }
        }
        var instance = new ImporterLoader(className);
        instanceCache.put(className, new SoftReference<>(instance));
        return instance;
    }

    public ImportContext newImporter()
            throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return (ImportContext) constructor.newInstance();
    }
    /**
     * Throws FileNotFoundException when the boot entry cannot be found. If the target class is not
     * found, only the boot entry is used. The LinkedHashSet keeps the search order and drops a
     * target entry equal to the boot entry.
     */
    static ClassLoader createClassLoader(Class<?> bootClass, String className) throws IOException {
        var parentLoader = bootClass.getClassLoader();

        // boot class-path
        var locations = new LinkedHashSet<URL>();
        var bootLocation = ClassPathResolver.getClassPathEntry(parentLoader, toClassEntry(bootClass.getName()));
        if (bootLocation == null) {
            throw new FileNotFoundException("Cannot detect class-path");
        }
        locations.add(bootLocation);

        // target class-path
        var classEntry = toClassEntry(className);
        var targetLocation = ClassPathResolver.getClassPathEntry(parentLoader, classEntry);
        if (targetLocation != null) {
            var entryLocation = ClassPathResolver.getClassPathBase(parentLoader, classEntry);
            if (entryLocation != null) {
                locations.add(new URL(entryLocation, "META-INF/dep/"));
            }
            locations.add(targetLocation);
        }

        // create new ClassLoader
        var exclusions = Collections.singleton(bootClass.getName());
        return new ExclusionClassLoader(locations.toArray(new URL[locations.size()]), exclusions, parentLoader);
    }

    /**
     * Example: "app.importer.AstaImporter2" becomes "app/importer/AstaImporter2.class".
     */
    static String toClassEntry(String className) {
        return className.replace('.', '/').concat(".class");
    }
}
