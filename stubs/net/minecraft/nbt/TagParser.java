// Stand-in for Minecraft's TagParser: reads the NBT text form (compounds, lists, int and long arrays, quoted and plain strings, typed numbers).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final String text;
    private int cursor;

    private TagParser(String text) {
        this.text = text;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.readStruct();
        parser.skipWhitespace();
        if (parser.cursor < text.length()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        skipWhitespace();
        while (peek() != '}') {
            String key = readString();
            if (key.isEmpty()) {
                throw error("Expected key");
            }
            expect(':');
            tag.put(key, readValue());
            if (!separator()) {
                break;
            }
        }
        expect('}');
        return tag;
    }

    private Tag readValue() throws CommandSyntaxException {
        skipWhitespace();
        if (peek() == '{') {
            return readStruct();
        }
        if (peek() == '[') {
            return readList();
        }
        boolean quoted = peek() == '"' || peek() == '\'';
        String value = readString();
        if (quoted) {
            return StringTag.valueOf(value);
        }
        if (value.isEmpty()) {
            throw error("Expected value");
        }
        return typed(value);
    }

    private Tag readList() throws CommandSyntaxException {
        expect('[');
        // Only int and long arrays are read here; vanilla also reads byte arrays written [B;...],
        // which fail to parse in this stub.
        if (text.startsWith("I;", cursor) || text.startsWith("L;", cursor)) {
            cursor += 2;
            return readArray(text.charAt(cursor - 2) == 'I' ? Tag.TAG_INT : Tag.TAG_LONG);
        }
        ListTag list = new ListTag();
        skipWhitespace();
        while (peek() != ']') {
            Tag element = readValue();
            if (!list.isEmpty() && element.getId() != list.getElementType()) {
                throw error("Can't insert " + element + " into a list of type " + list.getElementType());
            }
            list.add(element);
            if (!separator()) {
                break;
            }
        }
        expect(']');
        return list;
    }

    /** [I;1,2] or [L;1L,2L]: every element of the array's own type, as vanilla asks. */
    private Tag readArray(int type) throws CommandSyntaxException {
        List<Number> values = new ArrayList<>();
        skipWhitespace();
        while (peek() != ']') {
            Tag element = readValue();
            if (element.getId() != type) {
                throw error("Can't insert " + element + " into an array of type " + type);
            }
            values.add(((NumericTag) element).getAsNumber());
            if (!separator()) {
                break;
            }
        }
        expect(']');
        return type == Tag.TAG_INT
                ? new IntArrayTag(values.stream().mapToInt(Number::intValue).toArray())
                : new LongArrayTag(values.stream().mapToLong(Number::longValue).toArray());
    }

    private static Tag typed(String value) {
        try {
            if (FLOAT.matcher(value).matches()) {
                return FloatTag.valueOf(Float.parseFloat(value.substring(0, value.length() - 1)));
            }
            if (BYTE.matcher(value).matches()) {
                return ByteTag.valueOf(Byte.parseByte(value.substring(0, value.length() - 1)));
            }
            if (LONG.matcher(value).matches()) {
                return LongTag.valueOf(Long.parseLong(value.substring(0, value.length() - 1)));
            }
            if (SHORT.matcher(value).matches()) {
                return ShortTag.valueOf(Short.parseShort(value.substring(0, value.length() - 1)));
            }
            if (INT.matcher(value).matches()) {
                return IntTag.valueOf(Integer.parseInt(value));
            }
            if (DOUBLE.matcher(value).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(value.substring(0, value.length() - 1)));
            }
            if (DOUBLE_NO_SUFFIX.matcher(value).matches()) {
                return DoubleTag.valueOf(Double.parseDouble(value));
            }
            if ("true".equalsIgnoreCase(value)) {
                return ByteTag.valueOf((byte) 1);
            }
            if ("false".equalsIgnoreCase(value)) {
                return ByteTag.valueOf((byte) 0);
            }
        } catch (NumberFormatException ignored) {
            // out of range: read as a string, as vanilla does
        }
        return StringTag.valueOf(value);
    }

    /** A quoted string (backslash escapes a quote or a backslash), or a run of plain characters. */
    private String readString() throws CommandSyntaxException {
        skipWhitespace();
        char quote = peek();
        StringBuilder out = new StringBuilder();
        if (quote != '"' && quote != '\'') {
            while (cursor < text.length() && isPlain(text.charAt(cursor))) {
                out.append(text.charAt(cursor++));
            }
            return out.toString();
        }
        cursor++;
        while (cursor < text.length()) {
            char c = text.charAt(cursor++);
            if (c == quote) {
                return out.toString();
            }
            if (c == '\\') {
                if (cursor >= text.length() || text.charAt(cursor) != quote && text.charAt(cursor) != '\\') {
                    throw error("Invalid escape sequence");
                }
                c = text.charAt(cursor++);
            }
            out.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private static boolean isPlain(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private boolean separator() {
        skipWhitespace();
        if (peek() == ',') {
            cursor++;
            skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        skipWhitespace();
        if (peek() != c) {
            throw error("Expected '" + c + "'");
        }
        cursor++;
    }

    private char peek() {
        return cursor < text.length() ? text.charAt(cursor) : '\0';
    }

    private void skipWhitespace() {
        while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) {
            cursor++;
        }
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + text);
    }
}
