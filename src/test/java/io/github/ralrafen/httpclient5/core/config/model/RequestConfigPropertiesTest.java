/*
 * Checks how RequestConfigProperties copy and combine. A copy takes over an origin's values but
 * gets its own interceptors map and its own credentials provider object. A null origin gives
 * RequestConfig's defaults. apply() takes from another instance the values that differ from the
 * defaults and merges the interceptor maps, leaving the origin unchanged. Also checks that the
 * HeadersPropagationProperties builder gives empty up and down lists.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import static org.assertj.core.api.Assertions.assertThat;

import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.core5.util.Timeout;
import org.junit.jupiter.api.Test;

class RequestConfigPropertiesTest {

	/**
	 * Each test builds a fresh origin, so changes made in one test cannot leak into another.
	 */
	private static RequestConfigProperties origin() {
		RequestConfigProperties origin = new RequestConfigProperties();
		origin.setMaxRedirects(5);
		origin.setCookieSpec("strict");
		origin.getInterceptors().put("logging", true);
		origin.setCredentials(new SimplePredefinedCredentialsProvider("user:secret"));
		return origin;
	}

	@Test
	void copiesAnOriginOrTheDefaults() {
		RequestConfigProperties origin = origin();
		RequestConfigProperties copy = new RequestConfigProperties(origin);
		// This entry is later checked to be absent from the origin, which proves the copy has its
		// own map.
		copy.getInterceptors().put("metrics", false);

		assertThat(copy.getMaxRedirects()).isEqualTo(5);
		assertThat(copy.getCookieSpec()).isEqualTo("strict");
		// The provider is a separate object, yet it answers the same username as the origin's.
		assertThat(copy.getCredentials()).isNotSameAs(origin.getCredentials());
		assertThat(copy.getCredentials().getCredentials(new AuthScope("example.org", 80), null).getUserPrincipal()
				.getName()).isEqualTo("user");
		assertThat(origin.getInterceptors()).containsOnlyKeys("logging");
		// With a null origin the copy falls back to RequestConfig.DEFAULT, e.g. for max redirects.
		assertThat(new RequestConfigProperties(null).getMaxRedirects()).isEqualTo(RequestConfig.DEFAULT.getMaxRedirects());
	}

	@Test
	void headersPropagationFromTheBuilderHasEmptyLists() {
		// Only enabled is set, yet the lists come out empty rather than null.
		HeadersPropagationProperties built = HeadersPropagationProperties.builder().enabled(true).build();
		assertThat(built.getDown()).isEmpty();
		assertThat(built.getUp()).isEmpty();
	}

	@Test
	void applyOverridesWhatDiffersFromTheDefaultsAndMergesMaps() {
		RequestConfigProperties origin = origin();
		// Starts from the defaults and changes only max redirects, the response timeout and one
		// interceptor. The cookie spec stays at its default, so the origin's "strict" must survive
		// apply.
		RequestConfigProperties other = new RequestConfigProperties();
		other.setMaxRedirects(9);
		other.setResponseTimeout(Timeout.ofSeconds(10));
		other.getInterceptors().put("metrics", false);

		// apply runs on a copy, which is why the origin still has 5 redirects and only its
		// "logging" interceptor afterwards.
		RequestConfigProperties applied = new RequestConfigProperties(origin).apply(other);

		assertThat(applied.getMaxRedirects()).isEqualTo(9);
		assertThat(applied.getResponseTimeout()).isEqualTo(Timeout.ofSeconds(10));
		assertThat(applied.getCookieSpec()).isEqualTo("strict");
		// The maps are merged, not replaced: "logging" comes from the origin and "metrics" from
		// the other instance.
		assertThat(applied.getInterceptors()).containsEntry("logging", true).containsEntry("metrics", false);
		assertThat(origin.getMaxRedirects()).isEqualTo(5);
		assertThat(origin.getInterceptors()).containsOnlyKeys("logging");
	}

}
