// Stand-in for Minecraft's ProfilerFiller: the profiler a reload reports to (nothing is reported here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
