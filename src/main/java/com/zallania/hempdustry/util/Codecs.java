/*
 * Holds static codec helpers: one builds size-checked list codecs, the other reads and writes a
 * status effect from named fields with defaults.
 */
package com.zallania.hempdustry.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_5699;
import net.minecraft.class_7923;

public final class Codecs {
	private Codecs() {}

	/**
	 * Errors on any list whose size falls outside min to max inclusive; for example min 1, max 4
	 * and five entries fails with "expected 1 to 4 entries, got 5".
	 */
	public static <E> Codec<List<E>> listOf(Codec<E> element, int min, int max) {
		return class_5699.method_48112(
				element.listOf(),
				list -> {
					if (list.size() >= min && list.size() <= max)
						return DataResult.success(list);

					return DataResult.error(() -> "expected " + (min == max ? String.valueOf(min) : (min + " to " + max)) + " entries, got " + list.size());
				}
		);
	}

	/**
	 * Missing amplifier and duration decode as 0, ambient as false, show_particles as true;
	 * encoding always writes show_icon, because its getter wraps the value in Optional.of, and the
	 * constructor takes duration before amplifier.
	 */
	public static final Codec<class_1293> MOB_EFFECT_INSTANCE = RecordCodecBuilder.create(i -> i.group(
			class_7923.field_41174.method_39673().fieldOf("id").forGetter(class_1293::method_5579),
			class_5699.field_33441.optionalFieldOf("amplifier", 0).forGetter(class_1293::method_5578),
			Codec.INT.optionalFieldOf("duration", 0).forGetter(class_1293::method_5584),
			Codec.BOOL.optionalFieldOf("ambient", false).forGetter(class_1293::method_5591),
			Codec.BOOL.optionalFieldOf("show_particles", true).forGetter(class_1293::method_5581),
			Codec.BOOL.optionalFieldOf("show_icon").forGetter(mobEffectInstance -> Optional.of(mobEffectInstance.method_5592()))
	).apply(i, (class_1291 mobEffect, Integer amplifier, Integer duration, Boolean ambient, Boolean particles, Optional<Boolean> icon) ->
			// a missing show_icon falls back to show_particles
			new class_1293(mobEffect, duration, amplifier, ambient, particles, icon.orElse(particles))));
}
