/*
 * Binds a plain integer property to a Timeout and reads the number as milliseconds, so 2500
 * becomes two and a half seconds, and 0 gives a zero-length Timeout.
 */
package io.github.ralrafen.httpclient5.core.config.converters;

import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.hc.core5.util.Timeout;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class IntegerTimeoutConverter implements Converter<Integer, Timeout> {

	@Override
	@SneakyThrows
	public Timeout convert(Integer source) {
		return Timeout.of(source, TimeUnit.MILLISECONDS);
	}

}
