/*
 * Runs the plugin's player command with the subcommands "enchant", "remove" and "toggle", replying
 * with Lang messages behind the prefix. "enchant" and "remove" add or remove the Main.undroppable
 * enchantment on the item in the main hand. "toggle" switches the sender's membership in the
 * plugin's bypass collection. Senders that are not players are rejected first, which makes the
 * later Player casts valid.
 */
package me.obtarex.undroppableitem;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandUndroppable implements CommandExecutor {
	
	private Main plugin;
	/**
	 * The prefix and no-permission texts are read from Lang once, when the executor is
	 * constructed.
	 */
	private String prefix = Lang.PREFIX.toString();
	private String noperm = prefix + Lang.NO_PERMISSION.toString();
	
	public CommandUndroppable() {
		// This relies on Main.getInstance() already returning the running plugin, because
		// getPName, getVersionID and getBypass are called on it.
		plugin = Main.getInstance();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) { // If command not sent by a player:
			sender.sendMessage(prefix + Lang.PLAYER_ONLY.toString());
			return false;
		}
		
		// At most one argument is accepted, so "/label enchant x" is refused here.
		if (args.length > 1) { // If too many arguments are typed:
			sender.sendMessage(prefix + Lang.COMMAND_TOO_MANY_ARGUMENTS.toString().replaceAll("%label%", label));
			return false;
		}
		
		if (args.length == 0) { // If no arguments are typed, simply display plugin name and version:
			sender.sendMessage(prefix + 
					Lang.COMMAND_NOARGS.toString()
					.replaceAll("%label%", label)
					.replaceAll("%name%", plugin.getPName())
					.replaceAll("%versionid%", plugin.getVersionID())
					); // Replace name and version placeholders with plugin name and version string
			return true;
		}
		
		if (args[0].equals("enchant")) {
			if (!sender.hasPermission(new Permissions().command_enchant)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			Player player = (Player) sender;
			if (player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getType() != Material.AIR) {
				ItemStack item = player.getInventory().getItemInMainHand();
				
				try {
					// addUnsafeEnchantment skips Bukkit's checks on item type and level, so any
					// non-air item can carry the enchantment at level 1.
					item.addUnsafeEnchantment(Main.undroppable, 1);
				}
				catch (Exception e) {
					sender.sendMessage(prefix + Lang.UNKNOWN_ERROR.toString());
					e.printStackTrace();
				}
				
				sender.sendMessage(prefix + Lang.COMMAND_ENCHANT_SUCCESS.toString());
				return true;
			}
			else {
				sender.sendMessage(prefix + Lang.COMMAND_ENCHANT_ITEM_NULL.toString());
				return false;
			}
		}
				
		if (args[0].equals("remove")) {
			if (!sender.hasPermission(new Permissions().command_remove)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			Player player = (Player) sender;
			if (player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getType() != Material.AIR) {
				ItemStack item = player.getInventory().getItemInMainHand();
				
				// An item without the enchantment gets its own message rather than a silent
				// removal.
				if (!item.containsEnchantment(Main.undroppable)) {
					sender.sendMessage(prefix + Lang.COMMAND_REMOVE_NO_ENCHANTMENT.toString());
					return false;
				}
				
				item.removeEnchantment(Main.undroppable);
				
				sender.sendMessage(prefix + Lang.COMMAND_REMOVE_SUCCESS.toString());
				return true;
			}
			else {
				sender.sendMessage(prefix + Lang.COMMAND_REMOVE_ITEM_NULL.toString());
				return false;
			}
		}
		
		if (args[0].equals("toggle")) {
			if (!sender.hasPermission(new Permissions().command_toggle)) {
				sender.sendMessage(noperm);
				return false;
			}
			
			// The current membership decides the direction, so a second toggle undoes the first.
			if (plugin.getBypass().contains(sender)) {
				plugin.getBypass().remove(sender);
				sender.sendMessage(prefix + Lang.COMMAND_TOGGLE_DISABLE.toString());
				return true;
			}
			else {
				plugin.getBypass().add((Player) sender);
				sender.sendMessage(prefix + Lang.COMMAND_TOGGLE_ENABLE.toString());
				return true;
			}
		}
		
		// Subcommands are matched case-sensitively with equals, so "Enchant" ends up here.
		sender.sendMessage(Lang.COMMAND_UNKNOWN_SUBCOMMAND.toString()
				.replace("%subcmd%", args[0])
				.replaceAll("%label%", label)
				);
		return false;
	}
}
