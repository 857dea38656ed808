/*
 * Collects per-connection settings for property binding into one ConnectionConfig builder: socket
 * and connect timeouts, validation after inactivity, and time to live. The builder starts with the
 * connect timeout set to HttpClient5Config.DEFAULT_CONNECT_TIMEOUT, so that value holds until a
 * setter replaces it. Setters forward to the builder and return it, while get, build and the
 * getters each build a new ConnectionConfig, so reads reflect the current settings. maxConnections
 * is a separate field that is never passed to the builder.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;
import io.github.ralrafen.httpclient5.core.config.HttpClient5Config;

import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;

public class ConnectionConfigProperties implements ConfigProvider<ConnectionConfig> {

	private ConnectionConfig.Builder builder = ConnectionConfig.custom()
			.setConnectTimeout(HttpClient5Config.DEFAULT_CONNECT_TIMEOUT);
	/**
	 * Null when not bound. It is not part of ConnectionConfig, so it can only be read through its
	 * own getter.
	 */
	@Getter
	@Setter
	private Integer maxConnections;

	@Override
	public ConnectionConfig get() {
		return builder.build();
	}

	@Override
	public String toString() {
		// Reflects over a freshly built ConnectionConfig, so maxConnections is not printed.
		return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
	}

	/**
	 * The overloads that take a number and a TimeUnit set the same builder field as the Timeout
	 * forms, so whichever is called last wins.
	 */
	public ConnectionConfig.Builder setSocketTimeout(final int soTimeout, final TimeUnit timeUnit) {
		return builder.setSocketTimeout(soTimeout, timeUnit);
	}

	public ConnectionConfig.Builder setSocketTimeout(final Timeout soTimeout) {
		return builder.setSocketTimeout(soTimeout);
	}

	public ConnectionConfig.Builder setConnectTimeout(final Timeout connectTimeout) {
		return builder.setConnectTimeout(connectTimeout);
	}

	public ConnectionConfig.Builder setConnectTimeout(final long connectTimeout, final TimeUnit timeUnit) {
		return builder.setConnectTimeout(connectTimeout, timeUnit);
	}

	public ConnectionConfig.Builder setValidateAfterInactivity(final TimeValue validateAfterInactivity) {
		return builder.setValidateAfterInactivity(validateAfterInactivity);
	}

	public ConnectionConfig.Builder setValidateAfterInactivity(final long validateAfterInactivity,
			final TimeUnit timeUnit) {
		return builder.setValidateAfterInactivity(validateAfterInactivity, timeUnit);
	}

	public ConnectionConfig.Builder setTimeToLive(final TimeValue timeToLive) {
		return builder.setTimeToLive(timeToLive);
	}

	public ConnectionConfig.Builder setTimeToLive(final long timeToLive, final TimeUnit timeUnit) {
		return builder.setTimeToLive(timeToLive, timeUnit);
	}

	public ConnectionConfig build() {
		return builder.build();
	}

	// getters read from a freshly built config
	public Timeout getSocketTimeout() {
		return get().getSocketTimeout();
	}

	public Timeout getConnectTimeout() {
		return get().getConnectTimeout();
	}

	public TimeValue getValidateAfterInactivity() {
		return get().getValidateAfterInactivity();
	}

	public TimeValue getTimeToLive() {
		return get().getTimeToLive();
	}

}
