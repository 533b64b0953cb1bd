/*
 * Serves the reload command and its tab completion. onCommand checks the holywhitelist.reload
 * permission, then needs exactly one argument, reload in any case, before it reloads the
 * configuration, replies and logs. All texts come from the plugin, built from the sender's name.
 */
package net.elririo.holyWhitelistPerm;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public final class HolyWhitelistCommand implements CommandExecutor, TabCompleter {
    private final HolyWhitelistPerm plugin;

    public HolyWhitelistCommand(HolyWhitelistPerm plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String senderName = sender.getName();
        if (!sender.hasPermission("holywhitelist.reload")) {
            sender.sendMessage(plugin.getReloadNoPermissionMessage(senderName));
        } else if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(plugin.getReloadUsageMessage(senderName));
        } else {
            plugin.reloadPluginConfiguration();
            sender.sendMessage(plugin.getReloadSuccessMessage(senderName));
            plugin.getLogger().info(plugin.getReloadLogMessage(senderName));
        }
        // True in every branch, so only the messages above answer the sender.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // RE is lowercased to re and gives [reload]; x, no argument or two arguments give an empty
        // list.
        return args.length == 1 && "reload".startsWith(args[0].toLowerCase()) ? List.of("reload") : List.of();
    }
}
