// Stand-in of the host server (see README.md).
package org.bukkit.event;

public interface Listener {
}
