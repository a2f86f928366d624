// Stand-in for the Bukkit API's Particle.
package org.bukkit;

public enum Particle {
    ITEM_CRACK
}
