/*
 * Rewrites saved block states, item stacks, and block entity, entity, painting, profession and
 * point of interest ids from the `ganjacraft` and `hempcraft` namespaces into their Hempdustry
 * replacements. The mappings come from a JSON table in the jar, loaded lazily once. Each public
 * lookup first checks the namespace and returns null for ids outside it, so callers can tell "not
 * one of theirs" apart from a converted value. An id in those namespaces that the table lacks is
 * logged once per kind and id, then replaced by a fallback: air, an empty stack, an empty
 * Optional, a vanilla painting, or no profession. Item conversion is recursive: `packed` runs
 * `item` on each stack stored in a `BlockEntityTag`, and `item` runs `packed` on its own result.
 */
package com.zallania.hempdustry.ganjacraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zallania.hempdustry.Hempdustry;
import com.zallania.hempdustry.util.NbtTypes;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * Converts saved GanjaCraft and Hemp-Craft data to Hempdustry, following the table bundled in the jar. Ids the table does not
 * know are reported once and left out of the world.
 */
public final class GanjaCraftWorlds {

    /**
     * This set is shared with the missing-mapping filter, so both decide with the same namespaces.
     */
    public static final Set<String> NAMESPACES = Set.of("ganjacraft", "hempcraft");

    private static final String TABLE = "/hempdustry/ganjacraft.json";

    private static volatile @Nullable Table table;

    private GanjaCraftWorlds() {}

    public static boolean isGanjaCraft(String id) {
        // The namespace must be non-empty: `ganjacraft:bud` passes, while `:bud`, `bud` and
        // `minecraft:stone` all fail.
        int colon = id.indexOf(':');
        return colon > 0 && NAMESPACES.contains(id.substring(0, colon));
    }

    /** The blockstate to use in place of it, or null if this is not one of theirs. */
    public static @Nullable BlockState block(CompoundTag saved) {
        // A tag without `Name` yields an empty string, which fails the namespace check and returns
        // null.
        String name = saved.getString("Name");
        if (!isGanjaCraft(name)) {
            return null;
        }
        BlockRule rule = table().blocks.get(name);
        if (rule == null) {
            unknown("block", name);
            // A block the table lacks becomes air, so it is removed from the world rather than
            // kept.
            return Blocks.AIR.defaultBlockState();
        }
        // A block saved without `Properties` converts from an empty compound and ends up with the
        // new block's defaults, plus any values the rule sets.
        return rule.convert(saved.getCompound("Properties"));
    }

    /**
     * The stack to use in place of it, or null if nothing changes. Stacks from other namespaces still have the items stored in
     * their block entity data converted.
     */
    public static @Nullable CompoundTag item(CompoundTag saved) {
        String id = saved.getString("id");
        if (!isGanjaCraft(id)) {
            // For other namespaces only the stored contents are checked, and null still means
            // nothing changed.
            return packed(saved);
        }
        ItemRule rule = table().items.get(id);
        if (rule == null) {
            unknown("item", id);
            return emptyStack();
        }
        CompoundTag converted = rule.convert(saved);
        // The converted stack's own stored items are converted too.
        CompoundTag inside = packed(converted);
        // `packed` returns null when nothing stored inside changed, and then the converted stack
        // itself is used.
        return inside != null ? inside : converted;
    }

    /**
     * Converts the items stored in a stack's {@code BlockEntityTag}, or returns null if none of them changed. Converted stacks
     * that end up empty are dropped.
     */
    private static @Nullable CompoundTag packed(CompoundTag saved) {
        CompoundTag tag = saved.getCompound("tag");
        CompoundTag blockEntity = tag.getCompound("BlockEntityTag");
        // Missing `tag`, `BlockEntityTag` or `Items` entries come back empty, so the loop does not
        // run and the method returns null.
        ListTag inside = blockEntity.getList("Items", NbtTypes.COMPOUND);

        boolean changed = false;
        ListTag converted = new ListTag();
        for (int i = 0; i < inside.size(); i++) {
            CompoundTag stack = inside.getCompound(i);
            // Calling `item` here means containers nested inside containers are converted all the
            // way down.
            CompoundTag becomes = item(stack);
            if (becomes == null) {
                converted.add(stack);
                continue;
            }
            changed = true;
            // Stacks with a count of zero or less are dropped from the list, including ids the
            // table lacks and rules that map to `minecraft:air`.
            if (becomes.getByte("Count") <= 0) {
                continue;
            }
            // The stored stack's slot is copied onto its replacement, so the converted item stays
            // in the same container slot.
            if (stack.contains("Slot")) {
                becomes.putByte("Slot", stack.getByte("Slot"));
            }
            converted.add(becomes);
        }
        if (!changed) {
            return null;
        }

        // The caller's tag is copied and not edited. Because some item changed, the nested
        // compounds exist, so the `getCompound` calls reach the copy's own compounds and `put`
        // lands in `out`.
        CompoundTag out = saved.copy();
        out.getCompound("tag").getCompound("BlockEntityTag").put("Items", converted);
        return out;
    }

