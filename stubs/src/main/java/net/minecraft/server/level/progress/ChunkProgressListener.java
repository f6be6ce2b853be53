// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.progress.ChunkProgressListener.
package net.minecraft.server.level.progress;

public interface ChunkProgressListener {
}
