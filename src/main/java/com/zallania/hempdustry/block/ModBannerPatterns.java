/*
 * Holds one banner pattern constant, which is created and registered under its id in a static
 * initializer.
 */
package com.zallania.hempdustry.block;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.class_2378;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBannerPatterns {
    private ModBannerPatterns() {}

    public static final class_2960 HEMP_LEAF_ID =
            new class_2960("hempdustry", "hemp_leaf");
    public static final class_2582 HEMP_LEAF = class_2378.method_10230(
            class_7923.field_41165,
            HEMP_LEAF_ID,
            new class_2582(HEMP_LEAF_ID.toString()));

    /**
     * Calling this forces class initialization, which runs the HEMP_LEAF registration once; the
     * log line is the method's only work of its own.
     */
    public static void registerBannerPatterns() {
        Hempdustry.LOGGER.info("Registering Banner Patterns for hempdustry");
    }
}
