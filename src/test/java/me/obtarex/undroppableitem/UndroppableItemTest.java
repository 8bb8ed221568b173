/*
 * Drives the whole plug-in through StandInServer. Each test may write config.yml, then starts a
 * server on its own folder, feeds it lines through run and checks the printed transcript gathered
 * in buf. Because run clears buf first, each assertion sees only the output of its own lines. A
 * test that calls start twice keeps the same folder, so the second server reads the files the
 * first one wrote.
 */
package me.obtarex.undroppableitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Each test loads the plug-in from plugin.yml into the stand-in server, on a new data folder, and
// types lines as a person would (see README).
class UndroppableItemTest {
	
	/**
	 * The default lang.yml prefix with its & code turned into §, followed by a space; "player: "
	 * marks a message sent to the player.
	 */
	private static final String P = "player: \u00a79[UndroppableItem] ";
	
	/**
	 * JUnit gives each test a new empty folder here, so config.yml and lang.yml never carry over
	 * from one test to the next.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
	/**
	 * Replaced by each call to start.
	 */
	private StandInServer s;
	
	// Writes these lines as config.yml, if any, and starts the server.
	private void start(String... config) throws Exception {
		// With no lines the folder has no config.yml, so saveDefaultConfig copies the jar's one.
		if (config.length > 0) {
			Files.write(new File(dir, "config.yml").toPath(), Arrays.asList(config));
		}
		// The stream flushes on each write and uses UTF-8, so § reaches buf intact and decodes
		// back in run.
		s = new StandInServer(dir, new PrintStream(buf, true, "UTF-8"));
	}
	
	// What the lines printed.
	private String run(String... lines) throws Exception {
		// Cleared first so that start-up output and earlier calls are not part of the result.
		buf.reset();
		for (String l : lines) {
			s.line(l);
		}
		return buf.toString("UTF-8");
	}
	
	@Test
	void startWritesConfigAndLangAndAnswersWithNameAndVersion() throws Exception {
		start();
		// keepUponDeath is true in the config.yml that saveDefaultConfig copied, because the test
		// wrote none.
		assertTrue(YamlConfiguration.loadConfiguration(new File(dir, "config.yml")).getBoolean("keepUponDeath"));
		// lang.yml exists only because loadLang saved every missing key with its default, and the
		// file keeps the & form.
		assertEquals("&9[UndroppableItem]", YamlConfiguration.loadConfiguration(new File(dir, "lang.yml")).getString("prefix"));
		// The bare command with no subcommand answers with the name and version from plugin.yml.
		assertTrue(run("/undroppable").contains(P + "\u00a7fUndroppableItem plugin version 1.0 made by ExampleAuthor. Type \u00a77/undroppable help"));
	}
	
	@Test
	void helpAndQuestionMarkListTheSubcommands() throws Exception {
		start();
		// Both words must give the same help.
		for (String arg : new String[] {"help", "?"}) {
			String out = run("/undroppable " + arg);
			// The help header starts with its own marker, not with P.
			assertTrue(out.contains("player: \u00a79\u00a7m  >\u00a7r \u00a7fUndroppableItem Help"));
			assertTrue(out.contains("\u00a77/undroppable enchant - ") && out.contains("\u00a77/undroppable remove - ") && out.contains("\u00a77/undroppable toggle - "));
		}
	}
	
	@Test
	void enchantPutsEnchantmentAndLoreAndRefusesItsErrors() throws Exception {
		// The single lore string "&7a;b" is expected to become two lines, "§7a" and "b", as the
		// inv check below shows.
		start("lore: '&7a;b'");
		// The usage line after the denial shows that the executor returned false and that
		// PluginCommand.execute then printed plugin.yml's usage.
		assertTrue(run("/undroppable enchant").contains(P + "\u00a7cYou have no permission to perform this action.\nplayer: /undroppable [help|enchant|remove|toggle]"));
		// An empty hand is an AIR stack, and it is refused.
		assertTrue(run("perm undroppable.enchant", "/undroppable enchant").contains("Hold the item you want to enchant"));
		assertTrue(run("give DIAMOND_SWORD", "/undroppable enchant").contains(P + "\u00a7fEnchanted item."));
		// Enchanting the same item twice is refused.
		assertTrue(run("/undroppable enchant").contains("already has the"));
		assertTrue(run("inv").contains("hand: DIAMOND_SWORD enchantments [Undroppable] lore [\u00a77a, b]"));
	}
	
