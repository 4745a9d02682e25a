package app.importer;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Set;

/**
 * The URLClassLoader that can exclude loading some classes
 */
class ExclusionClassLoader extends URLClassLoader {

	private final Set<String> excludedClassNames;

	/**
	 * @param excludeClassNames class names to be loaded through parent
	 */
	public ExclusionClassLoader(URL[] urls, Set<String> excludeClassNames,
			ClassLoader parent) {
		super(urls, parent);
		// A null set is treated as empty, so no names are excluded.
		this.excludedClassNames = excludeClassNames != null ? excludeClassNames
				: Collections.<String> emptySet();
	}

	/*
	 * Call to parent ClassLoader if class exists in excludeClassNames.
	 */
	@Override
	protected Class<?> loadClass(String name, boolean resolve)
			throws ClassNotFoundException {
		// Holding the per-name lock stops concurrent loads of the same name from defining the
		// class twice. The lock is reentrant, so super.loadClass can take it again.
		synchronized (getClassLoadingLock(name)) {
			// Non-excluded names are searched in this loader's URLs first. Excluded names, and
			// names not found locally, go to normal parent delegation.
			if (!excludedClassNames.contains(name)) {
				Class<?> c = findLoadedClass(name);

				if (c != null) {
					return c;
				} else {
					try {
						c = findClass(name);
						if (resolve) {
							resolveClass(c);
						}
						return c;
					} catch (ClassNotFoundException e) {
						// just pass through to parent
					}
				}
			}
			return super.loadClass(name, resolve);
		}
	}
}
