/*
 * Finds mod jars in the mods folder, registers their game-package classes as overrides, then loads
 * every class whose name ends in Main through a per-jar URLClassLoader whose parent is the
 * override loader. It keeps the instances that extend BaseMod. All override bytes are registered
 * before any Main class is loaded, so mod code that links a game class gets the replaced version.
 * runInits, tickMods and tickKeyboard walk the collected mods in list order, and addManually adds
 * classpath mods to the same list.
 */
package net.zallevel.dangerzone.mods;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.utils.DZ2Crash;

public class ModLoader {

    private static final String MODS_DIR = "mods";
    private static final String MAIN_CLASS_SUFFIX = "Main";

    /**
     * Holds both jar mods and manual additions; every init and tick loop walks it front to back.
     */
    private static List<BaseMod> mods = new ArrayList<>();

    /**
     * Holds a reference to each jar's loader; classes loaded through them resolve game classes via
     * the override loader as parent.
     */
    private static List<URLClassLoader> modClassLoaders = new ArrayList<>();

    /**
     * Created by initOverrideSystem on first use from loadMods or getOverrideClassLoader.
     * scanForOverrides calls addOverride on it, so it must exist before scanning, which loadMods
     * ensures at its start.
     */
    private static ModClassLoader overrideClassLoader;

    /**
     * A copy of the override map, read only by isClassOverridden.
     */
    private static Map<String, byte[]> classOverrides = new HashMap<>();

