/*
 * A class loader that defines any name registered through addOverride from the stored bytes,
 * instead of asking its parent first, so the override replaces the parent's copy. Every other name
 * goes through normal parent delegation.
 */
package net.zallevel.dangerzone.mods;

import java.util.HashMap;
import java.util.Map;

public class ModClassLoader extends ClassLoader {
    private Map<String, byte[]> overriddenClasses = new HashMap<>();
    
    public ModClassLoader(ClassLoader parent) {
        super(parent);
    }
    
    public void addOverride(String className, byte[] classBytes) {
        overriddenClasses.put(className, classBytes);
    }
    
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (overriddenClasses.containsKey(name)) {
            // findLoadedClass is checked first because defining the same name twice in one loader
            // throws LinkageError.
            Class<?> clazz = findLoadedClass(name);
            if (clazz == null) {
                byte[] classBytes = overriddenClasses.get(name);
                clazz = defineClass(name, classBytes, 0, classBytes.length);
                System.out.println("Loaded overridden class: " + name);
            }
            if (resolve) {
                resolveClass(clazz);
            }
            return clazz;
        }
        return super.loadClass(name, resolve);
    }
    
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (overriddenClasses.containsKey(name)) {
            byte[] classBytes = overriddenClasses.get(name);
            return defineClass(name, classBytes, 0, classBytes.length);
        }
        return super.findClass(name);
    }
}
