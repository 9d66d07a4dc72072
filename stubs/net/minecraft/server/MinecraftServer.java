// Stand-in for Minecraft's MinecraftServer: counts its ticks, nothing more.
package net.minecraft.server;

public class MinecraftServer {
    private int tickCount;

    public int getTickCount() {
        return tickCount;
    }

    public void tickServer() {
        tickCount++;
    }
}
