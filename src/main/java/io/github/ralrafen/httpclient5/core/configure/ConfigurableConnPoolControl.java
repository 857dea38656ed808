package io.github.ralrafen.httpclient5.core.configure;

import org.apache.hc.client5.http.HttpRoute;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.core5.function.Resolver;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.pool.ConnPoolControl;

/**
 * @see ConnPoolControl
 */
public interface ConfigurableConnPoolControl extends ConnPoolControl<HttpRoute> {

    /**
     * Assigns default {@link ConnectionConfig} instance
     * for connections with unspecified configuration.
     *
     * @see #setConnectionConfigResolver(Resolver)
     */
    void setDefaultConnectionConfig(final ConnectionConfig config);

    /**
     * Assigns default {@link SocketConfig} instance
     * for connections with unspecified configuration.
     */
    default void setDefaultSocketConfig(final SocketConfig config){}

    /**
     * Assigns {@link Resolver} of {@link ConnectionConfig} instances
     * for connections with unspecified configuration.
     */
    void setConnectionConfigResolver(final Resolver<HttpRoute, ConnectionConfig> connectionConfigResolver);

}
