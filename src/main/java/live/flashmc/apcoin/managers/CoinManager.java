/*
 * Serves coin balances from a concurrent map backed by a repository: a miss reads the repository
 * and caches the result, while each change updates the map first and writes through on an async
 * Bukkit task. Add, remove and has build on getCoins and setCoins, and load, save and unload move
 * a player's entry into and out of the map.
 */
package live.flashmc.apcoin.managers;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import live.flashmc.apcoin.ApCoin;
import live.flashmc.apcoin.database.CoinRepository;

import org.bukkit.Bukkit;

public class CoinManager {

    private final ApCoin plugin;
    private final CoinRepository repository;
    private final Map<UUID, Long> cache = new ConcurrentHashMap<>();

    public CoinManager(ApCoin plugin) {
        this.plugin = plugin;
        this.repository = new CoinRepository(plugin);
    }

    public long getCoins(UUID uuid) {
        Long cached = cache.get(uuid);
        if (cached != null) {
            return cached;
        }
        long balance = repository.getCoins(uuid);
        cache.put(uuid, balance);
        return balance;
    }

    public void setCoins(UUID uuid, long amount) {
        // Negative amounts are clamped, so setCoins(u, -5) stores 0.
        if (amount < 0) amount = 0;
        cache.put(uuid, amount);
        final long finalAmount = amount;
        // Tasks run in any order: only the cached value is written.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            synchronized (repository) {
                // A task whose value was replaced by a later set skips the write, and the lock
                // keeps these tasks from writing at the same time.
                if (Long.valueOf(finalAmount).equals(cache.get(uuid))) repository.setCoins(uuid, finalAmount);
            }
        });
    }

    public void addCoins(UUID uuid, long amount) {
        long current = getCoins(uuid);
        setCoins(uuid, current + amount);
    }

    public boolean removeCoins(UUID uuid, long amount) {
        long current = getCoins(uuid);
        // With 10 coins, removing 15 returns false and leaves the balance unchanged.
        if (current < amount) {
            return false;
        }
        setCoins(uuid, current - amount);
        return true;
    }

    public boolean hasCoins(UUID uuid, long amount) {
        return getCoins(uuid) >= amount;
    }

    public void loadPlayer(UUID uuid) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            long balance = repository.getCoins(uuid);
            // putIfAbsent keeps any value that was set or read while the lookup ran.
            cache.putIfAbsent(uuid, balance);
        });
    }

    public void savePlayer(UUID uuid) {
        if (!cache.containsKey(uuid)) return;
        // The balance is captured here, before the task runs, so unloadPlayer can drop the entry
        // straight after calling this.
        long balance = cache.get(uuid);
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> repository.setCoins(uuid, balance));
    }

    public void unloadPlayer(UUID uuid) {
        savePlayer(uuid);
        cache.remove(uuid);
    }

    public Map<UUID, Long> getCache() {
        return cache;
    }

    public CoinRepository getRepository() {
        return repository;
    }
}
