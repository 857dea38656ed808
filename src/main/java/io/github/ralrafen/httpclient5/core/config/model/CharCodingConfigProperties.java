/*
 * Wraps a CharCodingConfig builder so that the charset and the actions for coding errors can be
 * bound as properties. Setters write into the one builder held by the instance, while get, build
 * and each getter build a fresh CharCodingConfig from it, so a read reflects the latest setter
 * call.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.core5.http.config.CharCodingConfig;

public class CharCodingConfigProperties implements ConfigProvider<CharCodingConfig> {

	private CharCodingConfig.Builder builder = CharCodingConfig.custom();

	@Override
	public CharCodingConfig get() {
		return builder.build();
	}

	@Override
	public String toString() {
		// Builds a new config for each call and reflects over it, so the output shows the current
		// settings.
		return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
	}

	public CharCodingConfig.Builder setCharset(final Charset charset) {
		return builder.setCharset(charset);
	}

	public CharCodingConfig.Builder setMalformedInputAction(final CodingErrorAction malformedInputAction) {
		return builder.setMalformedInputAction(malformedInputAction);
	}

	public CharCodingConfig.Builder setUnmappableInputAction(final CodingErrorAction unmappableInputAction) {
		return builder.setUnmappableInputAction(unmappableInputAction);
	}

	/**
	 * Behaves like get: each call creates a separate CharCodingConfig object.
	 */
	public CharCodingConfig build() {
		return builder.build();
	}

	// getters read from a freshly built config
	public Charset getCharset() {
		return get().getCharset();
	}

	public CodingErrorAction getMalformedInputAction() {
		return get().getMalformedInputAction();
	}

	public CodingErrorAction getUnmappableInputAction() {
		return get().getUnmappableInputAction();
	}

}
