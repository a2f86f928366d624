// Stand-in for the Bukkit API's JavaPlugin: the class a plug-in's main extends.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

public abstract class JavaPlugin {
    /** The commands plugin.yml declares, filled by the stand-in server. */
    public final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command plugin.yml declares under that name, else null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }
}
