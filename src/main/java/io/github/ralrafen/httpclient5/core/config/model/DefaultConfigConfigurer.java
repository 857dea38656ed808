/*
 * Lets configuration types share setters for default connection settings, pool concurrency policy
 * and per-route limits. The generic return type is inferred by each caller. The socket-config pair
 * defaults to returning null and ignoring the argument, so implementors need not support it.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import org.apache.hc.core5.pool.PoolConcurrencyPolicy;

public interface DefaultConfigConfigurer {

    void setDefaultConnectionConfig(final ConnectionConfigProperties defaultConnectionConfig);

    ConnectionConfigProperties getDefaultConnectionConfig();

    <T> T setPoolConcurrencyPolicy(final PoolConcurrencyPolicy poolConcurrencyPolicy);

    <T> T setMaxConnPerRoute(final int maxConnPerRoute);

    default SocketConfigProperties getDefaultSocketConfig() {
        return null;
    }

    default void setDefaultSocketConfig(final SocketConfigProperties config) {
    }
}
