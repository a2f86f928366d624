// Stand-in for the Bukkit API's EntityEquipment: what an entity wears.
package org.bukkit.inventory;

public class EntityEquipment {
    private ItemStack helmet;

    public ItemStack getHelmet() { return helmet; }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
        System.out.println("helmet " + helmet);
    }
}
