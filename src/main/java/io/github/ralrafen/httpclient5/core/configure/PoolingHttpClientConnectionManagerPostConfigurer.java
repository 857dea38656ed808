package io.github.ralrafen.httpclient5.core.configure;

/**
 * @see ConfigurableConnPoolControl
 */
public interface PoolingHttpClientConnectionManagerPostConfigurer {

    /**
     * Configure the specified {@link ConfigurableConnPoolControl} instance.
     *
     * @param poolControl            instance that is being configured.
     * @param isSpringAutoConfigured whether the client was already auto-configured by Spring.
     */
    void configure(ConfigurableConnPoolControl poolControl, boolean isSpringAutoConfigured);

}
