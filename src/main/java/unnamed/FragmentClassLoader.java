package unnamed;

public class FragmentClassLoader
{
    /**
     * Cached first by loader, then by class name, so equal names under different loaders stay
     * apart.
     */
    public static final SimpleMap<ClassLoader, SimpleMap<String, Class<?>>> classCache = new SimpleMap<>();
    
    public BaseFragment instantiate(String fname) {
        throw null;
    }

    public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        SimpleMap<ClassLoader, SimpleMap<String, Class<?>>> cache = FragmentClassLoader.classCache;
        SimpleMap<String, Class<?>> classMap = cache.get(classLoader);
        if (classMap == null) {
            classMap = new SimpleMap<String, Class<?>>();
            cache.put(classLoader, classMap);
        }
        Class<?> clazz = classMap.get(className);
        if (clazz == null) {
            // Passing false loads the class without running its static initialisers.
            clazz = Class.forName(className, false, classLoader);
            classMap.put(className, clazz);
        }
        return clazz;
    }

    /**
     * Both lookup failures surface as InstantiationException, with the original cause attached.
     */
    public static Class<? extends BaseFragment> loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends BaseFragment>)loadClass(classLoader, className);
        }
        catch (ClassNotFoundException ex) {
            throw new BaseFragment.InstantiationException(StringConcat.join("Unable to instantiate fragment ", className, ": make sure class name exists"), ex);
        }
        catch (ClassCastException ex2) {
            throw new BaseFragment.InstantiationException(StringConcat.join("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), ex2);
        }
    }
}
