// Stand-in for Minecraft's CompoundTag: named NBT values in memory, with deep copies, merging and the text form.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public void putByte(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public byte getTagType(String key) {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.getId();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** 99 matches any number type, as in vanilla. */
    public boolean contains(String key, int type) {
        int found = getTagType(key);
        return found == type || type == TAG_ANY_NUMERIC && found >= TAG_BYTE && found <= TAG_DOUBLE;
    }

    public byte getByte(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsByte() : 0;
    }

    public int getInt(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsInt() : 0;
    }

    /** The string, or "" when the key is missing or holds something else. */
    public String getString(String key) {
        return contains(key, TAG_STRING) ? tags.get(key).getAsString() : "";
    }

    /** The compound, or a new empty one (not put here) when the key is missing or holds something else. */
    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    /** The list, or a new empty one when the key is missing or its elements are of another type. */
    public ListTag getList(String key, int elementType) {
        if (contains(key, TAG_LIST)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.getElementType() == elementType) {
                return list;
            }
        }
        return new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.copy()));
        return copy;
    }

    /** Puts copies of the other's entries here; compounds present on both sides are merged in turn. */
    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> entry : other.tags.entrySet()) {
            Tag value = entry.getValue();
            if (value instanceof CompoundTag compound && contains(entry.getKey(), TAG_COMPOUND)) {
                getCompound(entry.getKey()).merge(compound);
            } else {
                tags.put(entry.getKey(), value.copy());
            }
        }
        return this;
    }

    @Override
    public String getAsString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            String key = entry.getKey();
            out.append(SIMPLE_VALUE.matcher(key).matches() ? key : StringTag.quoteAndEscape(key))
                    .append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
