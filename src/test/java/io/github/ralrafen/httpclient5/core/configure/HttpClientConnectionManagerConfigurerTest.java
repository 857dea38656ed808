/*
 * Runs the library's auto-configuration and checks the classic PoolingHttpClientConnectionManager
 * it builds. Pool properties reach the limits and the socket and connection config resolvers.
 * Without any properties the context still starts with the HttpClient defaults. Post-configurer
 * beans run in @Order order against a wrapper and can set per-route limits. A
 * DefaultSchemePortResolver is supplied when the app defines none. The app's own port resolver,
 * connection factory and TLS socket factory are the ones used when a leased endpoint connects.
 * Each test builds a fresh context from the shared runner.
 */
package io.github.ralrafen.httpclient5.core.configure;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import io.github.ralrafen.httpclient5.core.AutoConfiguredContext;
import io.github.ralrafen.httpclient5.core.configure.HttpClientConnectionManagerConfigurer.PoolingHttpClientConnectionManagerWrapper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.hc.client5.http.HttpRoute;
import org.apache.hc.client5.http.SchemePortResolver;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.client5.http.impl.DefaultSchemePortResolver;
import org.apache.hc.client5.http.impl.io.ManagedHttpClientConnectionFactory;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.io.ConnectionEndpoint;
import org.apache.hc.client5.http.io.ManagedHttpClientConnection;
import org.apache.hc.client5.http.socket.LayeredConnectionSocketFactory;
import org.apache.hc.core5.function.Resolver;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.io.HttpConnectionFactory;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.http.protocol.BasicHttpContext;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.test.util.ReflectionTestUtils;

class HttpClientConnectionManagerConfigurerTest {

	/**
	 * One HTTPS route is used for resolving configs, setting per-route limits and leasing.
	 */
	private static final HttpRoute ROUTE = new HttpRoute(new HttpHost("https", "localhost", 8443));

	private final ApplicationContextRunner runner = AutoConfiguredContext.runner();

	@Test
	void poolPropertiesReachTheManager() {
		// The timeouts are ISO-8601 durations: PT20S is 20 seconds and PT7S is 7 seconds.
		runner.withPropertyValues("httpclient5.pool.max-conn-total=50", "httpclient5.pool.max-conn-per-route=10",
				"httpclient5.pool.default-socket-config.so-timeout=PT20S",
				"httpclient5.pool.default-connection-config.socket-timeout=PT7S").run(context -> {
					PoolingHttpClientConnectionManager manager = context.getBean(PoolingHttpClientConnectionManager.class);
					assertThat(manager.getMaxTotal()).isEqualTo(50);
					assertThat(manager.getDefaultMaxPerRoute()).isEqualTo(10);
					// The manager keeps these resolvers in private fields, so they are read by
					// field name.
					SocketConfig socketConfig = resolve(manager, "socketConfigResolver");
					assertThat(socketConfig.getSoTimeout()).isEqualTo(Timeout.ofSeconds(20));
					ConnectionConfig connectionConfig = resolve(manager, "connectionConfigResolver");
					assertThat(connectionConfig.getSocketTimeout()).isEqualTo(Timeout.ofSeconds(7));
				});
	}

