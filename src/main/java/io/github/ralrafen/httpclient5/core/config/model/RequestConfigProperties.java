package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.Generated;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.text.WordUtils;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Slf4j
@NoArgsConstructor
public class RequestConfigProperties implements ConfigProvider<RequestConfig> {
	private static Map<String, Object> DEFAULT_PROPS;

	static {
		try {
			DEFAULT_PROPS = PropertyUtils.describe(new RequestConfigProperties());
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			// ignored
		}
	}

	public RequestConfigProperties(final RequestConfigProperties origin) {
		if (origin != null) {
			builder = RequestConfig.copy(origin.build());
			errorManagement = origin.getErrorManagement().toBuilder().build();
			headersPropagation = origin.getHeadersPropagation().toBuilder().build();
			retryConfig = origin.getRetryConfig().toBuilder().build();
			customRequestContext = new HashMap<>(origin.getCustomRequestContext());
			interceptors = new HashMap<>(origin.getInterceptors());
			if (origin.getCredentials() != null) {
				credentials = origin.getCredentials().toBuilder().build();
			}
		} else {
			builder = RequestConfig.copy(RequestConfig.DEFAULT);
		}
	}

	private RequestConfig.Builder builder = RequestConfig.custom();
	@Getter
	@Setter
	@NestedConfigurationProperty
	private ErrorManagementProperties errorManagement = new ErrorManagementProperties();
	@Getter
	@Setter
	@NestedConfigurationProperty
	private HeadersPropagationProperties headersPropagation = new HeadersPropagationProperties();
	@Getter
	@Setter
	@NestedConfigurationProperty
	private Map<String, Boolean> interceptors = new HashMap<>();
	@Getter
	@Setter
	@NestedConfigurationProperty
	private SimplePredefinedCredentialsProvider credentials;
	@Getter
	@Setter
	@NestedConfigurationProperty
	private RetryConfig retryConfig = new RetryConfig();
	@Setter
	@NestedConfigurationProperty
	@Getter
	private Map<String, String> customRequestContext = new HashMap<>();

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Override
	public RequestConfig get() {
		return builder.build();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	@SneakyThrows
	public RequestConfigProperties apply(final RequestConfigProperties other) {
		PropertyUtils.describe(other).entrySet().stream()
				.filter(e -> !Objects.equals(DEFAULT_PROPS.get(e.getKey()), e.getValue()))
				.filter(e -> e.getValue() != null).forEach(e -> {

					log.debug("Applying request config : {} -> {}", e.getKey(), e.getValue());

					if (e.getValue() instanceof Map) {
						final Map nestedVal = (Map) e.getValue();
						try {
							final Map m = (Map) MethodUtils.invokeMethod(this, "get" + WordUtils.capitalize(e.getKey()));
							m.putAll(nestedVal);
						} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
							log.error("Error applying {}", e.getKey(), ex);
						}
					} else {
						try {
							MethodUtils.invokeMethod(this, "set" + WordUtils.capitalize(e.getKey()), e.getValue());
						} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
							log.error("Error applying {}", e.getKey(), ex);
						}
					}
				});
		return this;
	}

	/**
	 * Determines if optimistic 100-continue handling is on.
	 *
	 * @param expectContinueEnabled true|false Whether to enable the optimistic
	 *                              100-continue handling.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setExpectContinueEnabled(final boolean expectContinueEnabled) {
		return builder.setExpectContinueEnabled(expectContinueEnabled);
	}

	/**
	 * @param proxy the name of the host to be used as a proxy.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Deprecated
	@Generated
	public RequestConfig.Builder setProxy(final HttpHost proxy) {
		return builder.setProxy(proxy);
	}

	/**
	 * @param cookieSpec the name of the cookie policy.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setCookieSpec(final String cookieSpec) {
		return builder.setCookieSpec(cookieSpec);
	}

	/**
	 * @param redirectsEnabled the redirects are enabled.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setRedirectsEnabled(final boolean redirectsEnabled) {
		return builder.setRedirectsEnabled(redirectsEnabled);
	}

	/**
	 * @param circularRedirectsAllowed redirects which might cause circular
	 *                                 redirects are enabled.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setCircularRedirectsAllowed(final boolean circularRedirectsAllowed) {
		return builder.setCircularRedirectsAllowed(circularRedirectsAllowed);
	}

	/**
	 * @param maxRedirects the maximum number of redirects.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setMaxRedirects(final int maxRedirects) {
		return builder.setMaxRedirects(maxRedirects);
	}

	/**
	 * @param authenticationEnabled the authentication is enabled.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setAuthenticationEnabled(final boolean authenticationEnabled) {
		return builder.setAuthenticationEnabled(authenticationEnabled);
	}

	/**
	 * Determines the order of preference for supported authentication
	 * schemes when authenticating with the target host.
	 *
	 * @param targetPreferredAuthSchemes The order of preferred authentication
	 *                                   schemes.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setTargetPreferredAuthSchemes(final Collection<String> targetPreferredAuthSchemes) {
		return builder.setTargetPreferredAuthSchemes(targetPreferredAuthSchemes);
	}

	/**
	 * Determines the order of preference for supported authentication
	 * schemes when authenticating with the proxy host.
	 *
	 * @param proxyPreferredAuthSchemes The order of preferred authentication
	 *                                  schemes.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setProxyPreferredAuthSchemes(final Collection<String> proxyPreferredAuthSchemes) {
		return builder.setProxyPreferredAuthSchemes(proxyPreferredAuthSchemes);
	}

	/**
	 * Sets the timeout used when requesting a connection from the connection manager.
	 *
	 * @param connectionRequestTimeout the timeout.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setConnectionRequestTimeout(final Timeout connectionRequestTimeout) {
		return builder.setConnectionRequestTimeout(connectionRequestTimeout);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setConnectionRequestTimeout(final long connectionRequestTimeout,
                                                       final TimeUnit timeUnit) {
		return builder.setConnectionRequestTimeout(connectionRequestTimeout, timeUnit);
	}

	/**
	 * Determines the timeout until a new connection is fully established. This may also
	 * include transport security negotiation exchanges such as <code>SSL</code>
	 * protocol negotiation.
	 *
	 * @param connectTimeout The connect timeout.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Deprecated
	@Generated
	public RequestConfig.Builder setConnectTimeout(final Timeout connectTimeout) {
		return builder.setConnectTimeout(connectTimeout);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Deprecated
	@Generated
	public RequestConfig.Builder setConnectTimeout(final long connectTimeout, final TimeUnit timeUnit) {
		return builder.setConnectTimeout(connectTimeout, timeUnit);
	}

	/**
	 * Determines the default socket timeout value for I/O operations.
	 *
	 * @param responseTimeout The socket timeout to be used
	 *                        by default for I/O operations.
	 * @return the builder.
	 *
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setResponseTimeout(final Timeout responseTimeout) {
		return builder.setResponseTimeout(responseTimeout);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setResponseTimeout(final long responseTimeout, final TimeUnit timeUnit) {
		return builder.setResponseTimeout(responseTimeout, timeUnit);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setConnectionKeepAlive(final TimeValue connectionKeepAlive) {
		return builder.setConnectionKeepAlive(connectionKeepAlive);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setDefaultKeepAlive(final long defaultKeepAlive, final TimeUnit timeUnit) {
		return builder.setDefaultKeepAlive(defaultKeepAlive, timeUnit);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setContentCompressionEnabled(final boolean contentCompressionEnabled) {
		return builder.setContentCompressionEnabled(contentCompressionEnabled);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setHardCancellationEnabled(final boolean hardCancellationEnabled) {
		return builder.setHardCancellationEnabled(hardCancellationEnabled);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig.Builder setProtocolUpgradeEnabled(final boolean protocolUpgradeEnabled) {
		return builder.setProtocolUpgradeEnabled(protocolUpgradeEnabled);
	}

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Generated
	public RequestConfig build() {
		return builder.build();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isExpectContinueEnabled()
	 */
	@Generated
	public boolean isExpectContinueEnabled() {
		return get().isExpectContinueEnabled();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getProxy()
	 */
	@Deprecated
	@Generated
	public HttpHost getProxy() {
		return get().getProxy();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getCookieSpec()
	 */
	@Generated
	public String getCookieSpec() {
		return get().getCookieSpec();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isRedirectsEnabled()
	 */
	@Generated
	public boolean isRedirectsEnabled() {
		return get().isRedirectsEnabled();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isCircularRedirectsAllowed()
	 */
	@Generated
	public boolean isCircularRedirectsAllowed() {
		return get().isCircularRedirectsAllowed();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getMaxRedirects()
	 */
	@Generated
	public int getMaxRedirects() {
		return get().getMaxRedirects();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isAuthenticationEnabled()
	 */
	@Generated
	public boolean isAuthenticationEnabled() {
		return get().isAuthenticationEnabled();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getTargetPreferredAuthSchemes()
	 */
	@Generated
	public Collection<String> getTargetPreferredAuthSchemes() {
		return get().getTargetPreferredAuthSchemes();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getProxyPreferredAuthSchemes()
	 */
	@Generated
	public Collection<String> getProxyPreferredAuthSchemes() {
		return get().getProxyPreferredAuthSchemes();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getConnectionRequestTimeout()
	 */
	@Generated
	public Timeout getConnectionRequestTimeout() {
		return get().getConnectionRequestTimeout();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getConnectTimeout()
	 */
	@Deprecated
	@Generated
	public Timeout getConnectTimeout() {
		return get().getConnectTimeout();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getResponseTimeout()
	 */
	@Generated
	public Timeout getResponseTimeout() {
		return get().getResponseTimeout();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#getConnectionKeepAlive()
	 */
	@Generated
	public TimeValue getConnectionKeepAlive() {
		return get().getConnectionKeepAlive();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isContentCompressionEnabled()
	 */
	@Generated
	public boolean isContentCompressionEnabled() {
		return get().isContentCompressionEnabled();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isHardCancellationEnabled()
	 */
	@Generated
	public boolean isHardCancellationEnabled() {
		return get().isHardCancellationEnabled();
	}

	/**
	 * @see org.apache.hc.client5.http.config.RequestConfig#isProtocolUpgradeEnabled()
	 */
	@Generated
	public boolean isProtocolUpgradeEnabled() {
		return get().isProtocolUpgradeEnabled();
	}

}
