// Stand-in of the host's game server (see README.md): a packet, printed as what the player receives.
package net.minecraft.server;

public abstract class Packet {
}
