// Stand-in for the Bukkit API's ArmorStand: a stand that can wear an item as its helmet.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

/**
 * Unlike Bukkit's ArmorStand interface, this stub class just stores each flag in a public field.
 */
public class ArmorStand extends Entity {
    public boolean visible = true, marker, invulnerable, visualFire;
    private final EntityEquipment equipment = new EntityEquipment();

    public ArmorStand(Location location) {
        super(location);
    }

    @Override
    public EntityType getType() {
        return EntityType.ARMOR_STAND;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public void setVisible(boolean visible) { this.visible = visible; }
    public void setMarker(boolean marker) { this.marker = marker; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void setVisualFire(boolean visualFire) { this.visualFire = visualFire; }

    @Override
    public String toString() {
        return "armor stand at " + location + " yaw " + location.getYaw() + (visible ? "" : ", invisible")
                + (marker ? ", marker" : "") + ", helmet " + equipment.getHelmet();
    }
}
