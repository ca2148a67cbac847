/*
 * Server-to-client packet holding a snapshot of one region for the manage screen. It carries the
 * id, the name, the status as its enum constant name, the sale and rent amounts, and the two
 * tenant flags.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenManageScreenPayload(UUID regionId, String name, String status, double salePrice, double rentAmount,
		boolean tenantCanBuild, boolean tenantCanInteract) implements CustomPacketPayload {
	public static final Type<OpenManageScreenPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MOD_ID, "open_manage_screen"));
	/**
	 * Both sides must list the seven fields in the same order; if reordered, the two doubles or
	 * the two booleans would swap without any error.
	 */
	public static final StreamCodec<FriendlyByteBuf, OpenManageScreenPayload> STREAM_CODEC = StreamCodec.ofMember(
			(p, buf) -> buf.writeUUID(p.regionId).writeUtf(p.name).writeUtf(p.status).writeDouble(p.salePrice)
					.writeDouble(p.rentAmount).writeBoolean(p.tenantCanBuild).writeBoolean(p.tenantCanInteract),
			buf -> new OpenManageScreenPayload(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readDouble(), buf.readDouble(),
					buf.readBoolean(), buf.readBoolean()));

	@Override
	public Type<OpenManageScreenPayload> type() { return TYPE; }
}
