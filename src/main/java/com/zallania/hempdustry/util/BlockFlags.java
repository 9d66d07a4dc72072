package com.zallania.hempdustry.util;

/**
 * Flag bits for block-state updates.
 */
public final class BlockFlags {

    /** Notify neighbour blocks of the change. */
    public static final int UPDATE_NEIGHBORS = 1;
    /** Send the change to clients. */
    public static final int UPDATE_CLIENTS = 2;
    /** Vanilla's default block-state update: neighbours and clients. */
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;
    /** Don't rerender the change on the client. */
    public static final int UPDATE_INVISIBLE = 4;
    /** Rerender immediately on the main thread. */
    public static final int UPDATE_IMMEDIATE = 8;
    /** UPDATE_ALL plus UPDATE_IMMEDIATE. */
    public static final int UPDATE_ALL_IMMEDIATE = UPDATE_ALL | UPDATE_IMMEDIATE;
    /** Skip neighbour shape updates. */
    public static final int UPDATE_KNOWN_SHAPE = 16;
    /** Keep neighbours broken by the change from dropping items. */
    public static final int UPDATE_SUPPRESS_DROPS = 32;

    /**
     * Constants only; combine them with |, e.g. UPDATE_ALL is 3, UPDATE_ALL_IMMEDIATE is 11,
     * UPDATE_ALL | UPDATE_INVISIBLE is 7.
     */
    private BlockFlags() {}
}
