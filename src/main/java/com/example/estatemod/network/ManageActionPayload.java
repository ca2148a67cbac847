/*
 * Client-to-server packet for one management action on a region. It carries the region id and an
 * action name ("rename", "sell", "rent", "build" or "interact"). It also carries a text that only
 * rename uses, an amount used by sell and rent, and a flag used by the two toggles.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ManageActionPayload(UUID regionId, String action, String text, double amount, boolean flag) implements CustomPacketPayload {
	public static final Type<ManageActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MOD_ID, "manage_action"));
	/**
	 * The encoder and decoder handle the fields in the same order; changing one without the other
	 * breaks decoding.
	 */
	public static final StreamCodec<FriendlyByteBuf, ManageActionPayload> STREAM_CODEC = StreamCodec.ofMember(
			(p, buf) -> buf.writeUUID(p.regionId).writeUtf(p.action).writeUtf(p.text).writeDouble(p.amount).writeBoolean(p.flag),
			buf -> new ManageActionPayload(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readDouble(), buf.readBoolean()));

	@Override
	public Type<ManageActionPayload> type() { return TYPE; }
}
