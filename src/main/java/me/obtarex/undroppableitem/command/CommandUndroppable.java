/*
 * Handles the plugin's player command. It checks the sender and the argument count, then acts on
 * the single subcommand: it shows help, adds or strips the undroppable enchantment on the
 * main-hand item, or toggles the sender in the plugin's bypass collection. When setLore is on,
 * enchanting also writes the configured lore. Removing deletes any lore lines that match the
 * configured ones. Replies come from Lang, and most of them are sent after the cached prefix.
 */
package me.obtarex.undroppableitem.command;

import java.util.ArrayList;
import java.util.List;

import me.obtarex.undroppableitem.Lang;
import me.obtarex.undroppableitem.Main;
import me.obtarex.undroppableitem.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandUndroppable implements CommandExecutor {
	
	private Main m;
	
	/**
	 * Built once in the constructor, so Lang's file must already be set when this executor is
	 * created; these two strings never change afterwards.
	 */
	private String prefix = Lang.PREFIX.toString();
	private String noperm = prefix + Lang.NO_PERMISSION.toString();
	
	public CommandUndroppable() {
		m = Main.getInstance();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + Lang.PLAYER_ONLY.toString());
			// Returning false also makes Bukkit send the usage text configured for the command.
			return false;
		}
		
		// Only zero or one argument is accepted, so "/label enchant extra" is rejected here before
		// any subcommand is examined.
		if (args.length > 1) {
			sender.sendMessage(prefix + Lang.COMMAND_TOO_MANY_ARGUMENTS.toString().replaceAll("%label%", label));
			return false;
		}
		if (args.length == 0) {
			sender.sendMessage(prefix + Lang.COMMAND_NOARGS.toString().replaceAll("%label%", label).replaceAll("%name%", m.getPName()).replaceAll("%versionid%", m.getVersionID()));
			return true;
		}
		
		if (args[0].equals("help") || args[0].equals("?")) {
			// HELP
			sender.sendMessage(Lang.COMMAND_HELP_HEADER.toString());
			sender.sendMessage(Lang.COMMAND_HELP_NOTE.toString());
			sender.sendMessage(Lang.COMMAND_HELP_ENCHANT_DESC.toString().replaceAll("%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_REMOVE_DESC.toString().replaceAll("%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_TOGGLE_DESC.toString().replaceAll("%label%", label));
			
			return true;
		}
		else if (args[0].equals("enchant")) {
			// ENCHANT
			if (!sender.hasPermission(new Permissions().command_enchant)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			Player p = (Player) sender;
			// An empty hand can show up as AIR rather than null, so both cases are rejected before
			// the enchantment test.
			if (p.getInventory().getItemInMainHand() == null || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
				sender.sendMessage(prefix + Lang.COMMAND_ENCHANT_ITEM_NULL.toString());
				return false;
			}
			
			if (p.getInventory().getItemInMainHand().containsEnchantment(Main.undroppable)) {
				sender.sendMessage(prefix + Lang.COMMAND_ENCHANT_EXISTS.toString());
				return false;
			}
			
			ItemStack item = p.getInventory().getItemInMainHand();
			
			try {
				// The unsafe variant skips Bukkit's item-type and level checks, so any held item
				// can carry the enchantment at level 1.
				item.addUnsafeEnchantment(Main.undroppable, 1);
			}
			catch (Exception e) {
				sender.sendMessage(prefix + Lang.UNKNOWN_ERROR.toString());
				e.printStackTrace();
			}
			
			if (m.getConfig().getBoolean("setLore")) {
				// The configured lore is one string whose lines are separated by semicolons; for
				// example, "&7Bound;&8No drop" becomes two colour-translated lines.
				String[] loreEntries = m.getConfig().getString("lore").split(";");
				
				ItemMeta meta = item.getItemMeta();
				List<String> lore = new ArrayList<String>();
				
				for (String entry : loreEntries) {
					lore.add(ChatColor.translateAlternateColorCodes('&', entry));
				}
				
				// This replaces any lore the item already had instead of adding to it.
				meta.setLore(lore);
				item.setItemMeta(meta);
			}
			
			sender.sendMessage(prefix + Lang.COMMAND_ENCHANT_SUCCESS.toString());
			
			return true;
		}
		else if (args[0].equals("remove")) {
			// REMOVE
			if (!sender.hasPermission(new Permissions().command_remove)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			Player p = (Player) sender;
			if (p.getInventory().getItemInMainHand() == null || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
				sender.sendMessage(prefix + Lang.COMMAND_REMOVE_ITEM_NULL.toString());
				return false;
			}
			
			if (!p.getInventory().getItemInMainHand().containsEnchantment(Main.undroppable)) {
				sender.sendMessage(prefix + Lang.COMMAND_REMOVE_NO_ENCHANTMENT.toString());
				return false;
			}
			
			ItemStack item = p.getInventory().getItemInMainHand();
			item.removeEnchantment(Main.undroppable);
			ItemMeta meta = item.getItemMeta();
			
			// The same semicolon-separated config value identifies which lore lines belong to the
			// enchantment, so they can be deleted.
			String[] loreEntries = m.getConfig().getString("lore").split(";");
			
			if (meta.hasLore()) {
				// getLore() returns a copy, so edit it and set it back
				List<String> lore = meta.getLore();
				for (int i = 0; i < lore.size(); i++) {
					// Both sides are compared without colour, so a line still matches when only
					// its colours differ; for example, a coloured line "Bound" matches the config
					// line "&cBound".
					String strippedLore = ChatColor.stripColor(lore.get(i));
					
					for (String configLine : loreEntries) {
						String strippedEntry = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', configLine));
						
						if (strippedEntry.equals(strippedLore)) {
							// After a removal the next element shifts into slot i, so i is stepped
							// back to re-examine that slot; break stops once any config line
							// matches.
							lore.remove(i);
							i--;
							break;
						}
					}
				}
				meta.setLore(lore);
			}
			
			item.setItemMeta(meta);
			
			sender.sendMessage(prefix + Lang.COMMAND_REMOVE_SUCCESS.toString());
			
			return true;
		}
		else if (args[0].equals("toggle")) {
			// TOGGLE BYPASS
			if (!sender.hasPermission(new Permissions().command_toggle)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			// The drop listener checks membership in this collection and lets listed players drop
			// enchanted items normally.
			if (m.getBypass().contains(sender)) {
				m.getBypass().remove(sender);
				sender.sendMessage(prefix + Lang.COMMAND_TOGGLE_DISABLE.toString());
				return true;
			}
			else {
				m.getBypass().add((Player) sender);
				sender.sendMessage(prefix + Lang.COMMAND_TOGGLE_ENABLE.toString());
				return true;
			}
		}
		else {
			// UNKNOWN SUBCOMMAND
			sender.sendMessage(Lang.COMMAND_UNKNOWN_SUBCOMMAND.toString().replace("%subcmd%", args[0]).replaceAll("%label%", label));
			return false;
		}
	}
}
