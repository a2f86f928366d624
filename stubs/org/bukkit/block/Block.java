// Stand-in for the Bukkit API's Block: one grid cell of a world, whose type the world holds.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.types.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(Material type) {
        world.types.put(List.of(x, y, z), type);
        System.out.println("block " + x + " " + y + " " + z + " is " + type);
    }

    /** The air kinds, the fluids and plants can be walked through. */
    public boolean isPassable() {
        return getType().isEmpty() || getType() == Material.TALL_GRASS;
    }

    /** The face of this block that leads to the adjacent block, else null. */
    public BlockFace getFace(Block block) {
        for(BlockFace face : BlockFace.values()) {
            // Only six faces exist here, so the same block or a diagonal neighbour gives null.
            if(x + face.modX == block.x && y + face.modY == block.y && z + face.modZ == block.z) return face;
        }
        return null;
    }
}
