/*
 * Server-to-client packet that opens the naming screen with the number of selected columns and a
 * name to prefill.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenNameScreenPayload(int columns, String defaultName) implements CustomPacketPayload {
	public static final Type<OpenNameScreenPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MOD_ID, "open_name_screen"));
	/**
	 * Written as an int followed by a UTF string, and the decoder reads them in that order.
	 */
	public static final StreamCodec<FriendlyByteBuf, OpenNameScreenPayload> STREAM_CODEC = StreamCodec.ofMember(
			(p, buf) -> buf.writeInt(p.columns).writeUtf(p.defaultName), buf -> new OpenNameScreenPayload(buf.readInt(), buf.readUtf()));

	@Override
	public Type<OpenNameScreenPayload> type() { return TYPE; }
}
