// Stand-in for Minecraft's ItemStack: a count of one item, with components over the item's defaults.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private DataComponentMap patch = DataComponentMap.EMPTY;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
    }

    /** A saved stack, {id, Count, tag}; an id no item has gives an empty stack. */
    public static ItemStack of(CompoundTag saved) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(saved.getString("id"))), saved.getByte("Count"));
        if (saved.contains("tag", Tag.TAG_COMPOUND)) {
            stack.tag = saved.getCompound("tag");
        }
        return stack;
    }

    /** The stack's saved data, or null. */
    public CompoundTag getTag() {
        return tag;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        for (Item tagged : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
            if (tagged == getItem()) {
                return true;
            }
        }
        return false;
    }

    public int getMaxStackSize() {
        // Uses the item's default and ignores any size set on the stack, unlike Minecraft, which
        // reads the stack's max stack size component.
        return item.getDefaultMaxStackSize();
    }

    public <T> T get(DataComponentType<? extends T> type) {
        return patch.has(type) ? patch.get(type) : item.components().get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        patch = DataComponentMap.builder().addAll(patch).set(type, value).build();
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch = patch;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && Objects.equals(a.patch, b.patch);
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
