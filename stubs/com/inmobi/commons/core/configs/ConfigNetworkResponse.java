// Stand-in for the InMobi SDK's config fetch response: one answer per requested config.
package com.inmobi.commons.core.configs;

import com.inmobi.commons.core.network.NetworkResponse;

public final class ConfigNetworkResponse {
    public static final class ConfigResponse {
        public enum ConfigResponseStatus { SUCCESS, NOT_MODIFIED, ERROR }

        public final BaseConfig config;
        public final ConfigResponseStatus status;
        public final NetworkResponse.Error error;

        ConfigResponse(BaseConfig config, NetworkResponse.Error error) {
            this.config = config;
            this.error = error;
            this.status = error == null ? ConfigResponseStatus.SUCCESS : ConfigResponseStatus.ERROR;
        }

        public boolean isError() {
            return error != null;
        }
    }
}
