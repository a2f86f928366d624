/*
 * Counts hits on cracked walls and breaks them when the count runs out. Adventure-mode arm swings
 * and survival-mode left clicks on a block run the same steps: the block aimed at within 10
 * blocks, or the one below it, is looked up in the plugin's location map and its count drops by
 * one. The marker stand's jigsaw helmet then gets custom model data 1000 or 1001 as the count
 * falls. At zero the entry, the stand, the block and the block above are removed, with a sound and
 * a burst of particles of the block's material.
 */
package com.belvalor.crack;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrackHandler implements Listener {
    Crack plugin;
    public CrackHandler(Crack crack) {
        plugin = crack;
    }

    @EventHandler
    public void onHit(PlayerAnimationEvent e) {
        // Only adventure players pass here and only survival players pass onLeftClick, so each hit
        // counts once; any arm swing while aiming at a crack counts, even one that does not click
        // the block.
        if(e.getAnimationType().equals(PlayerAnimationType.ARM_SWING)) {
            if(e.getPlayer().getGameMode().equals(GameMode.ADVENTURE)) {
                if(e.getPlayer().getTargetBlockExact(10)!=null) {
                    Block block = e.getPlayer().getTargetBlockExact(10);
                    // A crack covers the recorded block and the one above it, so aiming at the
                    // upper block is matched through the location one lower, e.g. aiming at y=65
                    // finds an entry at y=64.
                    Location u_loc = block.getLocation().clone(); u_loc.setY(u_loc.getY()-1);
                    if(plugin.loc_map.containsKey(block.getLocation()) || plugin.loc_map.containsKey(u_loc)) {
                        int hitsLeft = 0;
                        Location loc;
                        ItemStack part;

                        // The entry below is checked first, so when both the aimed block and the
                        // one below are cracks, the lower one takes the hit.
                        if (plugin.loc_map.get(u_loc)!=null) {
                            hitsLeft = plugin.loc_map.get(u_loc);
                            loc = u_loc;
                            // Particle material is read from the cracked block before anything
                            // changes it.
                            part = new ItemStack(u_loc.getBlock().getType());
                        } else {
                            hitsLeft = plugin.loc_map.get(block.getLocation());
                            loc = block.getLocation();
                            part = new ItemStack(block.getType());
                        }

                        // Counts start at 6 from the command, so the wall breaks on the sixth hit:
                        // 5 leaves the helmet plain, 4 and 3 set model data 1000, 2 and 1 set
                        // 1001, and 0 breaks it.
                        hitsLeft--;

                        // The new count is written back under the same key it was read from.
                        if (plugin.loc_map.get(u_loc)!=null) {
                            plugin.loc_map.replace(u_loc, hitsLeft);
                        } else {
                            plugin.loc_map.replace(block.getLocation(), hitsLeft);
                        }
                        Location loc2 = loc.clone();
                        loc2.setX(loc2.getX()+0.5);
                        loc2.setZ(loc2.getZ()+0.5);

                        ItemStack item = new ItemStack(Material.JIGSAW);
                        ItemMeta meta = item.getItemMeta();
                        // The stand sits at the block centre, so a half-block box around loc2
                        // finds it; only the first armor stand is updated, because of the break
                        // and return.
                        for(Entity aE : loc.getWorld().getNearbyEntities(loc2, 0.5, 0.5, 0.5)) {
                            if(aE.getType().equals(EntityType.ARMOR_STAND)) {
                                ArmorStand as = (ArmorStand)aE;
                                if(hitsLeft==4 || hitsLeft==3) {
                                    meta.setCustomModelData(1000);
                                } else if(hitsLeft==2 || hitsLeft==1){
                                    meta.setCustomModelData(1001);
                                } else if(hitsLeft==0) {
                                    // The entry and the stand go first, then both blocks of the
                                    // wall become air; return skips the helmet update, which no
                                    // longer has a target.
                                    plugin.loc_map.remove(loc);
                                    as.remove();
                                    loc.getBlock().setType(Material.AIR);
                                    Location up_loc = loc.clone();
                                    up_loc.setY(up_loc.getY()+1);
                                    up_loc.getBlock().setType(Material.AIR);
                                    // Sound at volume 1, pitch 0.7; 150 item particles spread 0.35
                                    // sideways and 1.5 vertically, covering the two-block wall.
                                    loc2.getWorld().playSound(loc2, Sound.ENTITY_PLAYER_ATTACK_CRIT, 1, 0.7f);
                                    loc2.getWorld().spawnParticle(Particle.ITEM_CRACK, loc2, 150, 0.35, 1.5, 0.35, 0.1, part);
                                    return;
                                }
                                // At count 5 no model data was set, so the stand gets a plain
                                // jigsaw helmet again.
                                item.setItemMeta(meta);
                                as.getEquipment().setHelmet(item);
                                // A normal hit shows 75 particles, half the burst used when the
                                // wall breaks.
                                loc2.getWorld().spawnParticle(Particle.ITEM_CRACK, loc2, 75, 0.35, 1.5, 0.35, 0.1, part);
                                break;
                            }
                        }

                    } else {
                        return;
                    }
                }
            }
        }
    }

    @EventHandler
    public void onLeftClick(PlayerInteractEvent e) {
        if(e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            if(e.getPlayer().getGameMode().equals(GameMode.SURVIVAL)) {
                if(e.getPlayer().getTargetBlockExact(10)!=null) {
                    Block block = e.getPlayer().getTargetBlockExact(10);
                    // Upper blocks of a crack are matched through the entry one below, as in
                    // onHit.
                    Location u_loc = block.getLocation().clone(); u_loc.setY(u_loc.getY()-1);
                    if(plugin.loc_map.containsKey(block.getLocation()) || plugin.loc_map.containsKey(u_loc)) {
                        int hitsLeft = 0;
                        Location loc;
                        ItemStack part;

                        // The lower entry wins when both match, and the particle material is read
                        // before any change.
                        if (plugin.loc_map.get(u_loc)!=null) {
                            hitsLeft = plugin.loc_map.get(u_loc);
                            loc = u_loc;
                            part = new ItemStack(u_loc.getBlock().getType());
                        } else {
                            hitsLeft = plugin.loc_map.get(block.getLocation());
                            loc = block.getLocation();
                            part = new ItemStack(block.getType());
                        }

                        // From a start of 6, hits count down 5, 4, 3, 2, 1 and break at 0.
                        hitsLeft--;

                        if (plugin.loc_map.get(u_loc)!=null) {
                            plugin.loc_map.replace(u_loc, hitsLeft);
                        } else {
                            plugin.loc_map.replace(block.getLocation(), hitsLeft);
                        }
                        Location loc2 = loc.clone();
                        loc2.setX(loc2.getX()+0.5);
                        loc2.setZ(loc2.getZ()+0.5);

                        ItemStack item = new ItemStack(Material.JIGSAW);
                        ItemMeta meta = item.getItemMeta();
                        // Only the first armor stand near the centre is changed.
                        for(Entity aE : loc.getWorld().getNearbyEntities(loc2, 0.5, 0.5, 0.5)) {
                            if(aE.getType().equals(EntityType.ARMOR_STAND)) {
                                ArmorStand as = (ArmorStand)aE;
                                if(hitsLeft==4 || hitsLeft==3) {
                                    meta.setCustomModelData(1000);
                                } else if(hitsLeft==2 || hitsLeft==1){
                                    meta.setCustomModelData(1001);
                                } else if(hitsLeft==0) {
                                    // At zero the entry, the stand and both wall blocks are
                                    // removed, then the sound and 150 particles play.
                                    plugin.loc_map.remove(loc);
                                    as.remove();
                                    loc.getBlock().setType(Material.AIR);
                                    Location up_loc = loc.clone();
                                    up_loc.setY(up_loc.getY()+1);
                                    up_loc.getBlock().setType(Material.AIR);
                                    loc2.getWorld().playSound(loc2, Sound.ENTITY_PLAYER_ATTACK_CRIT, 1, 0.7f);
                                    loc2.getWorld().spawnParticle(Particle.ITEM_CRACK, loc2, 150, 0.35, 1.5, 0.35, 0.1, part);
                                    return;
                                }
                                // Count 5 leaves the helmet without model data, the same look the
                                // command gave it.
                                item.setItemMeta(meta);
                                as.getEquipment().setHelmet(item);
                                loc2.getWorld().spawnParticle(Particle.ITEM_CRACK, loc2, 75, 0.35, 1.5, 0.35, 0.1, part);
                                break;
                            }
                        }

                    } else {
                        return;
                    }
                }
            }
        }
    }
}
