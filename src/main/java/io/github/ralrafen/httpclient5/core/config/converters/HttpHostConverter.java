/*
 * Binds a configuration string to an HttpHost through HttpHost.create, which parses the scheme,
 * host and port; SneakyThrows lets its checked parse exception pass unchecked.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import lombok.SneakyThrows;

import org.apache.hc.core5.http.HttpHost;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class HttpHostConverter implements Converter<String, HttpHost> {

	@Override
	@SneakyThrows
	public HttpHost convert(String source) {
		return HttpHost.create(source);
	}

}
