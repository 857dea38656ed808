/*
 * Binds an ISO-8601 duration string to a Timeout held in milliseconds, so PT1M gives 60000. Any
 * part below a millisecond is dropped by toMillis, so PT0.0005S gives zero.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.hc.core5.util.Timeout;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class TimeoutConverter implements Converter<String, Timeout> {

	@Override
	@SneakyThrows
	public Timeout convert(String source) {
		return Timeout.of(Duration.parse(source).toMillis(), TimeUnit.MILLISECONDS);
	}

}
