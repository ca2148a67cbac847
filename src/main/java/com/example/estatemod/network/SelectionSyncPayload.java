/*
 * Server-to-client packet carrying the wand's selected columns and whether the last click removed
 * one; SelectionRenderer draws from it.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SelectionSyncPayload(List<BlockPos> markers, boolean justRemoved) implements CustomPacketPayload {
	public static final Type<SelectionSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MOD_ID, "selection_sync"));
	public static final StreamCodec<FriendlyByteBuf, SelectionSyncPayload> STREAM_CODEC = StreamCodec.ofMember((p, buf) -> {
		// The count comes first so the decoder knows how many positions to read before the flag.
		buf.writeInt(p.markers.size());
		p.markers.forEach(buf::writeBlockPos);
		buf.writeBoolean(p.justRemoved);
	}, buf -> {
		List<BlockPos> markers = new ArrayList<>();
		// Counts down from the written size, so a size of zero or less reads no positions.
		for (int i = buf.readInt(); i > 0; i--) markers.add(buf.readBlockPos());
		// The flag is read after every position, matching the order it was written in.
		return new SelectionSyncPayload(markers, buf.readBoolean());
	});

	@Override
	public Type<SelectionSyncPayload> type() { return TYPE; }
}
