package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;

import lombok.AccessLevel;
import lombok.Generated;
import lombok.experimental.FieldDefaults;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.core5.http.HttpVersion;
import org.apache.hc.core5.http.config.Http1Config;
import org.apache.hc.core5.util.Timeout;

@FieldDefaults(level = AccessLevel.PRIVATE)
public class Http1ConfigProperties implements ConfigProvider<Http1Config> {

	private Http1Config.Builder builder = Http1Config.custom();

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Override
	public Http1Config get() {
		return builder.build();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
	}

	/**
	 * @param version Protocol version
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setVersion(org.apache.hc.core5.http.HttpVersion)
	 */
	@Generated
	public Http1Config.Builder setVersion(final HttpVersion version) {
		return builder.setVersion(version);
	}

	/**
	 * @param bufferSize Configures default buffer size
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setBufferSize(int)
	 */
	@Generated
	public Http1Config.Builder setBufferSize(final int bufferSize) {
		return builder.setBufferSize(bufferSize);
	}

	/**
	 * @param chunkSizeHint Default size of chunks for chunk coded messages.
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setChunkSizeHint(int)
	 */
	@Generated
	public Http1Config.Builder setChunkSizeHint(final int chunkSizeHint) {
		return builder.setChunkSizeHint(chunkSizeHint);
	}

	/**
	 * @param waitForContinueTimeout Configures max timeout to wait for an HTTP/1.1 'continue' response
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setWaitForContinueTimeout(org.apache.hc.core5.util.Timeout)
	 */
	@Generated
	public Http1Config.Builder setWaitForContinueTimeout(final Timeout waitForContinueTimeout) {
		return builder.setWaitForContinueTimeout(waitForContinueTimeout);
	}

	/**
	 * @param maxLineLength maximum line length
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setMaxLineLength(int)
	 */
	@Generated
	public Http1Config.Builder setMaxLineLength(final int maxLineLength) {
		return builder.setMaxLineLength(maxLineLength);
	}

	/**
	 * @param maxHeaderCount maximum number of headers
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setMaxHeaderCount(int)
	 */
	@Generated
	public Http1Config.Builder setMaxHeaderCount(final int maxHeaderCount) {
		return builder.setMaxHeaderCount(maxHeaderCount);
	}

	/**
	 * @param maxEmptyLineCount maximum number of empty lines
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setMaxEmptyLineCount(int)
	 */
	@Generated
	public Http1Config.Builder setMaxEmptyLineCount(final int maxEmptyLineCount) {
		return builder.setMaxEmptyLineCount(maxEmptyLineCount);
	}

	/**
	 * @param initialWindowSize The initial window size of the implementation
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#setInitialWindowSize(int)
	 */
	@Generated
	public Http1Config.Builder setInitialWindowSize(final int initialWindowSize) {
		return builder.setInitialWindowSize(initialWindowSize);
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config.Builder#build()
	 */
	@Generated
	public Http1Config build() {
		return builder.build();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getVersion()
	 */
	@Generated
	public HttpVersion getVersion() {
		return get().getVersion();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getBufferSize()
	 */
	@Generated
	public int getBufferSize() {
		return get().getBufferSize();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getChunkSizeHint()
	 */
	@Generated
	public int getChunkSizeHint() {
		return get().getChunkSizeHint();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getWaitForContinueTimeout()
	 */
	@Generated
	public Timeout getWaitForContinueTimeout() {
		return get().getWaitForContinueTimeout();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getMaxLineLength()
	 */
	@Generated
	public int getMaxLineLength() {
		return get().getMaxLineLength();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getMaxHeaderCount()
	 */
	@Generated
	public int getMaxHeaderCount() {
		return get().getMaxHeaderCount();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getMaxEmptyLineCount()
	 */
	@Generated
	public int getMaxEmptyLineCount() {
		return get().getMaxEmptyLineCount();
	}

	/**
	 * @see org.apache.hc.core5.http.config.Http1Config#getInitialWindowSize()
	 */
	@Generated
	public int getInitialWindowSize() {
		return get().getInitialWindowSize();
	}

}
