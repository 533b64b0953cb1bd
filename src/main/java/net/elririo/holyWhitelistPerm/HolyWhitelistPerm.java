/*
 * Gates server joins on a configurable permission, with an optional operator bypass, and builds
 * the kick, log and reload messages. onEnable reads config.yml into an immutable PluginSettings
 * snapshot, then registers the login listener and the command handler, which call back into
 * canJoin and the message getters. Every getter reads the current snapshot, so a reload replaces
 * all values together. Message text has <player> and <permission> replaced in formatText before
 * MiniMessage parses it into a Component.
 */
package net.elririo.holyWhitelistPerm;

import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class HolyWhitelistPerm extends JavaPlugin {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    private static final String DEFAULT_PREFIX = "<gradient:#148217:#6F32A8><bold>HolyWhitelist</bold></gradient><dark_gray>\u00bb</dark_gray><white> ";
    private static final String DEFAULT_PERMISSION = "holywhitelist.join";
    private static final String DEFAULT_KICK_MESSAGE = "<gray>You do not have permission to join this server!";

    /**
     * Always replaced whole and never changed in place; volatile makes a snapshot swapped in by a
     * reload visible to other threads.
     */
    private volatile PluginSettings settings;

    @Override
    public void onEnable() {
        // Save config.yml on first run
        saveDefaultConfig();

        // Must run before registration and logging, since each of those reads settings, which is
        // null until the first load.
        loadConfiguration();

        getServer().getPluginManager().registerEvents(new LoginListener(this), this);

        HolyWhitelistCommand holyWhitelistCommand = new HolyWhitelistCommand(this);
        // Fails enabling with this message if plugin.yml declares no such command.
        PluginCommand pluginCommand = Objects.requireNonNull(getCommand("holywhitelistperm"),
            "Command holywhitelistperm is not defined in plugin.yml");
        pluginCommand.setExecutor(holyWhitelistCommand);
        pluginCommand.setTabCompleter(holyWhitelistCommand);

        // With a null player name, <player> becomes an empty string.
        getLogger().info(formatText(getSettings().pluginEnabledLog(), null));
        getLogger().info(formatText(getSettings().requiredPermissionLog(), null));
    }

    @Override
    public void onDisable() {
        getLogger().info(formatText(getSettings().pluginDisabledLog(), null));
    }

    private void loadConfiguration() {
        // Rereads the file from disk, so a reload picks up edits made while the server runs.
        reloadConfig();

        // Newer keys fall back to older top-level keys, then to defaults: a file holding only
        // permission: vip.join gives requiredPermission vip.join.
        settings = new PluginSettings(
            getConfig().getString("settings.required-permission",
                getConfig().getString("permission", DEFAULT_PERMISSION)),
            getConfig().getBoolean("settings.allow-ops", true),
                getConfig().getString("format.prefix", DEFAULT_PREFIX),
                getConfig().getString("messages.kick-no-permission",
                    getConfig().getString("kick-message", DEFAULT_KICK_MESSAGE)),
                getConfig().getString("messages.plugin-enabled-log", "HolyWhitelistPerm has been enabled."),
                getConfig().getString("messages.plugin-disabled-log", "HolyWhitelistPerm has been disabled."),
                getConfig().getString("messages.required-permission-log", "Required permission: <permission>"),
                getConfig().getString("messages.player-denied-log",
                    "Player <player> was denied - missing permission: <permission>"),
            getConfig().getString("messages.reload-success", "Configuration reloaded successfully."),
            getConfig().getString("messages.reload-no-permission", "<red>You do not have permission to use this command."),
            getConfig().getString("messages.reload-usage", "<yellow>Usage: /holywhitelistperm reload"),
            getConfig().getString("messages.reload-log", "Configuration reloaded by <player>."));
    }

    public boolean canJoin(Player player) {
        PluginSettings currentSettings = getSettings();

        // A null or blank permission turns the gate off, and every player may join.
        if (currentSettings.requiredPermission() == null || currentSettings.requiredPermission().isBlank()) {
            return true;
        }

        // Operators skip the permission check only while allow-ops is true, which is the default.
        return (currentSettings.allowOps() && player.isOp())
                || player.hasPermission(currentSettings.requiredPermission());
    }

    public Component getKickMessage(String playerName) {
        PluginSettings currentSettings = getSettings();
        // Substitutes an empty string so a null prefix is not concatenated as the text null.
        String resolvedPrefix = currentSettings.prefix() == null ? "" : currentSettings.prefix();
        // Only the message goes through formatText, so the prefix gets no placeholder
        // substitution.
        return MINI_MESSAGE.deserialize(resolvedPrefix
                + formatText(currentSettings.kickNoPermissionMessage(), playerName));
    }

    public String getPlayerDeniedLog(String playerName) {
        return formatText(getSettings().playerDeniedLog(), playerName);
    }

    /**
     * The listener and command read through this plugin, so they see new values without being
     * registered again.
     */
    public void reloadPluginConfiguration() {
        loadConfiguration();
    }

    public Component getReloadSuccessMessage(String playerName) {
        return formatPrefixedMessage(getSettings().reloadSuccessMessage(), playerName);
    }

    public Component getReloadNoPermissionMessage(String playerName) {
        return formatPrefixedMessage(getSettings().reloadNoPermissionMessage(), playerName);
    }

    public Component getReloadUsageMessage(String playerName) {
        return formatPrefixedMessage(getSettings().reloadUsageMessage(), playerName);
    }

    public String getReloadLogMessage(String playerName) {
        return formatText(getSettings().reloadLogMessage(), playerName);
    }

    private Component formatPrefixedMessage(String message, String playerName) {
        String resolvedPrefix = getSettings().prefix() == null ? "" : getSettings().prefix();
        return MINI_MESSAGE.deserialize(resolvedPrefix + formatText(message, playerName));
    }

    /**
     * Returns plain text, so log lines keep MiniMessage tags as written. For example, Player
     * <player> was denied - missing permission: <permission>, with Steve and the default
     * permission, becomes Player Steve was denied - missing permission: holywhitelist.join.
     */
    private String formatText(String text, String playerName) {
        PluginSettings currentSettings = getSettings();

        String resolvedText = text == null ? "" : text;
        String resolvedPlayerName = playerName == null ? "" : playerName;

        // A null required permission is shown in text as the default permission name.
        return resolvedText
                .replace("<player>", resolvedPlayerName)
                .replace("<permission>",
                        currentSettings.requiredPermission() == null ? DEFAULT_PERMISSION : currentSettings.requiredPermission());
    }

    private PluginSettings getSettings() {
        return settings;
    }

    /**
     * Holds one loaded configuration as a unit, so a reader never mixes values from two loads.
     */
    private record PluginSettings(
            String requiredPermission,
            boolean allowOps,
            String prefix,
            String kickNoPermissionMessage,
            String pluginEnabledLog,
            String pluginDisabledLog,
            String requiredPermissionLog,
            String playerDeniedLog,
            String reloadSuccessMessage,
            String reloadNoPermissionMessage,
            String reloadUsageMessage,
            String reloadLogMessage
    ) {}
}
