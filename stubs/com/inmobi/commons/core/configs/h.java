// Stand-in for the InMobi SDK's tracker config (short name h in the SDK pieces): g tells that tracker pings are off.
package com.inmobi.commons.core.configs;

public final class h extends BaseConfig {
    public boolean g;

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public BaseConfig getFallback() {
        return new h();
    }
}
