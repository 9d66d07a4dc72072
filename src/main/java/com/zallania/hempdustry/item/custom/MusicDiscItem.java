/*
 * Thin subclass that passes the comparator output, sound, settings and length in seconds unchanged
 * to its parent.
 */
package com.zallania.hempdustry.item.custom;

import net.minecraft.class_1792;
import net.minecraft.class_1813;
import net.minecraft.class_3414;

public class MusicDiscItem extends class_1813 {
    public MusicDiscItem(int comparatorOutput, class_3414 sound, class_1792.class_1793 settings, int seconds) {
        super(comparatorOutput, sound, settings, seconds);
    }
}
