/*
 * Command-line demo: each name=amount argument adds that amount to a player whose UUID comes from
 * the name and prints the new balance. It then prints the top three and saves balances.
 */
package live.flashmc.apcoin;

import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class Example {

    public static void main(String[] args) {
        ApCoin plugin = new ApCoin();
        plugin.onEnable();
        PlaceholderExpansion expansion = PlaceholderExpansion.get("apcoin");
        for (String arg : args) {
            String[] pair = arg.split("=");
            // nameUUIDFromBytes gives the same UUID for the same name on every run.
            OfflinePlayer player = new OfflinePlayer(UUID.nameUUIDFromBytes(pair[0].getBytes()), pair[0]);
            plugin.getCoinManager().addCoins(player.getUniqueId(), Long.parseLong(pair[1]));
            System.out.println(pair[0] + ": " + expansion.onRequest(player, "balance"));
        }
        for (int i = 1; i <= 3; i++) {
            System.out.println("#" + i + " " + expansion.onRequest(null, "top_" + i + "_name") + ": "
                    + expansion.onRequest(null, "top_" + i + "_coins"));
        }
        plugin.onDisable();
    }
}
