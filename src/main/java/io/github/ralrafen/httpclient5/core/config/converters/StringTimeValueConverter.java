/*
 * Binds an ISO-8601 duration string to a TimeValue. For example, PT30S is parsed by Duration.parse
 * and stored as 30000 milliseconds. A string in any other format throws DateTimeParseException.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.apache.hc.core5.util.TimeValue;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class StringTimeValueConverter implements Converter<String, TimeValue> {

	@Override
	public TimeValue convert(String source) {
		return TimeValue.of(Duration.parse(source).toMillis(), TimeUnit.MILLISECONDS);
	}

}
