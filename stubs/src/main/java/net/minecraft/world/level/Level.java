// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
	private final ResourceKey<Level> dimension;
	public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected long gameTime;
	protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
	public ResourceKey<Level> dimension() { return dimension; }
	public long getGameTime() { return gameTime; }
	public MinecraftServer getServer() { return null; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}
	/**
	 * Always stores the state, drops any old block entity and returns true, even when the state is
	 * unchanged; flags are ignored and neighbours get no update, unlike the game.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		blockEntities.remove(pos);
		if (state.getBlock() instanceof EntityBlock entityBlock) {
			BlockEntity be = entityBlock.newBlockEntity(pos, state);
			be.setLevel(this);
			blockEntities.put(pos, be);
		}
		return true;
	}
}