	@Test
	void enchantLeavesLoreAloneWithoutSetLore() throws Exception {
		// With setLore false the item gets the enchantment but no lore line.
		start("setLore: false");
		assertTrue(run("perm undroppable.enchant", "give STONE", "/undroppable enchant", "inv").contains("hand: STONE enchantments [Undroppable] lore []"));
	}
	
	@Test
	void removeTakesEnchantmentAndConfigLoreAndRefusesItsErrors() throws Exception {
		start();
		assertTrue(run("/undroppable remove").contains("You have no permission"));
		assertTrue(run("perm undroppable.remove", "/undroppable remove").contains("Hold the item you want to unenchant"));
		// A plain stone in the hand gives the not-enchanted error.
		assertTrue(run("give STONE", "/undroppable remove").contains("does not have the"));
		// The item is enchanted first so that remove has something to take away.
		run("perm undroppable.enchant", "/undroppable enchant");
		// Another plug-in added a line, and the config's line was coloured anew: only that one goes.
		ItemStack item = s.getPlayer().getInventory().getItemInMainHand();
		// getItemMeta returns a copy, so the edited lore only reaches the item through
		// setItemMeta.
		ItemMeta m = item.getItemMeta();
		m.setLore(Arrays.asList("\u00a7cUndroppable", "Sharp"));
		item.setItemMeta(m);
		assertTrue(run("/undroppable remove").contains(P + "\u00a7fRemoved enchantment from item."));
		// The enchantment is gone and only the other plug-in's "Sharp" line is left.
		assertTrue(run("inv").contains("hand: STONE enchantments [] lore [Sharp]"));
	}
	
	@Test
	void toggleTurnsBypassOnThenOff() throws Exception {
		start();
		assertTrue(run("/undroppable toggle").contains("You have no permission"));
		// The first toggle adds the player to Main's bypass set and the second takes them out;
		// endsWith checks that the two messages come in that order.
		assertTrue(run("perm undroppable.toggle", "/undroppable toggle", "/undroppable toggle").endsWith(P + "\u00a7fBypass enabled.\n" + P + "\u00a7fBypass disabled.\n"));
	}
	
	@Test
	void commandErrorsAreAnsweredWithTheUsage() throws Exception {
		start();
		// A line without "/" is typed by the console, so it is refused as a non-player, and these
		// two lines are the whole output.
		assertEquals("console: \u00a79[UndroppableItem] \u00a7cThis command can only be executed by players.\nconsole: /undroppable [help|enchant|remove|toggle]\n", run("undroppable help"));
		// Two arguments are one too many.
		assertTrue(run("/undroppable a b").contains("Too many arguments. Usage: \u00a76/undroppable [subcommand]"));
		// "$1" and "a\" hold characters that are special in Java regex replacement strings, and
		// each name must still be echoed exactly.
		for (String sub : new String[] {"foo", "$1", "a\\"}) {
			assertTrue(run("/undroppable " + sub).contains("player: \u00a7cUnknown subcommand '" + sub + "'. Use \u00a76/undroppable help"));
		}
	}
	
	@Test
	void undroppableItemComesBackUnlessBypassed() throws Exception {
		start();
		run("perm undroppable.enchant", "perm undroppable.toggle", "give DIAMOND_SWORD", "/undroppable enchant", "give STONE");
		// An ordinary stone falls to the ground, and that line is the whole output.
		assertEquals("drop: on the ground: STONE enchantments [] lore []\n", run("drop"));
		// The dropped entity of an undroppable item is removed, and the sword is back in the hand.
		assertTrue(run("give DIAMOND_SWORD", "/undroppable enchant", "drop", "inv").contains("drop: removed\nhand: DIAMOND_SWORD enchantments [Undroppable]"));
		// Dropped from the cursor with the inventory full: the held apple falls instead.
		for (int n = 0; n < 35; n++) {
			// Fills the inventory so that the returned sword cannot simply be added to it.
			run("give STONE");
		}
		// The "falls" line comes first: the apple leaves the hand before the sword is put back
		// there.
		assertTrue(run("pick 0", "give APPLE", "drop", "inv").startsWith("falls: APPLE enchantments [] lore []\ndrop: removed\nhand: DIAMOND_SWORD enchantments [Undroppable]"));
		// With bypass on, the enchanted sword drops like any other item.
		assertTrue(run("/undroppable toggle", "drop").contains("drop: on the ground: DIAMOND_SWORD"));
	}
	
