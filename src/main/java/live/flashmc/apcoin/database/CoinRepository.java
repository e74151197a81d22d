/*
 * Stores coin balances in an SQLite file in the plugin's data folder, one row per player UUID. The
 * constructor opens the single connection and creates the table. The three synchronized methods
 * share that connection, so calls from different threads run one at a time. Every SQLException is
 * rethrown unchecked.
 */
package live.flashmc.apcoin.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import live.flashmc.apcoin.ApCoin;

import org.bukkit.Bukkit;

public class CoinRepository {

    private final Connection connection;

    public CoinRepository(ApCoin plugin) {
        // The folder must exist before SQLite can create coins.db inside it.
        plugin.getDataFolder().mkdirs();
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + plugin.getDataFolder() + "/coins.db");
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS coins (uuid TEXT PRIMARY KEY, balance INTEGER)");
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized long getCoins(UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT balance FROM coins WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            ResultSet result = statement.executeQuery();
            // A UUID with no row reads as 0, not as an error.
            return result.next() ? result.getLong(1) : 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void setCoins(UUID uuid, long amount) {
        // REPLACE inserts or overwrites the row keyed by uuid, so setting the same player twice
        // still leaves one row.
        try (PreparedStatement statement = connection.prepareStatement("REPLACE INTO coins VALUES (?, ?)")) {
            statement.setString(1, uuid.toString());
            statement.setLong(2, amount);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized Map<String, Long> getTopPlayers(int limit) {
        Map<String, Long> top = new LinkedHashMap<>();
        try (PreparedStatement statement = connection.prepareStatement("SELECT uuid, balance FROM coins ORDER BY balance DESC LIMIT ?")) {
            statement.setInt(1, limit);
            ResultSet result = statement.executeQuery();
            while (result.next()) {
                String uuid = result.getString(1);
                String name = Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName();
                // A player with no known name is keyed by their UUID string, and the LinkedHashMap
                // keeps the descending balance order.
                top.put(name == null ? uuid : name, result.getLong(2));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return top;
    }
}
