// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit;

public final class ChatColor {
	
	private static final String CODES = "0123456789abcdefklmnor";
	
	// Each altChar followed by a colour or format code becomes '§' and that code.
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altChar && CODES.indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
	
	public static String stripColor(String input) {
		return input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
