/*
 * Builds a jar of two small mods, which Game.start puts in mods/ before starting the game and
 * deletes afterwards, then checks which hooks the loader ran and in what order. The hooks append
 * to the static calls list, which keeps the start's entries because the game starts only once for
 * all test classes.
 */
package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import net.zallevel.dangerzone.mods.BaseMod;
import net.zallevel.dangerzone.mods.ModLoader;

import org.junit.jupiter.api.Test;

class ModTest {
	static final List<String> calls = new ArrayList<>();

	/** A mod built for this version; it notes each hook that runs. */
	public static class CurrentMain extends BaseMod {
		public void preInit() {
			calls.add(modName() + " preInit");
		}

		public void init() {
			calls.add(modName() + " init");
		}

		public void postInit() {
			calls.add(modName() + " postInit");
		}

		public void tick() {
			calls.add(modName() + " tick");
		}

		public String modName() {
			// The simple class name, so OldMain reports its own name without overriding this.
			return getClass().getSimpleName();
		}

		public String versionBuiltWith() {
			// The running game's own version, so this mod counts as current.
			return DZ2.version;
		}
	}

	public static class OldMain extends CurrentMain {
		public String versionBuiltWith() {
			return "DZ2 Alpha 1.0";
		}
	}

	/** Puts both mods and, as a game-package class, this test into mods/test-mod.jar. */
	static File writeModJar() throws Exception {
		File jar = new File("mods/test-mod.jar");
		jar.getParentFile().mkdirs();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			for (Class<?> c : List.of(CurrentMain.class, OldMain.class, ModTest.class)) {
				// A nested class's binary name keeps its $, giving entries such as
				// net/zallevel/dangerzone/client/ModTest$CurrentMain.class.
				String entry = c.getName().replace('.', '/') + ".class";
				out.putNextEntry(new JarEntry(entry));
				try (InputStream in = ModTest.class.getClassLoader().getResourceAsStream(entry)) {
					in.transferTo(out);
				}
			}
		}
		return jar;
	}

	@Test
	void aJarInModsIsLoadedAtTheStartAndItsHooksRun() throws Exception {
		DZ2 game = Game.start();
		// OldMain, reporting an older version, is expected to get no preInit; only the first five
		// entries are checked, since ticks from other tests follow them.
		assertEquals(List.of("CurrentMain preInit", "CurrentMain init", "CurrentMain postInit", "OldMain init", "OldMain postInit"),
				calls.subList(0, 5));
		assertTrue(ModLoader.isClassOverridden(ModTest.class.getName()));
		game.tick();
		assertEquals(List.of("CurrentMain tick", "OldMain tick"), calls.subList(calls.size() - 2, calls.size()));
	}
}
