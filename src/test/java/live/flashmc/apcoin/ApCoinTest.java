/*
 * JUnit tests of the plugin, each starting from a deleted database and messages file. They cover
 * balance rules and cache persistence across a restart, placeholder results including out-of-range
 * ranks, and message substitution with its missing-key fallback.
 */
package live.flashmc.apcoin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.OfflinePlayer;
import org.junit.Before;
import org.junit.Test;

public class ApCoinTest {

    private final File messagesFile = new File("plugins/ApCoin/messages.yml");
    private final OfflinePlayer alice = new OfflinePlayer(UUID.randomUUID(), "Alice");
    /**
     * A named OfflinePlayer registers its name with the stub server, so Bob resolves by name in
     * the leaderboard.
     */
    private final UUID bob = new OfflinePlayer(UUID.randomUUID(), "Bob").getUniqueId();
    private ApCoin plugin;

    @Before
    public void clear() {
        new File("plugins/ApCoin/coins.db").delete();
        messagesFile.delete();
        start();
    }

    private void start() {
        plugin = new ApCoin();
        plugin.onEnable();
    }

    @Test
    public void balances() {
        var coins = plugin.getCoinManager();
        coins.addCoins(bob, 50);
        assertFalse(coins.removeCoins(bob, 80));
        // With 50 held, removing 80 fails and changes nothing, so removing 20 leaves exactly 30.
        assertTrue(coins.removeCoins(bob, 20) && coins.hasCoins(bob, 30) && !coins.hasCoins(bob, 31));
        coins.addCoins(bob, -40);
        assertEquals(0, coins.getRepository().getCoins(bob));
        coins.getCache().put(bob, 9L);
        // After unloading, loading must read 9 back, so unloading is expected to save the cached
        // value.
        coins.unloadPlayer(bob);
        assertNull(coins.getCache().get(bob));
        coins.loadPlayer(bob);
        assertEquals(9L, (long) coins.getCache().get(bob));
        coins.getCache().put(bob, 7L);
        // A second load must not replace the cached 7, which onDisable then saves and a fresh
        // start reads back.
        coins.loadPlayer(bob);
        plugin.onDisable();
        start();
        assertEquals(7, plugin.getCoinManager().getCoins(bob));
    }

    @Test
    public void placeholders() {
        var expansion = PlaceholderExpansion.get("apcoin");
        plugin.getCoinManager().setCoins(alice.getUniqueId(), 50);
        plugin.getCoinManager().setCoins(bob, 120);
        assertEquals("50", expansion.onRequest(alice, "balance"));
        assertEquals("0", expansion.onRequest(null, "balance"));
        // Bob's 120 beats Alice's 50, so Bob is rank 1 and rank 2 holds 50 coins.
        assertEquals("Bob", expansion.onRequest(null, "top_1_name"));
        assertEquals("50", expansion.onRequest(null, "top_2_coins"));
        for (String params : new String[] {"top_0_name", "top_3_name", "top_x_name"}) {
            // Rank 0, rank 3 of only two players, and a non-numeric rank each give an empty
            // string.
            assertEquals("", expansion.onRequest(null, params));
        }
        assertNull(expansion.onRequest(null, "unknown"));
    }

    @Test
    public void messages() throws Exception {
        assertTrue(messagesFile.exists());
        Files.writeString(messagesFile.toPath(), "paid: '&aPaid %amount% to %player%'");
        var messages = plugin.getMessageManager();
        messages.reload();
        assertEquals("\u00a7aPaid 5 to Bob", LegacyComponentSerializer.legacySection()
                .serialize(messages.getMessage("paid", "%amount%", "5", "%player%", "Bob")));
        assertEquals("&cMissing message: gone", messages.getString("gone"));
    }
}