	@Test
	void undroppableItemIsKeptOnDeathUnlessBypassed() throws Exception {
		start();
		// Both the stone and the enchanted sword are in the inventory when the player dies.
		String out = run("perm undroppable.enchant", "perm undroppable.toggle", "give STONE", "give DIAMOND_SWORD", "/undroppable enchant", "die", "respawn", "inv");
		// The sword is taken out of the death drops, and the stone stays in them.
		assertTrue(out.contains("falls: STONE") && !out.contains("falls: DIAMOND_SWORD"));
		assertTrue(out.contains("inventory: DIAMOND_SWORD enchantments [Undroppable]"));
		out = run("/undroppable toggle", "die");
		// The player is now in bypass, so this death drops the sword.
		assertTrue(out.contains("falls: DIAMOND_SWORD"));
	}
	
	@Test
	void everythingDropsWithoutKeepUponDeath() throws Exception {
		start("keepUponDeath: false");
		String out = run("perm undroppable.enchant", "give STONE", "give DIAMOND_SWORD", "/undroppable enchant", "die", "respawn", "inv");
		// With keepUponDeath false the enchanted sword falls with the stone, and nothing is given
		// back on respawn.
		assertTrue(out.contains("falls: STONE") && out.contains("falls: DIAMOND_SWORD") && !out.contains("inventory: "));
	}
	
	@Test
	void containersWhoseFlagIsFalseRefuseUndroppableItems() throws Exception {
		start();
		run("perm undroppable.enchant", "perm undroppable.toggle", "give DIAMOND_SWORD", "/undroppable enchant");
		// The default config's chest flag refuses the sword both on a shift-click and on a placing
		// click.
		assertEquals("click: cancelled, inventory closed\nclick: cancelled, inventory closed\n", run("click CHEST shift", "click CHEST place"));
		// A new sword is enchanted before the toggle, since bypass is the only thing that changes
		// here.
		run("give DIAMOND_SWORD", "/undroppable enchant", "/undroppable toggle");
		// In bypass, the same click moves the item.
		assertEquals("click: moved\n", run("click CHEST place"));
		assertTrue(run("give DIAMOND_SWORD", "/undroppable enchant", "click CHEST shift").endsWith("click: moved\n"));
		// containers.unidentified is only for views with no flag of their own, and not the player's.
		start("containers: {chest: true, unidentified: false}");
		// This second start writes a new config.yml into the same folder, and the container keys
		// it leaves out still come from the jar's defaults through getConfig.
		run("perm undroppable.enchant", "give DIAMOND_SWORD", "/undroppable enchant");
		assertEquals("click: cancelled, inventory closed\n", run("click PLAYER shift"));
		// chest: true lets the enchanted sword into a chest.
		assertEquals("click: moved\n", run("click CHEST shift"));
		run("give DIAMOND_SWORD", "/undroppable enchant");
		// The item moves although unidentified is false, so by the rule above CRAFTING's own flag
		// from the defaults decides.
		assertEquals("click: moved\n", run("click CRAFTING place"));
	}
	
	@Test
	void messagesComeFromLangYml() throws Exception {
		start();
		Path lang = new File(dir, "lang.yml").toPath();
		// Removes the no-permission key and changes command-toggle-enable to "&aOn!", keeping
		// every other line.
		List<String> lines = Files.readAllLines(lang).stream().filter(l -> !l.startsWith("no-permission:")).map(l -> l.startsWith("command-toggle-enable:") ? "command-toggle-enable: '&aOn!'" : l).collect(Collectors.toList());
		Files.write(lang, lines);
		// The restart reads the edited file: the missing key is filled in with its default, and
		// the changed one is used as it is.
		start();
		// The denial uses the restored default text, and the toggle message shows the edited value
		// with &a translated.
		assertTrue(run("/undroppable toggle", "perm undroppable.toggle", "/undroppable toggle").contains(P + "\u00a7cYou have no permission to perform this action.\nplayer: /undroppable [help|enchant|remove|toggle]\n" + P + "\u00a7aOn!\n"));
		// loadLang wrote the removed key back to the file.
		assertTrue(Files.readAllLines(lang).contains("no-permission: '&cYou have no permission to perform this action.'"));
	}
}
