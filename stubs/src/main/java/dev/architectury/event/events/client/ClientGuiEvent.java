package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Stand-in for Architectury's ClientGuiEvent: the event fired when the HUD is drawn each frame. */
public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = new Event<>(listeners -> (graphics, tickCounter) -> listeners.forEach(listener -> listener.renderHud(graphics, tickCounter)));

    @FunctionalInterface
    interface RenderHud {
        void renderHud(class_332 graphics, class_9779 tickCounter);
    }
}
