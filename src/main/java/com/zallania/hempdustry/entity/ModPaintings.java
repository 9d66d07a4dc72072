/*
 * Registers seven painting variants under the hempdustry namespace, each held in a static final
 * field that is filled by the private register helper when the class first loads. Calling
 * registerPaintings triggers that load, so the registration happens then rather than in the log
 * call itself.
 */
package com.zallania.hempdustry.entity;

import com.zallania.hempdustry.Hempdustry;

import net.minecraft.class_1535;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's painting variants.
 */
public final class ModPaintings {

    private ModPaintings() {
    }

    public static final class_1535 B_RAPPAZ = register("b_rappaz", 4, 4);
    public static final class_1535 BROWNIE_MARY = register("brownie_mary", 4, 4);
    public static final class_1535 HENDRIX = register("hendrix", 2, 2);
    public static final class_1535 MARLEY = register("marley", 2, 2);
    public static final class_1535 PINEAPPLE_EXPRESS = register("pineapple_express", 2, 3);
    public static final class_1535 RIHANNA = register("rihanna", 1, 2);
    public static final class_1535 SNOOP = register("snoop", 3, 3);

    /**
     * Sizes are given in blocks and multiplied by 16, so pineapple_express at 2 by 3 becomes 32 by
     * 48. The field keeps whatever the registry call returns for the new id.
     */
    private static class_1535 register(String name, int widthBlocks, int heightBlocks) {
        return class_2378.method_10230(class_7923.field_41182,
                new class_2960("hempdustry", name),
                new class_1535(16 * widthBlocks, 16 * heightBlocks));
    }

    /** Forces this class to load so the paintings above get registered. */
    public static void registerPaintings() {
        Hempdustry.LOGGER.info("Registering Paintings for hempdustry");
    }
}