	/**
	 * What the manager resolves for a route from the config it was built with.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T resolve(PoolingHttpClientConnectionManager manager, String resolverField) {
		// The configured values are pool defaults, so what comes back for ROUTE shows what the
		// manager resolves for a route.
		return ((Resolver<HttpRoute, T>) ReflectionTestUtils.getField(manager, resolverField)).resolve(ROUTE);
	}

	@Test
	void startsWithoutProperties() {
		// With no properties the maximum total equals HttpClient's own default constant.
		runner.run(context -> assertThat(context.getBean(PoolingHttpClientConnectionManager.class).getMaxTotal())
				.isEqualTo(PoolingHttpClientConnectionManager.DEFAULT_MAX_TOTAL_CONNECTIONS));
	}

	@Test
	void postConfigurersAdjustTheManagerInOrder() {
		runner.withUserConfiguration(PostConfigurers.class).run(context -> {
			// The bean methods are declared second before first, so this order comes from @Order
			// and not from declaration order.
			assertThat(context.getBean(PostConfigurers.class).calls).containsExactly("first", "second");
			// The limit of 3 was set on ROUTE by the first post-configurer through the wrapper.
			assertThat(context.getBean(PoolingHttpClientConnectionManager.class).getMaxPerRoute(ROUTE)).isEqualTo(3);
		});
	}

	@Test
	void defaultSchemePortResolver() {
		runner.run(context -> assertThat(context).getBean(SchemePortResolver.class)
				.isInstanceOf(DefaultSchemePortResolver.class));
	}

	@Test
	void appFactoriesAndResolverGoIntoThePool() {
		runner.withUserConfiguration(AppFactories.class).run(context -> {
			// The app's resolver takes the place of the default one instead of being added beside
			// it.
			assertThat(context).hasSingleBean(SchemePortResolver.class);
			AppFactories app = context.getBean(AppFactories.class);
			PoolingHttpClientConnectionManager manager = context.getBean(PoolingHttpClientConnectionManager.class);
			// A loopback server on a free port (port 0, backlog 1) lets the plain TCP connect
			// succeed. The stubbed resolver answers that port, so the connect goes to this server.
			try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				when(app.schemePortResolver.resolve(any(), any())).thenReturn(server.getLocalPort());
				// Leasing only reserves a pool slot. The connect call that follows drives the
				// connection factory, the port resolver and the TLS factory.
				ConnectionEndpoint endpoint = manager.lease("1", ROUTE, null).get(Timeout.ofSeconds(5));
				// the mocked TLS layer makes no socket, so connecting fails once it has been reached
				assertThatThrownBy(() -> manager.connect(endpoint, TimeValue.ofSeconds(1), new BasicHttpContext()));
			}
			// verify expects exactly one call. The calls happened during connect, so checking
			// after the server is closed is fine.
			verify(app.connectionFactory).createConnection(any());
			verify(app.schemePortResolver).resolve(any(), any());
			// The route's scheme is https, so the TLS layer is asked for a layered socket.
			verify(app.sslSocketFactory).createLayeredSocket(any(), any(), anyInt(), any());
		});
	}

	@Configuration
	static class PostConfigurers {

		/**
		 * Records the order in which the post-configurers ran. The test reads it from this
		 * configuration bean.
		 */
		final List<String> calls = new ArrayList<>();

		@Bean
		@Order(2)
		PoolingHttpClientConnectionManagerPostConfigurer second() {
			return (poolControl, isSpringAutoConfigured) -> calls.add("second");
		}

		@Bean
		@Order(1)
		PoolingHttpClientConnectionManagerPostConfigurer first() {
			return (poolControl, isSpringAutoConfigured) -> {
				// The post-configurer receives the wrapper, not the manager itself.
				assertThat(poolControl).isInstanceOf(PoolingHttpClientConnectionManagerWrapper.class);
				poolControl.setMaxPerRoute(ROUTE, 3);
				calls.add("first");
			};
		}

	}

	@Configuration
	static class AppFactories {

		/**
		 * The beans return these same instances, so the test can stub and verify exactly what the
		 * pool received.
		 */
		final SchemePortResolver schemePortResolver = mock(SchemePortResolver.class);
		/**
		 * A spy over the real factory still creates real connections while recording the call.
		 */
		final HttpConnectionFactory<ManagedHttpClientConnection> connectionFactory = spy(ManagedHttpClientConnectionFactory.INSTANCE);
		final LayeredConnectionSocketFactory sslSocketFactory = mock(LayeredConnectionSocketFactory.class);

		@Bean
		SchemePortResolver appSchemePortResolver() {
			return schemePortResolver;
		}

		@Bean
		HttpConnectionFactory<ManagedHttpClientConnection> appConnectionFactory() {
			return connectionFactory;
		}

		@Bean
		LayeredConnectionSocketFactory appSslSocketFactory() {
			return sslSocketFactory;
		}

	}

}
