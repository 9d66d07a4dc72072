package com.zallania.hempdustry.platform.client;

import com.zallania.hempdustry.platform.Services;

/** The loader's client implementation, found through META-INF/services. */
public final class ClientServices {
    public static final ClientRegistration CLIENT = Services.load(ClientRegistration.class);

    private ClientServices() {}
}
