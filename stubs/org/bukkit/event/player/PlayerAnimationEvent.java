// Stand-in for the Bukkit API's PlayerAnimationEvent: a player's arm swing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class PlayerAnimationEvent {
    private final Player player;
    private final PlayerAnimationType animationType;

    public PlayerAnimationEvent(Player player, PlayerAnimationType animationType) {
        this.player = player;
        this.animationType = animationType;
    }

    public Player getPlayer() { return player; }
    public PlayerAnimationType getAnimationType() { return animationType; }
}
