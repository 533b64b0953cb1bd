// Stand-in for Paper's PlayerLoginEvent.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public final class PlayerLoginEvent {
    private final Player player;
    private Component kickMessage;

    public PlayerLoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void disallow(Result result, Component message) {
        // Ignores result, which Paper stores as the login result.
        kickMessage = message;
    }

    public Component kickMessage() {
        return kickMessage;
    }

    public enum Result {
        KICK_OTHER
    }
}
