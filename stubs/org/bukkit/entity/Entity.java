// Stand-in for the Bukkit API's Entity: something with a place and a look in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    protected Location location;

    protected Entity(Location location) {
        this.location = location;
    }

    public abstract EntityType getType();

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Returns nothing; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) {
        this.location = location.clone();
    }

    public void setRotation(float yaw, float pitch) {
        location = new Location(getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
    }

    /** Takes the entity out of its world. */
    public void remove() {
        getWorld().entities.remove(this);
        System.out.println("removed " + this);
    }
}
