package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;

import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

import lombok.Generated;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.core5.http.io.SocketConfig;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;

/**
 * {@link SocketConfig} conf. properties.
 */
public class SocketConfigProperties implements ConfigProvider<SocketConfig> {

    private SocketConfig.Builder builder = SocketConfig.custom();

    @Override
    public SocketConfig get() {
        return builder.build();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(get(), ToStringStyle.JSON_STYLE);
    }

    /**
     * Assigns {@code soTimeout} property.
     *
     * @param soTimeout the timeout value to be used.
     * @param timeUnit  the unit for the given value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoTimeout(final int soTimeout, final TimeUnit timeUnit) {
        return builder.setSoTimeout(soTimeout, timeUnit);
    }

    /**
     * Assigns {@code soTimeout} property.
     *
     * @param soTimeout the timeout value to be used.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoTimeout(final Timeout soTimeout) {
        return builder.setSoTimeout(soTimeout);
    }

    /**
     * Determines the default value of the {@link java.net.Socket#setReuseAddress(boolean)} method
     * has to be called or not.
     *
     * @param soReuseAddress enable SO_REUSEADDR.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoReuseAddress(final boolean soReuseAddress) {
        return builder.setSoReuseAddress(soReuseAddress);
    }

    /**
     * Determines the default value of the {@link java.net.Socket#setSoLinger(boolean, int)} method.
     *
     * @param soLinger the linger value.
     * @param timeUnit the unit for the given value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoLinger(final int soLinger, final TimeUnit timeUnit) {
        return builder.setSoLinger(soLinger, timeUnit);
    }

    /**
     * Determines the default value of the {@link java.net.Socket#setSoLinger(boolean, int)} method.
     *
     * @param soLinger the linger value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoLinger(final TimeValue soLinger) {
        return builder.setSoLinger(soLinger);
    }

    /**
     * Enables the default value of the {@link java.net.Socket#setKeepAlive(boolean)} method
     * has to be called or not.
     *
     * @param soKeepAlive enable SO_KEEPALIVE.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSoKeepAlive(final boolean soKeepAlive) {
        return builder.setSoKeepAlive(soKeepAlive);
    }

    /**
     * Determines the default value of the {@link java.net.Socket#setTcpNoDelay(boolean)}
     * method has to be called or not.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setTcpNoDelay(final boolean tcpNoDelay) {
        return builder.setTcpNoDelay(tcpNoDelay);
    }

    /**
     * Sets the value of the {@link java.net.Socket#setSendBufferSize(int)} method
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSndBufSize(final int sndBufSize) {
        return builder.setSndBufSize(sndBufSize);
    }

    /**
     * Sets the value of the {@link java.net.Socket#setReceiveBufferSize(int)} method.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setRcvBufSize(final int rcvBufSize) {
        return builder.setRcvBufSize(rcvBufSize);
    }

    /**
     * Defines {@code backlogSize} the maximum length of the queue based on
     * {@code ServerSocket(int port, int backlogSize)}
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setBacklogSize(final int backlogSize) {
        return builder.setBacklogSize(backlogSize);
    }

    /**
     * Defines the value of the TCP_KEEPIDLE socket option determines the time in seconds
     * the connection needs to remain idle before TCP starts sending keepalive probes.
     * Setting TCP_KEEPIDLE socket option to a negative value will set the option
     * on the underlying socket to the default value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setTcpKeepIdle(final int tcpKeepIdle) {
        return builder.setTcpKeepIdle(tcpKeepIdle);
    }

    /**
     * Defines the value of the TCP_KEEPINTVL socket option determines the time in seconds
     * between individual TCP keepalive probes. Setting TCP_KEEPINTVL socket option to a negative value
     * will set the option on the underlying socket to the default value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setTcpKeepInterval(final int tcpKeepInterval) {
        return builder.setTcpKeepInterval(tcpKeepInterval);
    }

    /**
     * Defines the value of the TCP_KEEPCNT socket option, determines the maximum number
     * of TCP keepalive probes to be sent. Setting TCP_KEEPCNT socket option to a negative value
     * will set the option on the underlying socket to the default value.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setTcpKeepCount(final int tcpKeepCount) {
        return builder.setTcpKeepCount(tcpKeepCount);
    }

    /**
     * Defines the {@code socksProxyAddress} that was configured to
     * make the connection through SOCKS proxy.
     */
    @Generated
    @SuppressWarnings("unused")
    public SocketConfig.Builder setSocksProxyAddress(final SocketAddress socksProxyAddress) {
        return builder.setSocksProxyAddress(socksProxyAddress);
    }

    @Generated
    public SocketConfig build() {
        return builder.build();
    }

    @Generated
    public Timeout getSoTimeout() {
        return get().getSoTimeout();
    }

    @Generated
    public boolean isSoReuseAddress() {
        return get().isSoReuseAddress();
    }

    @Generated
    public TimeValue getSoLinger() {
        return get().getSoLinger();
    }

    @Generated
    public boolean isSoKeepAlive() {
        return get().isSoKeepAlive();
    }

    @Generated
    public boolean isTcpNoDelay() {
        return get().isTcpNoDelay();
    }

    @Generated
    public int getSndBufSize() {
        return get().getSndBufSize();
    }

    @Generated
    public int getRcvBufSize() {
        return get().getRcvBufSize();
    }

    @Generated
    public int getBacklogSize() {
        return get().getBacklogSize();
    }

    @Generated
    public int getTcpKeepIdle() {
        return get().getTcpKeepIdle();
    }

    @Generated
    public int getTcpKeepInterval() {
        return get().getTcpKeepInterval();
    }

    @Generated
    public int getTcpKeepCount() {
        return get().getTcpKeepCount();
    }

    @Generated
    public SocketAddress getSocksProxyAddress() {
        return get().getSocksProxyAddress();
    }

}
