/*
 * Resolves classes by name through a two-level cache keyed first by ClassLoader, then by class
 * name, so repeated lookups for the same loader and name return the cached Class.
 * loadFragmentClass wraps loadClass and turns lookup failures into
 * Fragment.InstantiationException.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

public class FragmentClassLoader
{
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> classCache = new SimpleArrayMap<>();
    
    public Fragment instantiate(String fname) {
        throw null;
    }

    public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> cache = FragmentClassLoader.classCache;
        SimpleArrayMap<String, Class<?>> classMap = cache.get(classLoader);
        if (classMap == null) {
            classMap = new SimpleArrayMap<String, Class<?>>();
            cache.put(classLoader, classMap);
        }
        Class<?> clazz = classMap.get(className);
        if (clazz == null) {
            // Passing false loads the class without running its static initializers; a
            // ClassNotFoundException propagates from here and nothing is cached.
            clazz = Class.forName(className, false, classLoader);
            classMap.put(className, clazz);
        }
        return clazz;
    }

    public static Class<? extends Fragment> loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends Fragment>)loadClass(classLoader, className);
        }
        catch (ClassNotFoundException ex) {
            // The original exception is kept as the cause, and the message names the class that
            // was requested.
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class name exists", ex);
        }
        catch (ClassCastException ex2) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class is a valid subclass of Fragment", ex2);
        }
    }
}
