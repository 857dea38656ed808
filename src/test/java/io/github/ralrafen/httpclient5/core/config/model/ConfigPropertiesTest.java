/*
 * Checks that property holders turn their settings into HttpClient objects. The async pool
 * properties build a PoolingAsyncClientConnectionManager with the given limits. Each config
 * holder's get() returns an object carrying a value just set through its setter.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import static org.assertj.core.api.Assertions.assertThat;

import io.github.ralrafen.httpclient5.core.config.HttpClient5Config;

import java.nio.charset.StandardCharsets;

import org.apache.hc.client5.http.impl.nio.PoolingAsyncClientConnectionManager;
import org.apache.hc.core5.util.Timeout;
import org.junit.jupiter.api.Test;

class ConfigPropertiesTest {

	@Test
	void asyncPoolSettingsReachTheManager() {
		AsyncConnectionManagerConfigProperties properties = new AsyncConnectionManagerConfigProperties();
		properties.setMaxConnTotal(40);
		properties.setMaxConnPerRoute(8);
		// try-with-resources closes the built manager and its pool once the limits are read.
		try (PoolingAsyncClientConnectionManager manager = properties.build()) {
			assertThat(manager.getMaxTotal()).isEqualTo(40);
			assertThat(manager.getDefaultMaxPerRoute()).isEqualTo(8);
		}
	}

	@Test
	void buildTheConfigTheirSettersDescribe() {
		ConnectionConfigProperties connection = new ConnectionConfigProperties();
		// An untouched connection config starts from the shared 30 second connect timeout.
		assertThat(connection.get().getConnectTimeout()).isEqualTo(HttpClient5Config.DEFAULT_CONNECT_TIMEOUT);
		connection.setSocketTimeout(Timeout.ofSeconds(3));
		// get() is called again after the setter, and the new value shows. The result therefore
		// follows the current settings, not those at construction.
		assertThat(connection.get().getSocketTimeout()).isEqualTo(Timeout.ofSeconds(3));

		SocketConfigProperties socket = new SocketConfigProperties();
		socket.setSoTimeout(Timeout.ofSeconds(4));
		assertThat(socket.get().getSoTimeout()).isEqualTo(Timeout.ofSeconds(4));

		Http1ConfigProperties http1 = new Http1ConfigProperties();
		http1.setMaxLineLength(1024);
		assertThat(http1.get().getMaxLineLength()).isEqualTo(1024);

		IOReactorConfigProperties ioReactor = new IOReactorConfigProperties();
		ioReactor.setIoThreadCount(3);
		assertThat(ioReactor.get().getIoThreadCount()).isEqualTo(3);

		CharCodingConfigProperties charCoding = new CharCodingConfigProperties();
		charCoding.setCharset(StandardCharsets.ISO_8859_1);
		assertThat(charCoding.get().getCharset()).isEqualTo(StandardCharsets.ISO_8859_1);
	}

}
