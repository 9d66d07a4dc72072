package com.zallania.hempdustry.entity;

import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.item.ModItems;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.class_1428;
import net.minecraft.class_1453;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

/**
 * Lets birds take hemp seeds as food.
 */
public final class ModAnimalFood {

    private ModAnimalFood() {
    }

    /**
     * Changes shared static fields in place. Anything that copied field_6742 before this call
     * keeps the old ingredient.
     */
    public static void register() {
        Hempdustry.LOGGER.info("Feeding hemp seeds to the birds for hempdustry");

        // Add the hemp seeds to the parrot's food items.
        class_1453.field_6825.addAll(ModItems.hempSeeds());

        // Rebuild the chicken's ingredient from its current matching stacks with the seeds added.
        class_1428.field_6742 = class_1856.method_26964(
                Stream.concat(
                        Arrays.stream(class_1428.field_6742.method_8105()),
                        ModItems.hempSeeds().stream().map(class_1799::new)
                ).filter(s -> !s.method_7960()).distinct());
    }
}
