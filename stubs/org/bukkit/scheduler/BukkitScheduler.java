// Stand-in for Bukkit's scheduler: an "async" task runs at once on the calling thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        task.run();
    }
}
