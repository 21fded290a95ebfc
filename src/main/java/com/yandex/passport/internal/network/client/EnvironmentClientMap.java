/*
 * Looks up the PassportApiClient and AuthUrlBuilder registered for an Environment; both are filled
 * in through the nested Builder. Lookups fail fast with a RuntimeException instead of returning
 * null, so a caller either gets a registered object or an exception.
 */
package com.yandex.passport.internal.network.client;

import com.yandex.passport.internal.Environment;

import java.util.Map;

public class EnvironmentClientMap {
    private final Map<Environment, PassportApiClient> clientsByEnvironment;
    private final Map<Environment, AuthUrlBuilder> urlsByEnvironment;

    public EnvironmentClientMap(Map<Environment, PassportApiClient> clientsByEnvironment,
                                Map<Environment, AuthUrlBuilder> urlsByEnvironment) {
        this.clientsByEnvironment = clientsByEnvironment;
        this.urlsByEnvironment = urlsByEnvironment;
    }

    /**
     * An environment never registered through setClient throws here, so clients and URLs must each
     * be set for every environment that will be looked up.
     */
    public PassportApiClient getClient(Environment environment) {
        PassportApiClient passportApiClient = clientsByEnvironment.get(environment);
        if (passportApiClient == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return passportApiClient;
    }

    public AuthUrlBuilder getUrls(Environment environment) {
        AuthUrlBuilder urls = urlsByEnvironment.get(environment);
        if (urls == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return urls;
    }

    public static class Builder {
        /**
         * Setting the same environment twice overwrites the earlier value in these maps.
         */
        private final Map<Environment, PassportApiClient> clientsByEnvironment = new androidx.collection.ArrayMap<>();
        private final Map<Environment, AuthUrlBuilder> urlsByEnvironment = new androidx.collection.ArrayMap<>();

        public Builder setClient(Environment environment, PassportApiClient client) {
            clientsByEnvironment.put(environment, client);
            return this;
        }

        public Builder setUrls(Environment environment, AuthUrlBuilder urls) {
            urlsByEnvironment.put(environment, urls);
            return this;
        }

        public EnvironmentClientMap build() {
            // The built object holds these same map instances, so later setClient or setUrls calls
            // on this builder change it too.
            return new EnvironmentClientMap(clientsByEnvironment, urlsByEnvironment);
        }
    }
}
