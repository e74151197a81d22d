// Stand-in for PlaceholderAPI's PlaceholderExpansion: the host looks them up by identifier.
package me.clip.placeholderapi.expansion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    private static final Map<String, PlaceholderExpansion> REGISTERED = new ConcurrentHashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean persist() {
        return false;
    }

    /**
     * Always true in this stub; PlaceholderAPI's register can fail and return false.
     */
    public boolean register() {
        REGISTERED.put(getIdentifier(), this);
        return true;
    }

    public static PlaceholderExpansion get(String identifier) {
        return REGISTERED.get(identifier);
    }
}
