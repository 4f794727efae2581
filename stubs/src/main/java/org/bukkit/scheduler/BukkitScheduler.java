// Stand-in of the host server (see README.md): a tick clock from 0 that runs each task when it falls due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

	private long currentTick = 0;
	private final List<BukkitTask> tasks = new ArrayList<>();

	/** A period of 0 runs the task once; a delay under one tick waits for the next. */
	BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** Lets the ticks pass one by one, running the due tasks in the order they were scheduled. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<>(tasks)) {
				if (!task.cancelled && task.due == currentTick) {
					if (task.period > 0) {
						task.due += task.period;
					} else {
						task.cancel();
					}
					task.task.run();
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}
}
