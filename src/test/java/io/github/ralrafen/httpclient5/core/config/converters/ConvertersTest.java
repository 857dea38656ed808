/*
 * Checks that the conversions brought in by the library's auto-configuration bind property values
 * into HttpClient types. DNS resolvers come from a keyword or a class name, a host from a URI, and
 * time values from either bare integers in milliseconds or ISO-8601 durations. A credentials
 * provider comes from "user:password". Values that cannot be converted must make the context fail
 * to start.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import static org.assertj.core.api.Assertions.assertThat;

import io.github.ralrafen.httpclient5.core.AutoConfiguredContext;

import java.time.format.DateTimeParseException;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.apache.hc.client5.http.DnsResolver;
import org.apache.hc.client5.http.SystemDefaultDnsResolver;
import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.auth.UsernamePasswordCredentials;
import org.apache.hc.client5.http.impl.InMemoryDnsResolver;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;
import org.junit.jupiter.api.Test;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.env.MapPropertySource;

class ConvertersTest {

	/**
	 * AppProperties binds everything under the "app" prefix, so each test property reaches one of
	 * its fields.
	 */
	private final ApplicationContextRunner runner = AutoConfiguredContext.runner()
			.withUserConfiguration(AppProperties.class);

	@Test
	void bindsEachForm() {
		// as a YAML file gives them: bare integers stay integers
		Map<String, Object> yaml = Map.of("app.int-time-value", 5000, "app.int-timeout", 30000);
		// withPropertyValues gives only strings, so the integer values go in through a map
		// property source added first. They then reach the converters as Integer objects, as a
		// YAML file would give them.
		runner.withInitializer(context -> context.getEnvironment().getPropertySources()
				.addFirst(new MapPropertySource("yaml", yaml)))
				.withPropertyValues("app.system-resolver=system", "app.in-memory-resolver=In_Memory",
						"app.class-resolver=" + InMemoryDnsResolver.class.getName(), "app.host=https://example.org:8443",
						"app.iso-time-value=PT30S", "app.iso-timeout=PT2M", "app.credentials=user:secret")
				.run(context -> {
					AppProperties app = context.getBean(AppProperties.class);
					assertThat(app.systemResolver).isInstanceOf(SystemDefaultDnsResolver.class);
					// The keyword "In_Memory" is mixed case with an underscore and still selects
					// the in-memory resolver.
					assertThat(app.inMemoryResolver).isInstanceOf(InMemoryDnsResolver.class);
					assertThat(app.classResolver).isInstanceOf(InMemoryDnsResolver.class);
					assertThat(app.host).isEqualTo(new HttpHost("https", "example.org", 8443));
					// The integer 5000 is read as milliseconds, which gives 5 seconds, and 30000
					// gives a 30 second timeout.
					assertThat(app.intTimeValue).isEqualTo(TimeValue.ofSeconds(5));
					assertThat(app.intTimeout).isEqualTo(Timeout.ofSeconds(30));
					assertThat(app.isoTimeValue).isEqualTo(TimeValue.ofSeconds(30));
					assertThat(app.isoTimeout).isEqualTo(Timeout.ofMinutes(2));
					// The provider answers any scope, so the scope passed here only has to be
					// valid.
					UsernamePasswordCredentials credentials = (UsernamePasswordCredentials) app.credentials
							.getCredentials(new AuthScope("example.org", 443), null);
					assertThat(credentials.getUserName()).isEqualTo("user");
					assertThat(credentials.getUserPassword()).containsExactly("secret".toCharArray());
				});
	}

	@Test
	void badValuesFailTheContext() {
		// Each run builds its own context, so the two bad values are checked apart. An unknown
		// class name fails with ClassNotFoundException at the root.
		runner.withPropertyValues("app.class-resolver=com.example.NoSuchResolver").run(context -> assertThat(context)
				.getFailure().hasRootCauseInstanceOf(ClassNotFoundException.class));
		// "30s" lacks the ISO-8601 "PT" form, so parsing fails with DateTimeParseException.
		runner.withPropertyValues("app.iso-timeout=30s").run(context -> assertThat(context)
				.getFailure().hasRootCauseInstanceOf(DateTimeParseException.class));
	}

	/**
	 * The setters are needed for property binding. Each field has a type that one of the
	 * conversions has to produce.
	 */
	@Getter
	@Setter
	@ConfigurationProperties("app")
	static class AppProperties {

		private DnsResolver systemResolver;
		private DnsResolver inMemoryResolver;
		private DnsResolver classResolver;
		private HttpHost host;
		private TimeValue intTimeValue;
		private Timeout intTimeout;
		private TimeValue isoTimeValue;
		private Timeout isoTimeout;
		private CredentialsProvider credentials;

	}

}
