// Stand-in: a payload goes through its codec to the other side, the client only for its player.
package net.neoforged.neoforge.network;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.*;

public class PacketDistributor {
	public static final Map<CustomPacketPayload.Type<?>, Channel<?>> TO_CLIENT = new HashMap<>();
	public static final Map<CustomPacketPayload.Type<?>, Channel<?>> TO_SERVER = new HashMap<>();
	public record Channel<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
	public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) {
		// Delivers at once, and only if this is the client's current player.
		if (Minecraft.getInstance().connectedAs == player) deliver(TO_CLIENT, payload, player);
	}
	public static void sendToServer(CustomPacketPayload payload) { deliver(TO_SERVER, payload, Minecraft.getInstance().connectedAs); }
	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(Map<CustomPacketPayload.Type<?>, Channel<?>> channels, T payload, Player player) {
		Channel<T> channel = (Channel<T>) channels.get(payload.type());
		FriendlyByteBuf buffer = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
		channel.codec().encode(buffer, payload);
		channel.handler().handle(channel.codec().decode(buffer), new IPayloadContext() {
			public Player player() { return player; }
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				// Runs at once; NeoForge queues it for the main thread.
				task.run();
				return CompletableFuture.completedFuture(null);
			}
		});
	}
}
