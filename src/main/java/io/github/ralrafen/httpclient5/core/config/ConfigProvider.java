package io.github.ralrafen.httpclient5.core.config;

/**
 * A property holder that builds an Apache HttpClient config object from its bound settings.
 *
 * @param <T> the type of config that is built.
 */
public interface ConfigProvider<T> {

	/**
	 * @return a config built from the current settings.
	 */
	T get();

}
