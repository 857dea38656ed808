/*
 * Read-only view of pool settings, implemented by AsyncConnectionManagerConfigProperties: default
 * connection properties, per-host overrides keyed by string, and the idle timeout.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import java.util.Map;

import org.apache.hc.core5.util.TimeValue;

public interface CommonsPoolProperties {
	public ConnectionConfigProperties getDefaultConnectionConfig();

	public Map<String, ConnectionConfigProperties> getHostConfig();

	public TimeValue getConnectionIdleTimeout();
}
