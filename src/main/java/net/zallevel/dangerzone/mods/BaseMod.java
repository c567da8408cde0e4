/*
 * Base for mods: subclasses supply three init phases, a name and a target version, and may
 * override tick and keyboard. getModClassLoader falls back to the class's own loader when none was
 * set.
 */
package net.zallevel.dangerzone.mods;

public abstract class BaseMod {

    private ClassLoader modClassLoader;

    public void setModClassLoader(ClassLoader classLoader) {
        this.modClassLoader = classLoader;
    }

    protected ClassLoader getModClassLoader() {
        return modClassLoader != null ? modClassLoader : getClass().getClassLoader();
    }

    public abstract void preInit();

    public abstract void init();

    public abstract void postInit();

    public void tick() {

    }

    public abstract String modName();

    public abstract String versionBuiltWith();

    public void keyboard() {

    }
}
