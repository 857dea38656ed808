/*
 * Wraps a single PoolingHttpClientConnectionManagerBuilder that each instance creates up front,
 * and exposes setters that forward to it and return it, so settings build up in that one builder
 * until build() turns them into a connection manager. Alongside it, property fields hold bound
 * socket, connection, per-host and idle-timeout settings. The code here only stores those fields:
 * nothing in this class copies them into the builder. Two setter names are overloaded, and which
 * one runs depends on the argument type.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.client5.http.DnsResolver;
import org.apache.hc.client5.http.HttpRoute;
import org.apache.hc.client5.http.SchemePortResolver;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.client5.http.config.TlsConfig;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.io.ManagedHttpClientConnection;
import org.apache.hc.client5.http.socket.LayeredConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.TlsSocketStrategy;
import org.apache.hc.core5.function.Resolver;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.io.HttpConnectionFactory;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.pool.PoolConcurrencyPolicy;
import org.apache.hc.core5.pool.PoolReusePolicy;
import org.apache.hc.core5.util.TimeValue;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

public class ConnectionManagerConfigProperties implements DefaultConfigConfigurer, CommonsPoolProperties {

    /**
     * Seconds used only to set the initial connectionIdleTimeout below.
     */
    private static final int DEFAULT_CLOSE_IDLE_CONNECTION_WAIT_TIME_SECS = 30;
    /**
     * Created once per instance, and every forwarding setter changes this same object, so settings
     * accumulate. Calling build() twice makes two managers from the same builder state.
     */
    private PoolingHttpClientConnectionManagerBuilder builder = PoolingHttpClientConnectionManagerBuilder.create();

    /**
     * Stays null until a setter or property binding supplies a value.
     */
    @Getter
    @NestedConfigurationProperty
    private SocketConfigProperties defaultSocketConfig;

    @Getter
    @NestedConfigurationProperty
    private ConnectionConfigProperties defaultConnectionConfig;

    /**
     * Starts as an empty map rather than null, but the Lombok setter accepts any map, null
     * included. Entries are only stored here.
     */
    @Setter
    @Getter
    @NestedConfigurationProperty
    private Map<String, ConnectionConfigProperties> hostConfig = new HashMap<>();


    /**
     * Defaults to 30 seconds through the constant above. This class only holds the value and does
     * not pass it to the builder.
     */
    @Getter
    @Setter
    private TimeValue connectionIdleTimeout = TimeValue.ofSeconds(DEFAULT_CLOSE_IDLE_CONNECTION_WAIT_TIME_SECS);

    /**
     * Returns the live builder, not a copy, so changes made by a caller also affect later build()
     * calls.
     */
    public PoolingHttpClientConnectionManagerBuilder get() {
        return builder;
    }

    @Override
    public String toString() {
        // Reflection walks the builder's fields, so the output shows the builder's state, not this
        // object's property fields.
        return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
    }

    /**
     * Overload taking SocketConfigProperties only stores the field. The SocketConfig overload
     * further down sends its argument to the builder instead.
     */
    @Override
    public void setDefaultSocketConfig(final SocketConfigProperties defaultSocketConfig) {
        this.defaultSocketConfig = defaultSocketConfig;
    }

    /**
     * Same split as the socket setter: this overload stores the field, while the ConnectionConfig
     * overload configures the builder.
     */
    @Override
    public void setDefaultConnectionConfig(final ConnectionConfigProperties defaultConnectionConfig) {
        this.defaultConnectionConfig = defaultConnectionConfig;
    }


    /**
     * Like the forwarders below, returns the builder rather than this object, so a chained call
     * continues on the builder.
     */
    public PoolingHttpClientConnectionManagerBuilder setConnectionFactory(final HttpConnectionFactory<ManagedHttpClientConnection> connectionFactory) {
        return builder.setConnectionFactory(connectionFactory);
    }

    @Deprecated
    public PoolingHttpClientConnectionManagerBuilder setSSLSocketFactory(final LayeredConnectionSocketFactory sslSocketFactory) {
        return builder.setSSLSocketFactory(sslSocketFactory);
    }

    public PoolingHttpClientConnectionManagerBuilder setTlsSocketStrategy(final TlsSocketStrategy tlsSocketStrategy) {
        return builder.setTlsSocketStrategy(tlsSocketStrategy);
    }

    public PoolingHttpClientConnectionManagerBuilder setDnsResolver(final DnsResolver dnsResolver) {
        return builder.setDnsResolver(dnsResolver);
    }

    public PoolingHttpClientConnectionManagerBuilder setSchemePortResolver(final SchemePortResolver schemePortResolver) {
        return builder.setSchemePortResolver(schemePortResolver);
    }

    @Override
    public PoolingHttpClientConnectionManagerBuilder setPoolConcurrencyPolicy(final PoolConcurrencyPolicy poolConcurrencyPolicy) {
        return builder.setPoolConcurrencyPolicy(poolConcurrencyPolicy);
    }

    public PoolingHttpClientConnectionManagerBuilder setConnPoolPolicy(final PoolReusePolicy poolReusePolicy) {
        return builder.setConnPoolPolicy(poolReusePolicy);
    }

    public PoolingHttpClientConnectionManagerBuilder setMaxConnTotal(final int maxConnTotal) {
        return builder.setMaxConnTotal(maxConnTotal);
    }

    @Override
    public PoolingHttpClientConnectionManagerBuilder setMaxConnPerRoute(final int maxConnPerRoute) {
        return builder.setMaxConnPerRoute(maxConnPerRoute);
    }

    public PoolingHttpClientConnectionManagerBuilder setDefaultSocketConfig(final SocketConfig config) {
        return builder.setDefaultSocketConfig(config);
    }

    public PoolingHttpClientConnectionManagerBuilder setSocketConfigResolver(final Resolver<HttpRoute, SocketConfig> socketConfigResolver) {
        return builder.setSocketConfigResolver(socketConfigResolver);
    }

    public PoolingHttpClientConnectionManagerBuilder setDefaultConnectionConfig(final ConnectionConfig config) {
        return builder.setDefaultConnectionConfig(config);
    }

    public PoolingHttpClientConnectionManagerBuilder setConnectionConfigResolver(final Resolver<HttpRoute, ConnectionConfig> connectionConfigResolver) {
        return builder.setConnectionConfigResolver(connectionConfigResolver);
    }

    public PoolingHttpClientConnectionManagerBuilder setDefaultTlsConfig(final TlsConfig config) {
        return builder.setDefaultTlsConfig(config);
    }

    public PoolingHttpClientConnectionManagerBuilder setTlsConfigResolver(final Resolver<HttpHost, TlsConfig> tlsConfigResolver) {
        return builder.setTlsConfigResolver(tlsConfigResolver);
    }

    @Deprecated
    public PoolingHttpClientConnectionManagerBuilder setConnectionTimeToLive(final TimeValue timeToLive) {
        return builder.setConnectionTimeToLive(timeToLive);
    }

    @Deprecated
    public PoolingHttpClientConnectionManagerBuilder setValidateAfterInactivity(final TimeValue validateAfterInactivity) {
        return builder.setValidateAfterInactivity(validateAfterInactivity);
    }

    public PoolingHttpClientConnectionManagerBuilder useSystemProperties() {
        return builder.useSystemProperties();
    }

    /**
     * The manager reflects only what was pushed into the builder; the fields held in this class
     * play no part unless something set them on the builder beforehand.
     */
    public PoolingHttpClientConnectionManager build() {
        return builder.build();
    }

}
