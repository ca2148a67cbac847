/*
 * Wires the mod together when it loads. The constructor registers content, the server config spec
 * and the payload handlers on the mod bus. It then hooks game-bus events: the FTB Chunks bypass is
 * initialised as the server starts, rent and the bypass advance on every server tick, and the
 * bypass is told about each logout. Client screen and world-render hooks are added last, behind a
 * distribution check.
 */
package com.example.estatemod;

import com.example.estatemod.client.SelectionRenderer;
import com.example.estatemod.client.screen.RealtorScreen;
import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.event.WandEventHandler;
import com.example.estatemod.ftbchunks.FTBChunksBypass;
import com.example.estatemod.network.ServerNetworkHandler;
import com.example.estatemod.registry.ModRegistries;
import com.example.estatemod.rent.RentScheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod(EstateMod.MOD_ID)
public class EstateMod {
	/**
	 * Namespace used for every payload type id and as the logger's name.
	 */
	public static final String MOD_ID = "estatemod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public EstateMod(IEventBus modBus, ModContainer container) {
		ModRegistries.register(modBus);
		container.registerConfig(ModConfig.Type.SERVER, EstateConfig.SPEC);
		// Payload handlers are registered through the mod bus, which fires
		// RegisterPayloadHandlersEvent before any connection can use them.
		modBus.addListener(ServerNetworkHandler::register);

		NeoForge.EVENT_BUS.register(new WandEventHandler());
		NeoForge.EVENT_BUS.addListener((ServerStartingEvent e) -> FTBChunksBypass.init());
		// The Post phase runs after the tick's own work, so rent and bypass logic see that tick's
		// finished world state.
		NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) -> {
			RentScheduler.tick(e.getServer());
			FTBChunksBypass.tick(e.getServer());
		});
		NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent e) -> {
			// Only server-side players are passed on, because the bypass takes a ServerPlayer.
			if (e.getEntity() instanceof ServerPlayer player) FTBChunksBypass.onLogout(player);
		});
		// Screens and rendering exist only on a client; a dedicated server never loads them.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			modBus.addListener((RegisterMenuScreensEvent e) -> e.register(ModRegistries.REALTOR_MENU.get(), RealtorScreen::new));
			NeoForge.EVENT_BUS.addListener(SelectionRenderer::onRenderLevel);
		}
	}
}
