// Stand-in for NeoForge's AdvancedOpenScreenPayload: the open-screen packet that carries menu data.
package net.neoforged.neoforge.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AdvancedOpenScreenPayload() implements CustomPacketPayload {
    public static final Type<AdvancedOpenScreenPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("neoforge", "advanced_open_screen"));
}
