// Stand-in for the Bukkit API's ItemMeta: an item's custom model data.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private Integer customModelData;

    /**
     * Null when unset; Bukkit's returns int.
     */
    public Integer getCustomModelData() { return customModelData; }
    public void setCustomModelData(Integer data) { customModelData = data; }
}
