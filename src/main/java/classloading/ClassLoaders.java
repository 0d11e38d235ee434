/*
 * Loads a class by name through the caller's class loader and returns null rather than throwing
 * when it is missing. A caller with no loader, which is a bootstrap class, is resolved with
 * Class.forName instead.
 */
package classloading;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class ClassLoaders {
    public static Class loadClassOrNull(Class caller, final String name) {
        final ClassLoader classLoader;
        try {
            // A null caller throws NullPointerException here, and it is not caught.
            classLoader = caller.getClassLoader();
            if (classLoader != null) {
                return classLoader.loadClass(name);
            }

            // No class loader (bootstrap class): resolve with Class.forName inside a privileged block.
            return (Class) AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public Object run() {
                    try {
                        // Class.forName(String) resolves through the loader of the class that
                        // calls it, here the one that defined this code.
                        return Class.forName(name);
                    } catch (final Exception exception) {
                        // Any failure maps to null, ClassNotFoundException included.
                        return null;
                    }
                }
            });
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }
}
