// Stand-in for the Bukkit API's Bukkit: holds the server's plugin manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    /** Set anew by the stand-in server each time it loads a plug-in. */
    public static PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
