// Stand-in for the Bukkit API's World: blocks on an integer grid, AIR until set, and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
    public final Map<List<Integer>, Material> types = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Makes the entity at the location, runs the consumer on it, then adds it to the world. */
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        // Always an armor stand, whatever class is asked for; Bukkit spawns the class given.
        T entity = clazz.cast(new ArmorStand(location.clone()));
        function.accept(entity);
        entities.add(entity);
        System.out.println("spawned " + entity);
        return entity;
    }

    /** The entities whose position lies within loc plus or minus (dx, dy, dz). */
    public List<Entity> getNearbyEntities(Location loc, double dx, double dy, double dz) {
        List<Entity> found = new ArrayList<>();
        for(Entity e : entities) {
            Location p = e.getLocation();
            // Tests only the entity's position; Bukkit tests its bounding box against the area.
            if(Math.abs(p.getX() - loc.getX()) <= dx && Math.abs(p.getY() - loc.getY()) <= dy
                    && Math.abs(p.getZ() - loc.getZ()) <= dz) found.add(e);
        }
        return found;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX,
            double offsetY, double offsetZ, double extra, T data) {
        System.out.println(count + " " + particle + " of " + data + " at " + location);
    }
}
