package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: the client's player, a spectator or not. */
public class class_746 {
    /** Set by the host. */
    public boolean spectator;

    public boolean method_7325() {
        return spectator;
    }
}
