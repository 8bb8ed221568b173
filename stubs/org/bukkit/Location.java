// Stand-in of the Spigot-API 1.12.2 type, not the real one: a place, with no coordinates here.
package org.bukkit;

public class Location {
}
