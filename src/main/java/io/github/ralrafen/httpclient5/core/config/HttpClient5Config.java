package io.github.ralrafen.httpclient5.core.config;

import io.github.ralrafen.httpclient5.core.config.model.ConnectionManagerConfigProperties;

import lombok.Getter;

import org.apache.hc.core5.util.Timeout;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * The {@code httpclient5.*} properties.
 */
@Getter
@Configuration
@ConfigurationProperties(prefix = "httpclient5")
public class HttpClient5Config {

	/**
	 * Connect timeout that every {@link io.github.ralrafen.httpclient5.core.config.model.ConnectionConfigProperties}
	 * starts from.
	 */
	public static final Timeout DEFAULT_CONNECT_TIMEOUT = Timeout.ofSeconds(30);

	/**
	 * The {@code httpclient5.pool.*} properties of the pooled connection manager.
	 */
	private final ConnectionManagerConfigProperties pool = new ConnectionManagerConfigProperties();

}
