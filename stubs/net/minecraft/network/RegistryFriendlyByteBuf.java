// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer that may also write registry entries.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {

    public RegistryFriendlyByteBuf() {
    }

    public RegistryFriendlyByteBuf(byte[] written) {
        super(written);
    }
}
