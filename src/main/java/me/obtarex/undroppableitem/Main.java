package me.obtarex.undroppableitem;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import me.obtarex.undroppableitem.command.CommandUndroppable;
import me.obtarex.undroppableitem.listener.InventoryListener;
import me.obtarex.undroppableitem.listener.PlayerDeathListener;
import me.obtarex.undroppableitem.listener.PlayerDropItemListener;
import me.obtarex.undroppableitem.listener.PlayerRespawnListener;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	public static Enchantment undroppable;
	
	/**
	 * Players in bypass mode, exempt from the drop, death and container rules.
	 */
	private Set<Player> bypass = new HashSet<Player>();
	
	public static Main getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// The order matters: the parts below read the instance, the config and the messages when
		// they are built.
		instance = this;
		saveDefaultConfig();
		loadLang();
		
		undroppable = new EnchantmentUndroppable();
		Enchantment.registerEnchantment(undroppable);
		
		getCommand("undroppable").setExecutor(new CommandUndroppable());
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerDropItemListener(), this);
		pm.registerEvents(new PlayerDeathListener(), this);
		// Made once: its map is static and each constructor replaces it.
		pm.registerEvents(new PlayerRespawnListener(), this);
		pm.registerEvents(new InventoryListener(), this);
	}
	
	/**
	 * Reads lang.yml from the data folder, writes back every missing key with its default, and
	 * hands it to Lang.
	 */
	private void loadLang() {
		File f = new File(getDataFolder(), "lang.yml");
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
		
		for (Lang l : Lang.values()) {
			if (!lang.contains(l.getPath())) {
				lang.set(l.getPath(), l.getDefault());
			}
		}
		
		try {
			lang.save(f);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		Lang.setFile(lang);
	}
	
	public String getPName() {
		return getDescription().getName();
	}
	
	public String getVersionID() {
		return getDescription().getVersion();
	}
	
	public Set<Player> getBypass() {
		return bypass;
	}
}
