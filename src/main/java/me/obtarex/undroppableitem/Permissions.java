/*
 * Holds the permission nodes the command handler checks, one per action; each instance creates new
 * Permission objects with these node names.
 */
package me.obtarex.undroppableitem;

import org.bukkit.permissions.Permission;

public class Permissions {
	
	public Permission command_main			= new Permission("undroppable.command");
	public Permission command_enchant		= new Permission("undroppable.enchant");
	public Permission command_remove		= new Permission("undroppable.remove");
	public Permission command_toggle		= new Permission("undroppable.toggle");
	
}
