/*
 * Armor item whose color comes from the color entry of the stack's display compound, falling back
 * to a fixed hemp tint.
 */
package com.zallania.hempdustry.item.custom;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_4057;

public class HempClothItem extends class_4057 {

    public HempClothItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    @Override
    public int method_7800(class_1799 stack) {
        class_2487 nbt = stack.method_7941("display");
        // A missing display compound, or a color entry that fails the type check, yields the
        // default below.
        if (nbt != null && nbt.method_10573("color", 99)) {
            return nbt.method_10550("color");
        }
        return 0xFFDFB7; // Default hemp color
    }
}
