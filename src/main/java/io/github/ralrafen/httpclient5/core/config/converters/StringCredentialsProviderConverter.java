/*
 * Binds a configuration string to a CredentialsProvider by passing the whole string to the
 * SimplePredefinedCredentialsProvider constructor, which does all the parsing. SneakyThrows lets
 * any checked exception from that constructor propagate without a throws clause.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import io.github.ralrafen.httpclient5.core.config.model.SimplePredefinedCredentialsProvider;

import lombok.SneakyThrows;

import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class StringCredentialsProviderConverter implements Converter<String, CredentialsProvider> {

	@Override
	@SneakyThrows
	public CredentialsProvider convert(String source) {
		return new SimplePredefinedCredentialsProvider(source);
	}

}
