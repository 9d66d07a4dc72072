package com.zallania.hempdustry.item.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.Identifier;

/** Edibles whose effect comes some ticks after they are eaten; they are kept on the player. */
public final class EdibleScheduler {

    private EdibleScheduler() {
    }

    public static final Identifier PENDING_ID = Identifier.fromNamespaceAndPath("hempdustry", "pending_edibles");

    /** An eaten edible waiting for its effect: the edible's id and the game time it is due at. */
    public record Pending(Identifier edible, long due) {
        static final Codec<Pending> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Identifier.CODEC.fieldOf("edible").forGetter(Pending::edible),
                Codec.LONG.fieldOf("due").forGetter(Pending::due)
        ).apply(instance, Pending::new));
    }

    public static final Codec<List<Pending>> PENDING_CODEC = Pending.CODEC.listOf();
}
