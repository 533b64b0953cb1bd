// The server's part: runs HolyWhitelistPerm on actions from standard input (see README.md).
import java.util.Arrays;
import java.util.Scanner;
import java.util.Set;

import net.elririo.holyWhitelistPerm.HolyWhitelistPerm;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;

public final class ExampleServer {
    public static void main(String[] args) throws Exception {
        HolyWhitelistPerm plugin = new HolyWhitelistPerm();
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ");
            Set<String> permissions = Set.of(words[1].split(","));
            Player player = new Player(words[0], permissions.contains("op"), permissions);
            if (words[2].equals("join")) {
                PlayerLoginEvent event = new PlayerLoginEvent(player);
                plugin.getServer().getPluginManager().callEvent(event);
                if (event.kickMessage() == null) {
                    System.out.println(words[0] + " joined");
                } else {
                    player.sendMessage(event.kickMessage());
                }
            } else if (words[2].equals("tab")) {
                System.out.println(plugin.getCommand(words[3]).tabComplete(player, words[3], Arrays.copyOfRange(words, 4, words.length)));
            } else {
                plugin.getCommand(words[2]).execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
            }
        }
        plugin.onDisable();
    }
}
