// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.permissions;

public class Permission {
	
	private final String name;
	
	public Permission(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
