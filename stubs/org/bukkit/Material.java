// Stand-in for the Bukkit API's Material: the kinds the plug-in names, plus STONE and TALL_GRASS.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, VOID_AIR, WATER, LAVA, TALL_GRASS, STONE, JIGSAW;

    /** The air kinds and the fluids, which a look ray passes through. */
    public boolean isEmpty() {
        return this == AIR || this == CAVE_AIR || this == VOID_AIR || this == WATER || this == LAVA;
    }
}
