// Stand-in of the Bukkit API's scheduler, not the real one.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	// Each task with the tick of its next run and its period.
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long ticks;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// A delay of 0 never fires here. Bukkit's fires next tick.
		tasks.put(task, new long[] { ticks + delay, period });
	}

	// Advances count ticks, 20 to a second.
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
				if (task.getValue()[0] == ticks) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
		}
	}
}
