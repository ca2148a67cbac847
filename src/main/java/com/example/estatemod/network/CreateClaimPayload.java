/*
 * Client-to-server packet carrying only the name typed for a new region, encoded as one UTF
 * string. The columns come from the server's own selection.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CreateClaimPayload(String name) implements CustomPacketPayload {
	/**
	 * The id estatemod:create_claim pairs this packet with its handler on both sides.
	 */
	public static final Type<CreateClaimPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MOD_ID, "create_claim"));
	public static final StreamCodec<FriendlyByteBuf, CreateClaimPayload> STREAM_CODEC = StreamCodec.ofMember(
			(p, buf) -> buf.writeUtf(p.name), buf -> new CreateClaimPayload(buf.readUtf()));

	@Override
	public Type<CreateClaimPayload> type() { return TYPE; }
}
