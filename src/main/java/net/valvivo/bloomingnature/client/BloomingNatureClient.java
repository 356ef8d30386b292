/*
 * Client start-up shared by the platforms: preInitClient sets up the sink fog, and initClient
 * starts the sink overlay and hooks its drawing into every HUD render, passing that frame's
 * partial tick.
 */
package net.valvivo.bloomingnature.client;

import dev.architectury.event.events.client.ClientGuiEvent;

/** Shared client start-up, called by each platform's client entry point. */
public final class BloomingNatureClient {
    private BloomingNatureClient() {
    }

    /** Registers the sink fog. */
    public static void preInitClient() {
        SinkFog.init();
    }

    /**
     * Starts the sink overlay and draws it on the HUD each frame. The overlay fades by client
     * ticks, which run while the world's ticks are frozen, so the partial tick ignores the freeze.
     */
    public static void initClient() {
        SinkOverlay.init();
        ClientGuiEvent.RENDER_HUD.register((graphics, tickCounter) -> SinkOverlay.render(graphics, tickCounter.method_60637(true)));
    }
}
