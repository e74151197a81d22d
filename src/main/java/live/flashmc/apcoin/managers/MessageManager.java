/*
 * Loads messages.yml from the plugin folder, copying the bundled default on first run, and turns
 * entries into Adventure components that use &-style color codes, after literal placeholder
 * replacement.
 */
package live.flashmc.apcoin.managers;

import java.io.File;

import live.flashmc.apcoin.ApCoin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

    private final ApCoin plugin;
    private File file;
    private FileConfiguration messages;

    public MessageManager(ApCoin plugin) {
        this.plugin = plugin;
        load();
    }

    public void load() {
        file = new File(plugin.getDataFolder(), "messages.yml");
        if (!file.exists()) {
            plugin.saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public void reload() {
        // Re-reads the file chosen by load without recopying the default, so paths the file lacks
        // fall back to the missing-message text.
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public String getString(String path) {
        // Absent paths give a notice naming the path rather than null.
        return messages.getString(path, "&cMissing message: " + path);
    }

    public Component getMessage(String path) {
        return LegacyComponentSerializer.legacyAmpersand().deserialize(getString(path));
    }

    public Component getMessage(String path, String placeholder, String value) {
        // Every occurrence is replaced literally, e.g. "&aYou have %amount%" with "%amount%" and
        // "50" becomes "&aYou have 50" before colors are parsed.
        String msg = getString(path).replace(placeholder, value);
        return LegacyComponentSerializer.legacyAmpersand().deserialize(msg);
    }

    public Component getMessage(String path, String p1, String v1, String p2, String v2) {
        // p1 is replaced before p2, so text that v1 brings in is also searched for p2.
        String msg = getString(path).replace(p1, v1).replace(p2, v2);
        return LegacyComponentSerializer.legacyAmpersand().deserialize(msg);
    }

    public FileConfiguration getMessages() {
        return messages;
    }
}
