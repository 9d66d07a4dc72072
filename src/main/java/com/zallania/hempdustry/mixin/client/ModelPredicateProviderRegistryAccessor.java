/*
 * Exposes vanilla's per-item model predicate provider map, keyed by item and then by identifier,
 * through one static accessor that Mixin implements when it applies.
 */
package com.zallania.hempdustry.mixin.client;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1800;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to vanilla's registry of per-item model predicate providers.
 */
@Mixin(class_5272.class)
public interface ModelPredicateProviderRegistryAccessor {
    @Accessor("field_24448")
    static Map<class_1792, Map<class_2960, class_1800>> getItemSpecific() {
        // Mixin replaces this body with a read of the field, so it runs only if the mixin was not
        // applied.
        throw new AssertionError("mixin did not apply");
    }
}
