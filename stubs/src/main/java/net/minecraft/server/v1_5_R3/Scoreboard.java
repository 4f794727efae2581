// Stand-in of the host (see README.md), as v1_5_R3 names it.
package net.minecraft.server.v1_5_R3;

public class Scoreboard extends net.minecraft.server.Scoreboard {
}
