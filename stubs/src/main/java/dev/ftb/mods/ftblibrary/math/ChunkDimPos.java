// Stand-in.
package dev.ftb.mods.ftblibrary.math;

public record ChunkDimPos(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension, int x, int z) {
}
