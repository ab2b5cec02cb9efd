package sdk.loader;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

/**
 *
 * <p>Description : 插件类加载器</p>
 * <p></p>
 */


public class PluginClassLoader extends ClassLoader {
    public final DexLoader dexLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parentClassLoader) {
        // The parent is the grandparent of the given loader. Lookups go to it first and then to
        // the plugin dex, so classes of the given loader itself are not seen through this loader.
        super(parentClassLoader.getParent());
        this.dexLoader = new DexLoader(dexPath, new File(optimizedDirectory), librarySearchPath, parentClassLoader);
    }

    @Override
    public Class<?> findClass(String name) {
        // Searches only the plugin dex paths. On a miss, the ClassNotFoundException propagates
        // undeclared.
        return dexLoader.findClass(name);
    }

    public static class DexLoader extends BaseDexClassLoader {
        /**
         * Constructs an instance.
         *
         * @param dexPath            the list of jar/apk files containing classes and resources
         * @param optimizedDirectory the directory for optimized dex files
         * @param librarySearchPath  the list of directories containing native libraries
         * @param parent             the parent class loader
         */
        public DexLoader(String dexPath, File optimizedDirectory, String librarySearchPath, ClassLoader parent) {
            super(dexPath, optimizedDirectory, librarySearchPath, parent);
        }

        // ClassNotFoundException 不声明，原样抛出
        @Override
        public Class<?> findClass(String name) {
            try {
                return super.findClass(name);
            } catch (Throwable t) {
                // sneakyThrow never returns. The throw only satisfies the compiler.
                throw DexLoader.<RuntimeException>sneakyThrow(t);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            // The cast is unchecked, so the original throwable is thrown unchanged.
            throw (T) t;
        }
    }
}
