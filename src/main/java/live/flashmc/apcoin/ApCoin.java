/*
 * Plugin entry point: enable builds the coin and message managers and registers the placeholder
 * expansion, and disable writes each cached balance to the repository.
 */
package live.flashmc.apcoin;

import live.flashmc.apcoin.managers.CoinManager;
import live.flashmc.apcoin.managers.MessageManager;
import live.flashmc.apcoin.placeholders.ApCoinExpansion;

import org.bukkit.plugin.java.JavaPlugin;

public class ApCoin extends JavaPlugin {

    private CoinManager coinManager;
    private MessageManager messageManager;

    @Override
    public void onEnable() {
        coinManager = new CoinManager(this);
        messageManager = new MessageManager(this);
        new ApCoinExpansion(this).register();
    }

    @Override
    public void onDisable() {
        // Balances held only in the cache reach the database here, so they survive a restart;
        // onEnable must run first or coinManager is null.
        coinManager.getCache().forEach(coinManager.getRepository()::setCoins);
    }

    public CoinManager getCoinManager() {
        return coinManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }
}
