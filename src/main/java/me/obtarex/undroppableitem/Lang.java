/*
 * Supplies every chat message the plugin sends, each constant pairing a configuration key with a
 * built-in fallback text. A YAML language file is installed once through setFile. After that,
 * toString looks up the key in that file, falls back to the default when the key is absent, and
 * turns ampersand colour codes into chat colours. Callers build a message by joining PREFIX with
 * another constant and then replace placeholders such as %label% themselves.
 */
package me.obtarex.undroppableitem;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Lang {
	
	// GENERAL
	PREFIX ("prefix", "&9[UndroppableItem]"),
	NO_PERMISSION ("no-permission", "&cYou have no permission to perform this action."),
	PLAYER_ONLY ("player-only", "&cThis command can only be executed by players."),
	
	// ERRORS
	UNKNOWN_ERROR ("unknown-error", "&cAn unexpected error has occured while performing action. Please read console error logs for detailed information, or report this error to plugin developer."),
	
	// COMMAND
	COMMAND_UNKNOWN_SUBCOMMAND ("command-unknown-subcommand", "&cUnknown subcommand '%subcmd%'. Use &6/%label% help &cfor a list of subcommands."),
	/**
	 * The placeholders %label%, %name% and %versionid% survive colour translation and are replaced
	 * by the command handler afterwards.
	 */
	COMMAND_NOARGS ("command-no-args", "&f%name% plugin version %versionid% made by ExampleAuthor. Type &7/%label% help &for &7/%label% ? &ffor a list of commands."),
	COMMAND_TOO_MANY_ARGUMENTS ("command-too-many-arguments", "&cToo many arguments. Usage: &6/%label% [subcommand]&c."),
	
	// COMMAND HELP
	COMMAND_HELP_HEADER ("command-help-header", "&9&m  >&r &fUndroppableItem Help &9&m<  &r"),
	COMMAND_HELP_NOTE ("command-help-note", "&8NOTE: [] = required, <> = optional."),
	COMMAND_HELP_ENCHANT_DESC ("command-help-enchant-desc", "&7/%label% enchant - &fEnchant the item in your hand with the Undroppable enchantment."),
	COMMAND_HELP_REMOVE_DESC ("command-help-remove-desc", "&7/%label% remove - &fRemove the Undroppable enchantment from the item in your hand."),
	COMMAND_HELP_TOGGLE_DESC ("command-help-toggle-desc", "&7/%label% toggle - &fToggle bypass mode."),
	
	// COMMAND ENCHANT
	COMMAND_ENCHANT_SUCCESS ("command-enchant-success", "&fEnchanted item."),
	COMMAND_ENCHANT_EXISTS ("command-enchant-exists", "&fThis item already has the &6Undroppable &fenchantment."),
	COMMAND_ENCHANT_ITEM_NULL ("command-enchant-item-null", "&fHold the item you want to enchant in your main hand."),
	
	// COMMAND REMOVE
	COMMAND_REMOVE_SUCCESS ("command-remove-success", "&fRemoved enchantment from item."),
	COMMAND_REMOVE_NO_ENCHANTMENT ("command-remove-no-enchantment", "&fThis item does not have the &6Undroppable &fenchantment."),
	COMMAND_REMOVE_ITEM_NULL ("command-remove-item-null", "&fHold the item you want to unenchant in your main hand."),
	
	// COMMAND TOGGLE
	COMMAND_TOGGLE_ENABLE ("command-toggle-enable", "&fBypass enabled."),
	COMMAND_TOGGLE_DISABLE ("command-toggle-disable", "&fBypass disabled.");
	
	
	/**
	 * Key looked up in the language file, for example "no-permission" for NO_PERMISSION.
	 */
	private String path;
	private String def;
	/**
	 * Shared by all constants, and setFile must be called before any toString call, because
	 * toString reads this field directly.
	 */
	private static YamlConfiguration LANG;
	
	/**
	 * Lang enum constructor.
	 * @param path The string path.
	 * @param def The default string.
	 */
	Lang(String path, String def) {
		this.path = path;
		this.def = def;
	}
	
	/**
	 * Set the <code>YamlConfiguration</code> to use.
	 * @param config The config to set.
	 */
	public static void setFile(YamlConfiguration config) {
		// Only later toString calls see the new file; strings that callers already built and
		// stored keep the old text.
		LANG = config;
	}
	
	/**
	 * Returns the localized string.
	 */
	@Override
	public String toString() {
		// Only the prefix gets a trailing space, so prefix plus message reads "[UndroppableItem]
		// You have no permission..." without callers adding the gap.
		if (this == PREFIX) {
			return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def)) + " ";
		}
		else {
			return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
		}
	}
	
	/**
	 * Returns the default string.
	 * @return The default string.
	 */
	public String getDefault() {
		return def;
	}
	
	/**
	 * Returns the string path.
	 * @return The string path.
	 */
	public String getPath() {
		return path;
	}
	
}