    /** The id to use in place of it, empty if it is left out, or null if this is not one of theirs. */
    public static @Nullable Optional<String> blockEntity(String id) {
        if (!isGanjaCraft(id)) {
            return null;
        }
        Map<String, String> blockEntities = table().blockEntities;
        // A key that maps to JSON null means the id is deliberately left out with no warning. Only
        // a key that is absent is reported as unknown.
        if (!blockEntities.containsKey(id)) {
            unknown("block entity", id);
            return Optional.empty();
        }
        return Optional.ofNullable(blockEntities.get(id));
    }

    /** The id to use in place of it, empty if it is left out, or null if this is not one of theirs. */
    public static @Nullable Optional<String> entity(String id) {
        if (!isGanjaCraft(id)) {
            return null;
        }
        Map<String, String> entities = table().entities;
        if (!entities.containsKey(id)) {
            unknown("entity", id);
            return Optional.empty();
        }
        return Optional.ofNullable(entities.get(id));
    }

    public static @Nullable String painting(String motive) {
        if (!isGanjaCraft(motive)) {
            return null;
        }
        String painting = table().paintings.get(motive);
        if (painting == null) {
            unknown("painting", motive);
            // An unknown motive is swapped for a fixed vanilla one, so the painting survives
            // instead of being lost.
            return "minecraft:kebab";
        }
        return painting;
    }

    public static @Nullable String profession(String id) {
        if (!isGanjaCraft(id)) {
            return null;
        }
        String profession = table().professions.get(id);
        if (profession == null) {
            unknown("profession", id);
            // An unknown profession falls back to none, so the villager is kept.
            return "minecraft:none";
        }
        return profession;
    }

    public static @Nullable Optional<String> pointOfInterest(String id) {
        if (!isGanjaCraft(id)) {
            return null;
        }
        Map<String, String> points = table().pointsOfInterest;
        if (!points.containsKey(id)) {
            unknown("point of interest", id);
            return Optional.empty();
        }
        return Optional.ofNullable(points.get(id));
    }

    /**
     * A count of zero marks the stack as empty, and `packed` relies on that mark to drop it.
     */
    private static CompoundTag emptyStack() {
        CompoundTag empty = new CompoundTag();
        empty.putString("id", "minecraft:air");
        empty.putByte("Count", (byte) 0);
        return empty;
    }

    /**
     * The key is the kind plus the id, so the same id seen as both a block and an item gets one
     * warning each. Because the map is synchronized, `put` returns null to exactly one caller per
     * key.
     */
    private static final Map<String, Boolean> REPORTED = Collections.synchronizedMap(new HashMap<>());

    private static void unknown(String kind, String id) {
        if (REPORTED.put(kind + " " + id, Boolean.TRUE) == null) {
            Hempdustry.LOGGER.warn("{} {} {} has no Hempdustry equivalent; it is left out of this world",
                    id.startsWith("hempcraft:") ? "Hemp-Craft" : "GanjaCraft", kind, id);
        }
    }

    /**
     * This is double-checked locking on a volatile field: after the first load, reads take no
     * lock. If loading throws, `table` stays null and every later call tries again and throws
     * again.
     */
    static Table table() {
        Table loaded = table;
        if (loaded == null) {
            synchronized (GanjaCraftWorlds.class) {
                loaded = table;
                if (loaded == null) {
                    table = loaded = Table.load();
                }
            }
        }
        return loaded;
    }

    static final class Table {
        final Map<String, BlockRule> blocks = new HashMap<>();
        final Map<String, ItemRule> items = new HashMap<>();
        final Map<String, String> blockEntities = new HashMap<>();
        final Map<String, String> entities = new HashMap<>();
        final Map<String, String> paintings = new HashMap<>();
        final Map<String, String> professions = new HashMap<>();
        final Map<String, String> pointsOfInterest = new HashMap<>();

        static Table load() {
            Table out = new Table();
            try (InputStream in = GanjaCraftWorlds.class.getResourceAsStream(TABLE)) {
                // `getResourceAsStream` returns null for a missing resource, and that case is
                // reported as its own error.
                if (in == null) {
                    throw new IllegalStateException("The jar has no " + TABLE);
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject json = new Gson().fromJson(reader, JsonObject.class);
                    // The `blocks` and `items` sections are required, and a missing one fails here
                    // as "Could not read". The other sections go through `strings`, which skips
                    // any that are absent.
                    json.getAsJsonObject("blocks").entrySet()
                            .forEach(e -> out.blocks.put(e.getKey(), new BlockRule(e.getValue().getAsJsonObject())));
                    json.getAsJsonObject("items").entrySet()
                            .forEach(e -> out.items.put(e.getKey(), new ItemRule(e.getValue().getAsJsonObject())));
                    strings(json, "block_entities", out.blockEntities);
                    strings(json, "entities", out.entities);
                    strings(json, "paintings", out.paintings);
                    strings(json, "professions", out.professions);
                    strings(json, "points_of_interest", out.pointsOfInterest);
                }
            } catch (Exception broken) {
                throw new IllegalStateException("Could not read " + TABLE, broken);
            }
            return out;
        }

