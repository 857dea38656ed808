/*
 * Credentials provider that ignores the auth scope and context and hands out one fixed username
 * and password pair. The pair is given directly, through the builder, or as one
 * "username:password" property text.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import lombok.AllArgsConstructor;
import lombok.Builder;

import org.apache.commons.lang3.StringUtils;
import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.auth.Credentials;
import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.auth.UsernamePasswordCredentials;
import org.apache.hc.core5.http.protocol.HttpContext;

/**
 * Answers the same username and password for every auth scope.
 */
@AllArgsConstructor
@Builder(toBuilder = true)
public class SimplePredefinedCredentialsProvider implements CredentialsProvider {

	private String username;
	private String password;

	/**
	 * @param credentials the property text {@code username:password}.
	 */
	public SimplePredefinedCredentialsProvider(final String credentials) {
		// Splits at the first colon, so "user:pa:ss" gives user "user" and password "pa:ss". Text
		// without a colon becomes the username as a whole.
		this(StringUtils.substringBefore(credentials, ":"), StringUtils.substringAfter(credentials, ":"));
	}

	@Override
	public Credentials getCredentials(final AuthScope authScope, final HttpContext context) {
		// Each call builds a new credentials object with its own char copy of the password.
		return new UsernamePasswordCredentials(username, password.toCharArray());
	}

}
