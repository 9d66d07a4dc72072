package com.zallania.hempdustry.platform;

import java.util.ServiceLoader;

/** The loader's implementations of the platform interfaces, found through META-INF/services. */
public final class Services {
    public static final Registration REGISTRATION = load(Registration.class);
    public static final Events EVENTS = load(Events.class);
    public static final AddonEvents ADDON_EVENTS = load(AddonEvents.class);
    public static final ItemTransfer ITEM_TRANSFER = load(ItemTransfer.class);
    public static final Menus MENUS = load(Menus.class);
    public static final Platform PLATFORM = load(Platform.class);
    public static final PlayerData PLAYER_DATA = load(PlayerData.class);

    private Services() {}

    /** The one implementation of the type that META-INF/services names. */
    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
