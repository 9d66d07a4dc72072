// Stand-in for NeoForge's ClientPlayerNetworkEvent: game-bus events of the client player's connection; here its login.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** Posted each time the client player logs in to a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
