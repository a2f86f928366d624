// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, then plays one player's actions from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    public final World world = new World();
    /**
     * The player is never added to world.entities, whereas a Bukkit world's entity list includes
     * its players.
     */
    public final Player player = new Player(new Location(world, 0.5, 64, 0.5));

    /** Creates plugin.yml's main class with its declared commands and enables it. */
    public Server() throws ReflectiveOperationException {
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();
        for(Object name : ((Map<?, ?>)yml.get("commands")).keySet()) {
            plugin.commands.put((String)name, new Command());
        }
        plugin.onEnable();
        System.out.println("enabled " + yml.get("name") + " " + yml.get("version"));
    }

    /** Plays one line of the player's input. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        if(line.startsWith("/")) {
            String label = words[0].substring(1);
            Command command = plugin.getCommand(label);
            if(command == null) player.sendMessage("Unknown command");
            else command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length));
        } else if(words[0].equals("hit")) {
            Bukkit.getPluginManager().callEvent(new PlayerAnimationEvent(player, PlayerAnimationType.ARM_SWING));
            if(player.getTargetBlockExact(5) != null) {
                Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK));
            }
        } else if(words[0].equals("mode")) {
            player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
        } else if(words[0].equals("tp")) {
            player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5])));
        } else if(words[0].equals("set")) {
            world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
                    .setType(Material.valueOf(words[4]));
        } else {
            System.out.println("unknown action: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; ) {
            if(!line.isBlank()) server.handle(line);
        }
        server.plugin.onDisable();
    }
}
