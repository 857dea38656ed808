/*
 * Starts a Spring Boot context that builds the pooled connection manager from the httpclient5
 * properties, prints its limits and the pool configs, then closes the context so the program ends.
 * A post-configurer bean sets a per-route limit for each host-config entry that has
 * max-connections. The printing runner later reads those limits back through the same route
 * helper. Because both sides build the route from the same host text, the printed value is the
 * limit that was set.
 */
package io.github.ralrafen.httpclient5.example;

import io.github.ralrafen.httpclient5.core.config.HttpClient5Config;
import io.github.ralrafen.httpclient5.core.config.model.ConnectionManagerConfigProperties;
import io.github.ralrafen.httpclient5.core.configure.PoolingHttpClientConnectionManagerPostConfigurer;

import java.net.URI;

import org.apache.hc.client5.http.HttpRoute;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.core5.http.HttpHost;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Builds the pool from application.yml, prints it and exits.
 */
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		// Spring runs the ApplicationRunner beans before run returns, so closing here comes after
		// the printing and shuts the pool down.
		SpringApplication.run(ExampleApplication.class, args).close();
	}

	/**
	 * Sets the max-connections of each host-config entry on the route to that host.
	 */
	@Bean
	PoolingHttpClientConnectionManagerPostConfigurer hostMaxConnections(HttpClient5Config config) {
		// The isSpringAutoConfigured flag is not consulted. Entries without max-connections are
		// skipped, so their routes keep the manager's default per-route limit.
		return (poolControl, isSpringAutoConfigured) -> config.getPool().getHostConfig().forEach((host, hostConfig) -> {
			if (hostConfig.getMaxConnections() != null) {
				poolControl.setMaxPerRoute(route(host), hostConfig.getMaxConnections());
			}
		});
	}

	@Bean
	ApplicationRunner printPool(PoolingHttpClientConnectionManager manager, HttpClient5Config config) {
		return args -> {
			ConnectionManagerConfigProperties pool = config.getPool();
			System.out.println("max total: " + manager.getMaxTotal());
			System.out.println("default max per route: " + manager.getDefaultMaxPerRoute());
			pool.getHostConfig().keySet().forEach(host ->
					System.out.println("max per route " + host + ": " + manager.getMaxPerRoute(route(host))));
			System.out.println("connection idle timeout: " + pool.getConnectionIdleTimeout());
			System.out.println("default connection config: " + pool.getDefaultConnectionConfig());
			System.out.println("default socket config: " + pool.getDefaultSocketConfig());
		};
	}

	private static HttpRoute route(String host) {
		return new HttpRoute(HttpHost.create(URI.create(host)));
	}

}
