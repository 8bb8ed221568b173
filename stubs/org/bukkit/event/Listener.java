// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.event;

public interface Listener {
}
