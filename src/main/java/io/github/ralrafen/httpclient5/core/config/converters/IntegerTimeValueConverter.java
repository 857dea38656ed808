/*
 * Binds a plain integer property to a TimeValue and reads the number as milliseconds, so 5000
 * becomes five seconds. No unit suffix is accepted because the source is already an Integer.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.hc.core5.util.TimeValue;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class IntegerTimeValueConverter implements Converter<Integer, TimeValue> {

	@Override
	@SneakyThrows
	public TimeValue convert(Integer source) {
		return TimeValue.of(source, TimeUnit.MILLISECONDS);
	}

}
