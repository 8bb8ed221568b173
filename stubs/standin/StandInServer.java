// Stand-in of the Minecraft server, not the real one: it loads the plug-in that plugin.yml names,
// has one player and reads what a person types (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, World {
	
	private final PluginManager pm = new PluginManager();
	private final PrintStream out;
	private final JavaPlugin plugin;
	private final Human p = new Human();
	
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("console: " + message);
		}
		
		public boolean hasPermission(Permission perm) {
			return true;
		}
	};
	
	// The player: also their own inventory, which is the main hand and a list of items, as many as
	// the 35 slots beside the hand's hold, and the item on the cursor, or null.
	private class Human implements Player, PlayerInventory {
		
		private final Set<String> perms = new HashSet<String>();
		private ItemStack hand = new ItemStack(Material.AIR);
		private final List<ItemStack> items = new ArrayList<ItemStack>();
		private ItemStack cursor;
		private boolean closed;
		
		public void sendMessage(String message) {
			out.println("player: " + message);
		}
		
		/**
		 * Only names granted by a typed perm line count, unlike Bukkit, which falls back to the
		 * permission's default (such as true for operators) when a player has no explicit setting;
		 * this stub ignores defaults.
		 */
		public boolean hasPermission(Permission perm) {
			return perms.contains(perm.getName());
		}
		
		public PlayerInventory getInventory() {
			return this;
		}
		
		public void closeInventory() {
			// Only a flag is set for the click report; Bukkit instead closes the view the player
			// has open.
			closed = true;
		}
		
		public World getWorld() {
			return StandInServer.this;
		}
		
		public Location getLocation() {
			return new Location();
		}
		
		public InventoryType getType() {
			return InventoryType.PLAYER;
		}
		
		public ItemStack getItemInMainHand() {
			return hand;
		}
		
		public void setItemInMainHand(ItemStack item) {
			hand = item;
		}
		
		// What finds no free slot is returned by its index.
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			// Each non-air stack takes a slot of its own and is never merged, unlike Bukkit, which
			// first tops up partial stacks of the same item before using empty slots.
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int n = 0; n < add.length; n++) {
				if (add[n].getType() == Material.AIR) {
					continue;
				}
				if (items.size() < 35) {
					items.add(add[n]);
				}
				else {
					left.put(n, add[n]);
				}
			}
			return left;
		}
	}
	
	// Loads the plug-in of plugin.yml with this data folder and enables it.
	public StandInServer(File dataFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		PluginDescriptionFile d = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, d, dataFolder);
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager() {
		return pm;
	}
	
	// The one player.
	public Player getPlayer() {
		return p;
	}
	
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] a = commandLine.split(" ");
		// Only the loaded plug-in's own commands are looked up, unlike Bukkit, whose command map
		// also holds built-in commands and those of other plug-ins.
		PluginCommand c = plugin.getCommand(a[0]);
		if (c == null) {
			out.println("Unknown command: " + a[0]);
			return false;
		}
		return c.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
	}
	
	// Runs one typed line; false after stop.
	public boolean line(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
			case "stop":
				plugin.onDisable();
				return false;
			case "perm":
				p.perms.add(a[1]);
				break;
			case "give":
				ItemStack old = p.hand;
				p.hand = new ItemStack(Material.valueOf(a[1]));
				for (ItemStack i : p.addItem(old).values()) {
					dropItem(p.getLocation(), i);
				}
				break;
			case "pick":
				p.cursor = p.items.remove(Integer.parseInt(a[1]));
				break;
			case "inv":
				out.println("hand: " + show(p.hand));
				for (ItemStack i : p.items) {
					out.println("inventory: " + show(i));
				}
				break;
			case "drop":
				drop();
				break;
			case "die":
				List<ItemStack> drops = new ArrayList<ItemStack>(p.items);
				if (p.hand.getType() != Material.AIR) {
					drops.add(p.hand);
				}
				p.hand = new ItemStack(Material.AIR);
				p.items.clear();
				pm.callEvent(new PlayerDeathEvent(p, drops));
				for (ItemStack i : drops) {
					out.println("falls: " + show(i));
				}
				break;
			case "respawn":
				pm.callEvent(new PlayerRespawnEvent(p));
				break;
			case "click":
				click(InventoryType.valueOf(a[1]), a[2]);
				break;
			default:
				if (a[0].startsWith("/")) {
					dispatchCommand(p, line.trim().substring(1));
				}
				else {
					dispatchCommand(console, line.trim());
				}
			}
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println("Not understood: " + line + " (" + e.getMessage() + ")");
		}
		return true;
	}
	
	// An item on the ground.
	private static class Dropped implements Item {
		
		private final ItemStack i;
		private boolean removed;
		
		private Dropped(ItemStack i) {
			this.i = i;
		}
		
		public ItemStack getItemStack() {
			return i;
		}
		
		public void remove() {
			removed = true;
		}
	}
	
	public Item dropItem(Location location, ItemStack i) {
		// Nothing is spawned: Bukkit's dropItem puts an item entity into the world at the
		// location, while this stub only prints the stack and returns an item that lies in no
		// world.
		out.println("falls: " + show(i));
		return new Dropped(i);
	}
	
	// Drops the item on the cursor, if any, else the held one.
	private void drop() {
		Dropped d;
		if (p.cursor != null) {
			d = new Dropped(p.cursor);
			p.cursor = null;
		}
		else {
			d = new Dropped(p.hand);
			p.hand = new ItemStack(Material.AIR);
		}
		pm.callEvent(new PlayerDropItemEvent(p, d));
		out.println(d.removed ? "drop: removed" : "drop: on the ground: " + show(d.i));
	}
	
	// shift: the held item is shift-clicked in the player's inventory; place: it is put from the
	// cursor into a slot of the container.
	private void click(InventoryType type, String how) {
		Inventory top = () -> type;
		InventoryView view = new InventoryView(top, p);
		InventoryClickEvent e;
		if (how.equals("shift")) {
			e = new InventoryClickEvent(view, p, ClickType.SHIFT_LEFT, p.hand, new ItemStack(Material.AIR));
		}
		else if (how.equals("place")) {
			e = new InventoryClickEvent(view, top, ClickType.LEFT, null, p.hand);
		}
		else {
			throw new IllegalArgumentException("shift or place");
		}
		p.closed = false;
		pm.callEvent(e);
		if (!e.isCancelled()) {
			p.hand = new ItemStack(Material.AIR);
		}
		out.println("click: " + (e.isCancelled() ? "cancelled" : "moved") + (p.closed ? ", inventory closed" : ""));
	}
	
	private static String show(ItemStack i) {
		List<String> lore = i.getItemMeta().getLore();
		return i.getType() + " enchantments " + i.getItemMeta().getEnchants().keySet().stream().map(Enchantment::getName).collect(Collectors.toList()) + " lore " + (lore == null ? "[]" : lore);
	}
	
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer s = new StandInServer(new File("plugins/UndroppableItem"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (s.line(line == null ? "stop" : line));
	}
}
