// Stand-in of the host (see README.md), as v1_6_R2 names it.
package net.minecraft.server.v1_6_R2;

public class Scoreboard extends net.minecraft.server.Scoreboard {
}
