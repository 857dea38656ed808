/*
 * Spring converter that turns a configuration string into a DnsResolver during property binding.
 * The keywords SYSTEM and IN_MEMORY are matched ignoring case and select the two built-in
 * resolvers.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import lombok.SneakyThrows;

import org.apache.hc.client5.http.DnsResolver;
import org.apache.hc.client5.http.SystemDefaultDnsResolver;
import org.apache.hc.client5.http.impl.InMemoryDnsResolver;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class DnsResolverConverter implements Converter<String, DnsResolver> {

	@Override
	@SneakyThrows
	public DnsResolver convert(String source) {
		if ("SYSTEM".equalsIgnoreCase(source)) {
			return new SystemDefaultDnsResolver();
		}
		else if ("IN_MEMORY".equalsIgnoreCase(source)) {
			return new InMemoryDnsResolver();
		}
		else {
			// any other value is treated as the class name of a custom resolver
			Class<?> clazz = Class.forName(source);
			return (DnsResolver) clazz.getDeclaredConstructor().newInstance();
		}
	}

}
