package com.zallania.hempdustry.util;

/** NBT tag-type ids: vanilla's numbers, plus a sentinel matching any numeric tag in queries. */
public final class NbtTypes {

    /**
     * Must equal vanilla's tag ids, since they are compared against them.
     */
    public static final int STRING = 8;
    public static final int LIST = 9;
    public static final int COMPOUND = 10;
    /** Sentinel: match any numeric tag type when querying a key. Never a real tag type. */
    public static final int ANY_NUMERIC = 99;

    /**
     * Holder for constants; no instances.
     */
    private NbtTypes() {
    }
}
