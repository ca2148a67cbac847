/*
 * Receives three kinds of server-sent payloads and turns each into a client action: opening the
 * claim naming screen, opening the claim management screen, or updating the selection markers in
 * SelectionRenderer. Every handler defers its work with enqueueWork, so screen and renderer state
 * change on the client's main thread rather than on the network thread.
 */
package com.example.estatemod.client;

import com.example.estatemod.client.screen.ClaimManageScreen;
import com.example.estatemod.client.screen.ClaimNameScreen;
import com.example.estatemod.network.OpenManageScreenPayload;
import com.example.estatemod.network.OpenNameScreenPayload;
import com.example.estatemod.network.SelectionSyncPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-side handlers for server-to-client payloads.
 */
public final class ClientNetworkHandler {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private ClientNetworkHandler() {}

    public static void handleOpenNameScreen(OpenNameScreenPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(
                new ClaimNameScreen(payload.columns(), payload.defaultName())));
    }

    public static void handleOpenManageScreen(OpenManageScreenPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(
                new ClaimManageScreen(payload)));
    }

    public static void handleSelectionSync(SelectionSyncPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> SelectionRenderer.setSelection(payload.markers(), payload.justRemoved()));
    }
}
