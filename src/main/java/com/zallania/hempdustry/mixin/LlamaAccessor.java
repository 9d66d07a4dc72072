/*
 * Static accessor for the llama's tracked integer key field_6995.
 */
package com.zallania.hempdustry.mixin;

import net.minecraft.class_1501;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the llama's tracked carpet color. */
@Mixin(class_1501.class)
public interface LlamaAccessor {

    @Accessor("field_6995")
    static class_2940<Integer> hempdustry$swagId() {
        // The body never runs once the mixin replaces it, so this throw fires only if the accessor
        // is not applied.
        throw new AssertionError();
    }
}
