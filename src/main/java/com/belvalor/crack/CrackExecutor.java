/*
 * Runs the crack command for players. With no arguments it marks the solid block the player aims
 * at within 10 blocks as cracked: it records 6 hits in the plugin's shared location map and spawns
 * a hidden marker armor stand there that wears a jigsaw item and faces out from the side the
 * player looks at. With "remove" it deletes that map entry and the stand. The side is found by a
 * ray through air and fluids in getBlockFace. Senders that are not players get no action.
 */
package com.belvalor.crack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CrackExecutor implements CommandExecutor {
    Crack plugin;
    /**
     * Materials the face ray passes through; fluids are listed so a wall behind water or lava
     * still yields the side facing the player.
     */
    Set<Material> transparent = new HashSet<Material>();
    public CrackExecutor(Crack crack) {
        plugin = crack;
        transparent.add(Material.AIR);
        transparent.add(Material.CAVE_AIR);
        transparent.add(Material.VOID_AIR);
        transparent.add(Material.WATER);
        transparent.add(Material.LAVA);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player)sender;
            if(args.length == 0) {
                // A null target, meaning nothing hit within 10 blocks, falls through to the final
                // return true with no message.
                if(player.getTargetBlockExact(10)!=null) {
                    Block block = player.getTargetBlockExact(10);
                    if(!block.isPassable()) {
                        Location loc = block.getLocation();
                        Location up_loc = loc.clone();
                        up_loc.setY(up_loc.getY()+1);
                        // The face is the side of the target block that faces the player; top and
                        // bottom are refused because the crack spans this block and the one above
                        // it.
                        BlockFace face = getBlockFace(player);
                        if(face.equals(BlockFace.UP)||face.equals(BlockFace.DOWN)) {
                            player.sendMessage(ChatColor.YELLOW+"Not correct pos");
                            return false;
                        }
                        // the block above must be solid too
                        if(up_loc.getBlock().isPassable()) {
                            player.sendMessage(ChatColor.YELLOW+"Not correct pos");
                            return false;
                        }
                        ItemStack item = new ItemStack(Material.JIGSAW);
                        // A clone is stored as the key because the spawn callback below moves loc
                        // by half a block, and changing a key already in the HashMap would make
                        // later lookups miss.
                        if(!plugin.loc_map.containsKey(loc)) {
                            plugin.loc_map.put(loc.clone(), 6);
                            // The callback sets up the stand; it first moves loc to the block
                            // centre, e.g. block x=10, z=-3 becomes 10.5, -2.5.
                            player.getWorld().spawn(loc, ArmorStand.class, entity -> {
                                loc.setX(loc.getX()+0.5);
                                loc.setZ(loc.getZ()+0.5);
                                entity.teleport(loc);
                                // Yaw per face: east 270, south 0, west 90, and anything else
                                // (north) 180, so the helmet points out of the side that was
                                // looked at.
                                if(face.equals(BlockFace.EAST)) entity.setRotation(270, loc.getPitch());
                                else if(face.equals(BlockFace.SOUTH)) entity.setRotation(0, loc.getPitch());
                                else if(face.equals(BlockFace.WEST)) entity.setRotation(90, loc.getPitch());
                                else entity.setRotation(180, loc.getPitch());
                                entity.setVisible(false);
                                entity.getEquipment().setHelmet(item);
                                entity.setInvulnerable(true);
                                entity.setMarker(true);
                                entity.setVisualFire(false);
                            });
                            player.sendMessage(ChatColor.AQUA+"Cracked!");
                            return true;
                        } else {
                            player.sendMessage(ChatColor.YELLOW+"Not correct pos");
                            return false;
                        }

                    } else {
                        player.sendMessage(ChatColor.RED+"Not correct Block");
                        return false;
                    }
                }
            } else if(args.length == 1) {
                // Any other single argument, a null target or a passable block falls through to
                // the silent return true below.
                if(args[0].equalsIgnoreCase("remove")) {
                    if(player.getTargetBlockExact(10)!=null) {
                        Block block = player.getTargetBlockExact(10);
                        if(!block.isPassable()) {
                            Location loc = block.getLocation();
                            if(plugin.loc_map.containsKey(loc)) {
                                // The stand stood at the block centre, so the search box spans
                                // half a block each way from there; only the first armor stand
                                // found is removed.
                                Location loc2 = loc.clone();
                                loc2.setX(loc2.getX()+0.5);
                                loc2.setZ(loc2.getZ()+0.5);
                                for(Entity e : loc.getWorld().getNearbyEntities(loc2, 0.5, 0.5, 0.5)) {
                                    if(e.getType().equals(EntityType.ARMOR_STAND)) {
                                        e.remove();
                                        break;
                                    }
                                }
                                // The entry is removed whether or not a stand was found.
                                plugin.loc_map.remove(loc);
                                player.sendMessage(ChatColor.AQUA+"Removed");
                                return true;
                            } else {
                                player.sendMessage(ChatColor.RED+"There are no cracks.");
                                return false;
                            }
                        }
                    }
                }
                return true;
            } else {
                player.sendMessage(ChatColor.DARK_RED+"Command Error");
                return false;
            }
        }
        // Non-player senders and fall-through cases return true, so Bukkit sends no usage text.
        return true;
    }

    /**
     * getLastTwoTargetBlocks gives the last transparent block and then the solid block hit; the
     * face is taken from the solid block toward the open one.
     */
    public BlockFace getBlockFace(Player player) {
        List<Block> lastTwoTargetBlocks = player.getLastTwoTargetBlocks(transparent, 100);
        return lastTwoTargetBlocks.get(1).getFace(lastTwoTargetBlocks.get(0));
    }
}
