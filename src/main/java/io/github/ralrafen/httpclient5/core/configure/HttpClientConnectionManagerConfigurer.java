package io.github.ralrafen.httpclient5.core.configure;

import io.github.ralrafen.httpclient5.core.config.HttpClient5Config;
import io.github.ralrafen.httpclient5.core.config.model.ConnectionManagerConfigProperties;

import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;
import lombok.extern.slf4j.Slf4j;

import org.apache.hc.client5.http.SchemePortResolver;
import org.apache.hc.client5.http.impl.DefaultSchemePortResolver;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.io.ManagedHttpClientConnection;
import org.apache.hc.client5.http.socket.LayeredConnectionSocketFactory;
import org.apache.hc.core5.http.io.HttpConnectionFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Initiate {@link PoolingHttpClientConnectionManager} from the pool properties.
 */
@Slf4j
@Configuration
public class HttpClientConnectionManagerConfigurer {

    @Autowired
    private HttpClient5Config config;

    @Autowired
    private ObjectProvider<PoolingHttpClientConnectionManagerPostConfigurer> cmConfigurers;

    @Bean
    public PoolingHttpClientConnectionManager defaultConnectionManager(@Autowired(required = false) ObjectProvider<LayeredConnectionSocketFactory> sslSocketFactoryProvider,
                                                                       @Autowired(required = false) ObjectProvider<HttpConnectionFactory<ManagedHttpClientConnection>> httpConnectionFactory,
                                                                       @Autowired(required = false) ObjectProvider<SchemePortResolver> schemePortResolverProvider) {

        ConnectionManagerConfigProperties pool = config.getPool();
        // Each ifAvailable call overrides the pool property when one matching bean exists; with
        // none the property keeps its value, and with several and no primary the start fails.
        httpConnectionFactory.ifAvailable(pool::setConnectionFactory);
        sslSocketFactoryProvider.ifAvailable(pool::setSSLSocketFactory);
        schemePortResolverProvider.ifAvailable(pool::setSchemePortResolver);
        // When socket properties are set, the SocketConfig built from them goes into the pool
        // builder before pool.build() reads it.
        if (pool.getDefaultSocketConfig() != null)
            pool.setDefaultSocketConfig(pool.getDefaultSocketConfig().build());
        if (pool.getDefaultConnectionConfig() != null)
            pool.setDefaultConnectionConfig(pool.getDefaultConnectionConfig().build());
        log.debug("Connection Manager is {}", pool);

        PoolingHttpClientConnectionManager connectionManager = pool.build();
        // Post-configurers receive the wrapper, not the manager, so they see only the
        // ConfigurableConnPoolControl methods, each delegated to the same manager that is returned
        // below.
        ConfigurableConnPoolControl wrapper = new PoolingHttpClientConnectionManagerWrapper(connectionManager);

        // Post configuration
        cmConfigurers.orderedStream().forEach(c -> c.configure(wrapper, false));
        // The unwrapped manager is the bean, so changes made through the wrapper apply to it
        // directly.
        return connectionManager;
    }

    /**
     * Can be overridden in other configs.
     *
     * @return an {@link SchemePortResolver} instance.
     */
    @Bean
    @ConditionalOnMissingBean
    @SuppressWarnings("SpringJavaAutowiredMembersInspection")
    public SchemePortResolver schemePortResolver() {
        // Used only when no other SchemePortResolver bean is defined.
        return new DefaultSchemePortResolver();
    }

    /**
     * Exposes a {@link PoolingHttpClientConnectionManager} as {@link ConfigurableConnPoolControl}
     * by delegating to it.
     */
    @AllArgsConstructor
    public static class PoolingHttpClientConnectionManagerWrapper implements ConfigurableConnPoolControl {

        /**
         * Lombok generates the interface methods as calls on this field.
         */
        @Delegate
        private final PoolingHttpClientConnectionManager internal;
    }

}
