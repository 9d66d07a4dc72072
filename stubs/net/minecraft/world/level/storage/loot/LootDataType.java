// Stand-in for Minecraft's LootDataType: a kind of loot data, the data folder its files are in and
// how one parses (here only loot tables, with item entries).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public class LootDataType<T> {
    public static final LootDataType<LootTable> TABLE = new LootDataType<>("loot_table", LootDataType::table);

    private final String directory;
    private final Function<JsonElement, T> parser;

    private LootDataType(String directory, Function<JsonElement, T> parser) {
        this.directory = directory;
        this.parser = parser;
    }

    public static Stream<LootDataType<?>> values() {
        return Stream.of(TABLE);
    }

    public String directory() {
        return directory;
    }

    /**
     * Always present here, and the id is unused; Minecraft's returns empty and logs the id when
     * the JSON fails to parse, while here parser exceptions propagate.
     */
    public Optional<T> deserialize(Identifier id, JsonElement json) {
        return Optional.of(parser.apply(json));
    }

    private static LootTable table(JsonElement json) {
        LootTable.Builder table = LootTable.lootTable();
        for (JsonElement poolJson : json.getAsJsonObject().getAsJsonArray("pools")) {
            JsonObject pool = poolJson.getAsJsonObject();
            LootPool.Builder builder = LootPool.lootPool().name(pool.has("name") ? pool.get("name").getAsString() : null);
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                Identifier item = Identifier.parse(entry.getAsJsonObject().get("name").getAsString());
                builder.add(LootItem.lootTableItem(BuiltInRegistries.ITEM.getValue(item)));
            }
            table.withPool(builder);
        }
        return table.build();
    }
}