    /**
     * Loads a class already on the classpath through the default loader and builds it with its
     * no-argument constructor. A class that does not extend BaseMod, or any failure, is skipped
     * without throwing to the caller. No mod class loader is set, so getModClassLoader falls back
     * to the class's own loader.
     */
    public static void addManually(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (!BaseMod.class.isAssignableFrom(clazz)) {
            	if (ToyBox.DEBUG_PRINTS) System.err.println(className + " does not extend BaseMod");
                return;
            }
            BaseMod mod = (BaseMod) clazz.getDeclaredConstructor().newInstance();
            mods.add(mod);
            if (ToyBox.DEBUG_PRINTS) System.out.println("Loaded mod: " + className);
        } catch (ClassNotFoundException e) {
            if (ToyBox.DEBUG_PRINTS) System.err.println("Class not found on classpath: " + className);
        } catch (Exception e) {
        	if (ToyBox.DEBUG_PRINTS) System.err.println("Failed to instantiate " + className);
            e.printStackTrace();
        }
    }

    public static void initOverrideSystem() {
        overrideClassLoader = new ModClassLoader(ModLoader.class.getClassLoader());
    }

    /**
     * When the folder is missing, it is created and nothing is loaded. The method also returns
     * early when there are no .jar files; names are matched case-insensitively, so MOD.JAR counts.
     */
    public static void loadMods() throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (overrideClassLoader == null) {
            initOverrideSystem();
        }

        File modsDir = new File(MODS_DIR);
        if (!modsDir.exists()) {
            modsDir.mkdirs();
            return;
        }

        File[] jarFiles = modsDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".jar"));
        if (jarFiles == null || jarFiles.length == 0) return;

        // This first pass over every jar puts all overrides in place before the second pass loads
        // any Main class through the override loader.
        for (File jarFile : jarFiles) {
            scanForOverrides(jarFile);
        }

        for (File jarFile : jarFiles) {
            // Opening the jar here is not caught, so an unreadable jar ends loadMods with an
            // IOException and later jars are not loaded.
            try (JarFile jar = new JarFile(jarFile)) {
                URL jarURL = jarFile.toURI().toURL();
                // Parent delegation asks the override loader first, so a game class the mod names
                // comes from the override bytes when one is registered. Classes found only in this
                // jar come from the jar.
                URLClassLoader classLoader = new URLClassLoader(new URL[]{jarURL}, overrideClassLoader);
                modClassLoaders.add(classLoader);

                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    if (entry.getName().endsWith(".class")) {
                        // Turns an entry path into a binary name: com/x/FooMain.class becomes
                        // com.x.FooMain by swapping slashes for dots and dropping the 6-character
                        // suffix.
                        String className = entry.getName().replace("/", ".").substring(0, entry.getName().length() - ".class".length());

                        // Only names ending in Main are tried as entry points. A Main class that
                        // does not extend BaseMod is loaded but ignored, and a failure is printed
                        // while the loop moves on to the next entry.
                        if (className.endsWith(MAIN_CLASS_SUFFIX)) {
                            try {
                                Class<?> clazz = classLoader.loadClass(className);
                                if (BaseMod.class.isAssignableFrom(clazz)) {
                                    BaseMod mod = (BaseMod) clazz.getDeclaredConstructor().newInstance();
                                    // Makes getModClassLoader return this jar's loader for the
                                    // mod.
                                    mod.setModClassLoader(classLoader);
                                    mods.add(mod);
                                    System.out.println("Loaded mod: " + className);
                                }
                            } catch (Exception e) {
                                System.err.println("Failed to load class " + className + ": " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads into memory each class under the two game package prefixes, except names ending in
     * Main, and registers it as an override. A jar scanned later that ships the same class name
     * replaces the earlier bytes. A jar that cannot be read is reported and skipped.
     */
    private static void scanForOverrides(File jarFile) {
        try (JarFile jar = new JarFile(jarFile)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class")) {
                    String className = entry.getName().replace("/", ".").substring(0, entry.getName().length() - ".class".length());

                    if ((className.startsWith("net.zallevel.dangerzone") ||
                         className.startsWith("org.neocities.dangerzonegame")) &&
                        !className.endsWith(MAIN_CLASS_SUFFIX)) {

                        byte[] classBytes = readAllBytes(jar.getInputStream(entry));
                        classOverrides.put(className, classBytes);
                        overrideClassLoader.addOverride(className, classBytes);

                        System.out.println("Registered class override: " + className);
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("Failed to scan for overrides in " + jarFile.getName() + ": " + e.getMessage());
        }
    }

    /**
     * Copies the stream into a byte array in 4096-byte chunks until read returns -1, which handles
     * entries of any size.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int bytesRead;

        while ((bytesRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, bytesRead);
        }

        buffer.flush();
        return buffer.toByteArray();
    }

    public static ClassLoader getOverrideClassLoader() {
        if (overrideClassLoader == null) {
            initOverrideSystem();
        }
        return overrideClassLoader;
    }

    /**
     * True only for names that scanForOverrides registered during loadMods.
     */
    public static boolean isClassOverridden(String className) {
        return classOverrides.containsKey(className);
    }

    /**
     * Calls each mod's tick in list order; an exception from one mod is not caught here, so the
     * mods after it do not tick.
     */
    public static void tickMods() {
        for (BaseMod mod : mods) {
            mod.tick();
        }
    }
    
    public static void tickKeyboard() {
        for (BaseMod mod : mods) {
            mod.keyboard();
        }
    }

    /**
     * Runs all three phases for one mod before the next mod's preInit. Mod A's init therefore runs
     * before mod B's preInit when A comes first. preInit runs only when versionBuiltWith equals
     * DZ2.version; on a mismatch a warning is printed, yet init and postInit still run. A null
     * versionBuiltWith throws inside the first try and is reported as a preInit error. Each phase
     * has its own try block, and its exceptions go to DZ2Crash.crashReport.
     */
    public static void runInits() {
        for (BaseMod mod : mods) {
        	try {
            	if (mod.versionBuiltWith().equals(DZ2.version)) {
            		if (ToyBox.DEBUG_PRINTS) System.out.println("Running preInit for " + mod.getClass().getSimpleName());
            		mod.preInit();
            	} else {
            		System.err.println("This mod is out of date!\nMod is made for version " + mod.versionBuiltWith() + ", but we are running version " + DZ2.version);
            	}
            } catch (Exception e) {
                System.err.println("Error in preInit for " + mod.getClass().getSimpleName() + ": " + e.getMessage());
                DZ2Crash.crashReport(e);
            }
            try {
            	if (ToyBox.DEBUG_PRINTS) System.out.println("Running init for " + mod.getClass().getSimpleName());
                mod.init();
            } catch (Exception e) {
                System.err.println("Error in init for " + mod.getClass().getSimpleName() + ": " + e.getMessage());
                DZ2Crash.crashReport(e);
            }
            try {
            	if (ToyBox.DEBUG_PRINTS) System.out.println("Running postInit for " + mod.getClass().getSimpleName());
                mod.postInit();
            } catch (Exception e) {
                System.err.println("Error in postInit for " + mod.getClass().getSimpleName() + ": " + e.getMessage());
                DZ2Crash.crashReport(e);
            }
        }
    }
}
