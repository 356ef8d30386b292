package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_310;

/** Stand-in for Architectury's ClientTickEvent: the event fired after each client tick. */
public interface ClientTickEvent {
    Event<Client> CLIENT_POST = new Event<>(listeners -> client -> listeners.forEach(listener -> listener.tick(client)));

    @FunctionalInterface
    interface Client {
        void tick(class_310 client);
    }
}
