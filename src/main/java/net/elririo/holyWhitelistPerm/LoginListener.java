/*
 * Stops a login when the plugin's canJoin rejects the player, giving the plugin's kick message for
 * that name and logging a denial line. Allowed players pass untouched.
 */
package net.elririo.holyWhitelistPerm;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public final class LoginListener implements Listener {
    private final HolyWhitelistPerm plugin;

    public LoginListener(HolyWhitelistPerm plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        if (!plugin.canJoin(player)) {
            event.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.getKickMessage(player.getName()));
            plugin.getLogger().info(plugin.getPlayerDeniedLog(player.getName()));
        }
    }
}