        private static void strings(JsonObject json, String section, Map<String, String> into) {
            if (!json.has(section)) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject(section).entrySet()) {
                // A JSON null is stored as a null value. For block entities, entities and points
                // of interest, that means "leave out silently".
                into.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        }
    }

    static final class BlockRule {
        private final String to;
        private final Map<String, String> set = new HashMap<>();
        private final Map<String, String> rename = new HashMap<>();
        private final Map<String, Map<String, String>> values = new HashMap<>();

        BlockRule(JsonObject json) {
            to = json.get("to").getAsString();
            if (json.has("set")) {
                json.getAsJsonObject("set").entrySet().forEach(e -> set.put(e.getKey(), e.getValue().getAsString()));
            }
            if (json.has("rename")) {
                json.getAsJsonObject("rename").entrySet().forEach(e -> rename.put(e.getKey(), e.getValue().getAsString()));
            }
            if (json.has("values")) {
                json.getAsJsonObject("values").entrySet().forEach(property -> {
                    Map<String, String> map = new HashMap<>();
                    property.getValue().getAsJsonObject().entrySet()
                            .forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    values.put(property.getKey(), map);
                });
            }
        }

        BlockState convert(CompoundTag oldProperties) {
            // The target block is looked up on every call, from the id the table gave.
            Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(to));
            BlockState state = block.defaultBlockState();
            Map<String, String> wanted = new HashMap<>();
            // Renames are applied first and value maps are looked up under the new name. For
            // example, with rename `lit` to `active` and values `active: {true: on}`, an old
            // `lit=true` becomes `active=on`.
            for (String key : oldProperties.getAllKeys()) {
                String name = rename.getOrDefault(key, key);
                String value = oldProperties.getString(key);
                Map<String, String> byValue = values.get(name);
                wanted.put(name, byValue != null ? byValue.getOrDefault(value, value) : value);
            }
            // What the mapping sets wins over whatever the old block had to say about it.
            wanted.putAll(set);
            for (Map.Entry<String, String> entry : wanted.entrySet()) {
                // Properties the new block does not have are skipped, and values that fail to
                // parse leave the block's default in place.
                Property<?> property = block.getStateDefinition().getProperty(entry.getKey());
                if (property != null) {
                    state = with(state, property, entry.getValue());
                }
            }
            return state;
        }

        private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
            // The property parses the string into its own type. An empty result means the value is
            // invalid, and the state is returned unchanged.
            return property.getValue(value).map(parsed -> state.setValue(property, parsed)).orElse(state);
        }
    }

    static final class ItemRule {
        private final String to;
        private final @Nullable CompoundTag tag;
        private final int count;

        ItemRule(JsonObject json) {
            to = json.get("to").getAsString();
            // A count of -1 means the rule leaves the stack's count alone.
            count = json.has("count") ? json.get("count").getAsInt() : -1;
            CompoundTag parsed = null;
            if (json.has("tag")) {
                try {
                    parsed = TagParser.parseTag(json.get("tag").getAsString());
                } catch (CommandSyntaxException broken) {
                    // A tag string that will not parse fails the table load and names the target
                    // id.
                    throw new IllegalStateException("Bad tag for " + to + ": " + broken.getMessage(), broken);
                }
            }
            tag = parsed;
        }

        CompoundTag convert(CompoundTag saved) {
            if ("minecraft:air".equals(to)) {
                // A rule that maps to air yields an empty stack, which the stored-items conversion
                // then drops.
                return emptyStack();
            }
            CompoundTag out = saved.copy();
            out.putString("id", to);
            if (count > 0) {
                // The old count is treated as at least 1, then multiplied and capped at 64. With
                // count 4: 3 becomes 12, 20 becomes 80 and is capped to 64, and 0 becomes 4.
                out.putByte("Count", (byte) Math.min(64, Math.max(1, saved.getByte("Count")) * count));
            }
            if (tag != null) {
                // the rule's tag is merged over the stack's own, so its entries win
                CompoundTag merged = out.contains("tag", NbtTypes.COMPOUND) ? out.getCompound("tag") : new CompoundTag();
                // The rule's tag is copied before merging, so stacks never share it or change it.
                // `merged` is the stack's own tag inside `out` when one exists.
                merged.merge(tag.copy());
                out.put("tag", merged);
            }
            return out;
        }
    }
}
