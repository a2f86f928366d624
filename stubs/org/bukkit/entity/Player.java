// Stand-in for the Bukkit API's Player: a command sender whose look ray finds blocks.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(Location location) {
        super(location);
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    @Override
    public void sendMessage(String message) {
        System.out.println("chat: " + message);
    }

    /** The first block on the look ray that is neither an air kind nor a fluid, within max blocks, else null. */
    public Block getTargetBlockExact(int max) {
        List<Block> ray = ray(null, max);
        Block last = ray.get(ray.size() - 1);
        return last.getType().isEmpty() ? null : last;
    }

    /** The block before and the first block on the look ray whose type is not transparent. */
    public List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int max) {
        List<Block> ray = ray(transparent, max);
        return ray.subList(ray.size() - 2, ray.size());
    }

    /**
     * The blocks the look ray passes through, from the eye, 1.62 above the feet, up to the first
     * one not transparent (null: not an air kind or a fluid) or max blocks away. Yaw 0 looks south
     * (+Z), 90 west; pitch 90 looks down.
     */
    private List<Block> ray(Set<Material> transparent, int max) {
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        List<Block> blocks = new ArrayList<>();
        for(double t = 0; t <= max; t += 0.01) {
            Block block = new Location(getWorld(), location.getX() + dx * t, location.getY() + 1.62 + dy * t,
                    location.getZ() + dz * t).getBlock();
            if(!blocks.isEmpty() && blocks.get(blocks.size() - 1).getLocation().equals(block.getLocation())) continue;
            blocks.add(block);
            Material type = block.getType();
            // A null set passes fluids as well as air; Bukkit's getLastTwoTargetBlocks treats null
            // as air only.
            if(transparent == null ? !type.isEmpty() : !transparent.contains(type)) break;
        }
        return blocks;
    }
}
