package com.zallania.hempdustry.platform.client;

import java.util.ServiceLoader;

/** The loader's client implementation, found through META-INF/services. */
public final class ClientServices {
    public static final ClientRegistration CLIENT = load(ClientRegistration.class);

    private ClientServices() {}

    private static <T> T load(Class<T> type) {
        return ServiceLoader.load(type, ClientServices.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
