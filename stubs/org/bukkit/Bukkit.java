// Stand-in for Paper's Bukkit class: its scheduler and the players it knows.
package org.bukkit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static final Map<UUID, String> NAMES = new ConcurrentHashMap<>();

    public static BukkitScheduler getScheduler() {
        return new BukkitScheduler();
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return new OfflinePlayer(uuid, NAMES.get(uuid));
    }
}
