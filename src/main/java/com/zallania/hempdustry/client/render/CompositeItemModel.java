package com.zallania.hempdustry.client.render;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

/**
 * Item model that merges the quads of several part models into one. The
 * quads are collected once at construction. The frame model supplies the
 * flags, particle sprite and display transforms.
 */
public final class CompositeItemModel implements class_1087 {
    private final class_1087 frame;
    private final List<class_777> unculled;
    private final Map<class_2350, List<class_777>> culled = new EnumMap<>(class_2350.class);

    /**
     * Part order sets quad order. With no parts, every list is empty, so the model draws nothing.
     */
    public CompositeItemModel(class_1087 frame, List<class_1087> parts) {
        this.frame = frame;

        // Collect every part's quads once, with a fixed seed, for the
        // unculled pass and for each face.
        class_5819 random = class_5819.method_43049(42L);
        List<class_777> faceless = new ArrayList<>();
        for (class_1087 part : parts) {
            faceless.addAll(part.method_4707(null, null, random));
        }
        // List.copyOf keeps callers from changing the shared lists. It throws if a part returns a
        // null quad.
        this.unculled = List.copyOf(faceless);

        // The same random continues from the unculled pass, so each side draws from a later point
        // in the seeded sequence. The result is still the same on every construction.
        for (class_2350 side : class_2350.values()) {
            List<class_777> quads = new ArrayList<>();
            for (class_1087 part : parts) {
                quads.addAll(part.method_4707(null, side, random));
            }
            this.culled.put(side, List.copyOf(quads));
        }
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random) {
        // Every side is put in the map, so a non-null side never yields null.
        return side == null ? this.unculled : this.culled.get(side);
    }

    @Override
    public boolean method_4708() {
        return this.frame.method_4708();
    }

    @Override
    public boolean method_4712() {
        return this.frame.method_4712();
    }

    @Override
    public boolean method_24304() {
        return this.frame.method_24304();
    }

    public boolean method_4713() {
        return false;
    }

    @Override
    public class_1058 method_4711() {
        return this.frame.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return this.frame.method_4709();
    }

    @Override
    public class_806 method_4710() {
        // Fixed, not taken from the frame like the other getters.
        return class_806.field_4292;
    }
}
