// Stand-in of the host server (see README.md): a task on the scheduler's tick clock.
package org.bukkit.scheduler;

public class BukkitTask {

	final Runnable task;
	final long period;
	long due;
	boolean cancelled;

	BukkitTask(Runnable task, long due, long period) {
		this.task = task;
		this.due = due;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
