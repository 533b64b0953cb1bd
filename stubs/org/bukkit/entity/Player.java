// Stand-in for Paper's Player.
package org.bukkit.entity;

import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.CommandSender;

public record Player(String getName, boolean isOp, Set<String> permissions) implements CommandSender {
    @Override
    public boolean hasPermission(String permission) {
        // Only the set counts: ops get no default permissions, unlike Paper.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println(getName + " < " + PlainTextComponentSerializer.plainText().serialize(message));
    }
}
