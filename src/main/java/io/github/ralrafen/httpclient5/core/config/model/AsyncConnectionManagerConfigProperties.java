/*
 * Holds the bound settings for an asynchronous pooled connection manager. Most setters pass
 * straight through to one PoolingAsyncClientConnectionManagerBuilder held by the instance, so each
 * bound property changes that builder, and a later call to the same setter overwrites an earlier
 * one. build then produces the manager from whatever has been set. The default connection
 * properties, the per-host map and the idle timeout are kept as plain fields instead, and are
 * exposed through the CommonsPoolProperties getters rather than applied to the builder here.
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
import org.apache.hc.client5.http.impl.nio.PoolingAsyncClientConnectionManager;
import org.apache.hc.client5.http.impl.nio.PoolingAsyncClientConnectionManagerBuilder;
import org.apache.hc.core5.function.Resolver;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.nio.ssl.TlsStrategy;
import org.apache.hc.core5.pool.PoolConcurrencyPolicy;
import org.apache.hc.core5.pool.PoolReusePolicy;
import org.apache.hc.core5.util.TimeValue;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

public class AsyncConnectionManagerConfigProperties implements DefaultConfigConfigurer, CommonsPoolProperties {
	/**
	 * Used only to seed connectionIdleTimeout, which is therefore 30 seconds when the property is
	 * not bound.
	 */
	private static final int DEFAULT_CLOSE_IDLE_CONNECTION_WAIT_TIME_SECS = 30;

	/**
	 * get returns this same instance, so changes made through the returned builder also show up in
	 * later build calls.
	 */
	private PoolingAsyncClientConnectionManagerBuilder builder = PoolingAsyncClientConnectionManagerBuilder.create();
	@Getter
	@NestedConfigurationProperty
	private ConnectionConfigProperties defaultConnectionConfig;
	/**
	 * Starts as an empty map rather than null, so callers can iterate it when no host entries are
	 * bound.
	 */
	@Setter
	@Getter
	@NestedConfigurationProperty
	private Map<String, ConnectionConfigProperties> hostConfig = new HashMap<>();
	@Getter
	@Setter
	private TimeValue connectionIdleTimeout = TimeValue.ofSeconds(DEFAULT_CLOSE_IDLE_CONNECTION_WAIT_TIME_SECS);

	public PoolingAsyncClientConnectionManagerBuilder get() {
		return builder;
	}

	@Override
	public String toString() {
		// Reflects over the builder, not over this object, so the default connection properties,
		// the host map and the idle timeout are not printed.
		return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
	}

	/**
	 * Only stores the properties object. Unlike the ConnectionConfig overload further down, it
	 * leaves the builder untouched.
	 */
	@Override
	public void setDefaultConnectionConfig(final ConnectionConfigProperties defaultConnectionConfig) {
		this.defaultConnectionConfig = defaultConnectionConfig;
	}

	/**
	 * This and the pass-through setters below return the shared builder rather than this object,
	 * so chained calls continue on the builder.
	 */
	public PoolingAsyncClientConnectionManagerBuilder setTlsStrategy(final TlsStrategy tlsStrategy) {
		return builder.setTlsStrategy(tlsStrategy);
	}

	public PoolingAsyncClientConnectionManagerBuilder setDnsResolver(final DnsResolver dnsResolver) {
		return builder.setDnsResolver(dnsResolver);
	}

	public PoolingAsyncClientConnectionManagerBuilder setSchemePortResolver(final SchemePortResolver schemePortResolver) {
		return builder.setSchemePortResolver(schemePortResolver);
	}

	@Override
	public PoolingAsyncClientConnectionManagerBuilder setPoolConcurrencyPolicy(final PoolConcurrencyPolicy poolConcurrencyPolicy) {
		return builder.setPoolConcurrencyPolicy(poolConcurrencyPolicy);
	}

	public PoolingAsyncClientConnectionManagerBuilder setConnPoolPolicy(final PoolReusePolicy poolReusePolicy) {
		return builder.setConnPoolPolicy(poolReusePolicy);
	}

	public PoolingAsyncClientConnectionManagerBuilder setMaxConnTotal(final int maxConnTotal) {
		return builder.setMaxConnTotal(maxConnTotal);
	}

	@Override
	public PoolingAsyncClientConnectionManagerBuilder setMaxConnPerRoute(final int maxConnPerRoute) {
		return builder.setMaxConnPerRoute(maxConnPerRoute);
	}

	public PoolingAsyncClientConnectionManagerBuilder setDefaultConnectionConfig(final ConnectionConfig config) {
		return builder.setDefaultConnectionConfig(config);
	}

	public PoolingAsyncClientConnectionManagerBuilder setConnectionConfigResolver(final Resolver<HttpRoute, ConnectionConfig> connectionConfigResolver) {
		return builder.setConnectionConfigResolver(connectionConfigResolver);
	}

	public PoolingAsyncClientConnectionManagerBuilder setDefaultTlsConfig(final TlsConfig config) {
		return builder.setDefaultTlsConfig(config);
	}

	public PoolingAsyncClientConnectionManagerBuilder setTlsConfigResolver(final Resolver<HttpHost, TlsConfig> tlsConfigResolver) {
		return builder.setTlsConfigResolver(tlsConfigResolver);
	}

	@Deprecated
	public PoolingAsyncClientConnectionManagerBuilder setConnectionTimeToLive(final TimeValue timeToLive) {
		return builder.setConnectionTimeToLive(timeToLive);
	}

	@Deprecated
	public PoolingAsyncClientConnectionManagerBuilder setValidateAfterInactivity(final TimeValue validateAfterInactivity) {
		return builder.setValidateAfterInactivity(validateAfterInactivity);
	}

	public PoolingAsyncClientConnectionManagerBuilder useSystemProperties() {
		return builder.useSystemProperties();
	}

	/**
	 * Builds from the shared builder only; defaultConnectionConfig, hostConfig and
	 * connectionIdleTimeout are not applied at this step and have effect only through their
	 * getters.
	 */
	public PoolingAsyncClientConnectionManager build() {
		return builder.build();
	}

}
