/*
 * Bukkit plugin entry point that owns the map from cracked block locations to remaining hit
 * counts, shared by the crack command executor and the hit listener.
 */
package com.belvalor.crack;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public final class Crack extends JavaPlugin {

    public HashMap<Location, Integer> loc_map = new HashMap<>();

    @Override
    public void onEnable() {
        // Plugin startup logic
        getCommand("crack").setExecutor(new CrackExecutor(this));
        Bukkit.getPluginManager().registerEvents(new CrackHandler(this), this);
    }

    @Override
    public void onDisable() {
    }
}
