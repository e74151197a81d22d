/*
 * Exposes coin data to PlaceholderAPI under the apcoin identifier: a player's cached balance, and
 * entries of the repository's top list selected by rank and field.
 */
package live.flashmc.apcoin.placeholders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.flashmc.apcoin.ApCoin;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class ApCoinExpansion extends PlaceholderExpansion {

    private final ApCoin plugin;

    public ApCoinExpansion(ApCoin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "apcoin";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        if (params.equalsIgnoreCase("balance")) {
            // Without a player the balance placeholder shows 0.
            if (player == null) return "0";
            return String.valueOf(plugin.getCoinManager().getCoins(player.getUniqueId()));
        }

        // top_<position>_<name|balance|coins>
        if (params.startsWith("top_")) {
            String[] split = params.split("_");
            // Only three parts pass, e.g. top_3_name gives position 3 and field name, while top_3
            // or top_3_name_x give an empty string.
            if (split.length != 3) return "";

            int position;
            try {
                position = Integer.parseInt(split[1]);
                if (position <= 0) return "";
            } catch (NumberFormatException e) {
                return "";
            }

            // Only as many entries as the requested position are fetched, then taken in the map's
            // iteration order.
            List<Map.Entry<String, Long>> top = new ArrayList<>(plugin.getCoinManager().getRepository().getTopPlayers(position).entrySet());
            if (position > top.size()) {
                return "";
            }

            // Rank 3 maps to index 2.
            Map.Entry<String, Long> target = top.get(position - 1);
            return switch (split[2].toLowerCase()) {
                case "name" -> target.getKey();
                case "balance", "coins" -> String.valueOf(target.getValue());
                default -> "";
            };
        }

        // Any other parameter returns null, which PlaceholderAPI treats as an unknown placeholder.
        return null;
    }
}
