// Stand-in of the host server (see README.md).
package org.bukkit.event;

public abstract class Event {
}
