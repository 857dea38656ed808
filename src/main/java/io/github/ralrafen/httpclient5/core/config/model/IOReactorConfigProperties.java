package io.github.ralrafen.httpclient5.core.config.model;

import io.github.ralrafen.httpclient5.core.config.ConfigProvider;

import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.Generated;
import lombok.experimental.FieldDefaults;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.hc.core5.reactor.IOReactorConfig;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;

@FieldDefaults(level = AccessLevel.PRIVATE)
public class IOReactorConfigProperties implements ConfigProvider<IOReactorConfig> {

	private IOReactorConfig.Builder builder = IOReactorConfig.custom();

	/**
	 * @see io.github.ralrafen.httpclient5.core.config.ConfigProvider#get()
	 */
	@Override
	public IOReactorConfig get() {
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
	 * @param selectInterval the selector {@link java.nio.channels.Selector#select(long)} timeout.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSelectInterval(final TimeValue selectInterval) {
		return builder.setSelectInterval(selectInterval);
	}

	/**
	 * @param ioThreadCount the number of dispatch threads.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setIoThreadCount(final int ioThreadCount) {
		return builder.setIoThreadCount(ioThreadCount);
	}

	/**
	 * @param soTimeout   the socket timeout.
	 * @param timeUnit TimeUnit
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoTimeout(final int soTimeout, final TimeUnit timeUnit) {
		return builder.setSoTimeout(soTimeout, timeUnit);
	}

	/**
	 * @param soTimeout   the socket timeout.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoTimeout(final Timeout soTimeout) {
		return builder.setSoTimeout(soTimeout);
	}

	/**
	 * @param soReuseAddress Sets SO_REUSEADDR parameter.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoReuseAddress(final boolean soReuseAddress) {
		return builder.setSoReuseAddress(soReuseAddress);
	}

	/**
	 * @param soLinger the Socket.close() behaviour.
	 * @param timeUnit TimeUnit
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoLinger(final int soLinger, final TimeUnit timeUnit) {
		return builder.setSoLinger(soLinger, timeUnit);
	}

	/**
	 * @param soLinger the Socket.close() behaviour.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoLinger(final TimeValue soLinger) {
		return builder.setSoLinger(soLinger);
	}

	/**
	 * @param soKeepAlive Sets SO_KEEPALIVE parameter.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSoKeepAlive(final boolean soKeepAlive) {
		return builder.setSoKeepAlive(soKeepAlive);
	}

	/**
	 * @param tcpNoDelay the TCP_NODELAY parameter.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setTcpNoDelay(final boolean tcpNoDelay) {
		return builder.setTcpNoDelay(tcpNoDelay);
	}

	/**
	 * @param trafficClass Traffic class.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setTrafficClass(final int trafficClass) {
		return builder.setTrafficClass(trafficClass);
	}

	/**
	 * @param sndBufSize the size of the socket send buffer.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSndBufSize(final int sndBufSize) {
		return builder.setSndBufSize(sndBufSize);
	}

	/**
	 * @param rcvBufSize the size of the socket receive buffer.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setRcvBufSize(final int rcvBufSize) {
		return builder.setRcvBufSize(rcvBufSize);
	}

	/**
	 * @param backlogSize the size of the socket backlog.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setBacklogSize(final int backlogSize) {
		return builder.setBacklogSize(backlogSize);
	}

	/**
	 * @param tcpKeepIdle the size of the socket TCP_KEEPIDLE option in seconds.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setTcpKeepIdle(final int tcpKeepIdle) {
		return builder.setTcpKeepIdle(tcpKeepIdle);
	}

	/**
	 * @param tcpKeepInterval the size of the socket TCP_KEEPINTVL option in seconds.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setTcpKeepInterval(final int tcpKeepInterval) {
		return builder.setTcpKeepInterval(tcpKeepInterval);
	}

	/**
	 * @param tcpKeepCount the size of the socket TCP_KEEPCNT option counts.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setTcpKeepCount(final int tcpKeepCount) {
		return builder.setTcpKeepCount(tcpKeepCount);
	}

	/**
	 * @param socksProxyAddress SOCKS proxy address.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSocksProxyAddress(final SocketAddress socksProxyAddress) {
		return builder.setSocksProxyAddress(socksProxyAddress);
	}

	/**
	 * @param socksProxyUsername SOCKS proxy username.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSocksProxyUsername(final String socksProxyUsername) {
		return builder.setSocksProxyUsername(socksProxyUsername);
	}

	/**
	 * @param socksProxyPassword SOCKS proxy password.
	 * @return the builder.
	 */
	@Generated
	public IOReactorConfig.Builder setSocksProxyPassword(final String socksProxyPassword) {
		return builder.setSocksProxyPassword(socksProxyPassword);
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig.Builder#build()
	 */
	@Generated
	public IOReactorConfig build() {
		return builder.build();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSelectInterval()
	 */
	@Generated
	public TimeValue getSelectInterval() {
		return get().getSelectInterval();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getIoThreadCount()
	 */
	@Generated
	public int getIoThreadCount() {
		return get().getIoThreadCount();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSoTimeout()
	 */
	@Generated
	public Timeout getSoTimeout() {
		return get().getSoTimeout();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#isSoReuseAddress()
	 */
	@Generated
	public boolean isSoReuseAddress() {
		return get().isSoReuseAddress();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSoLinger()
	 */
	@Generated
	public TimeValue getSoLinger() {
		return get().getSoLinger();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#isSoKeepAlive()
	 */
	@Generated
	public boolean isSoKeepAlive() {
		return get().isSoKeepAlive();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#isSoKeepalive()
	 */
	@Deprecated
	@Generated
	public boolean isSoKeepalive() {
		return get().isSoKeepalive();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#isTcpNoDelay()
	 */
	@Generated
	public boolean isTcpNoDelay() {
		return get().isTcpNoDelay();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getTrafficClass()
	 */
	@Generated
	public int getTrafficClass() {
		return get().getTrafficClass();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSndBufSize()
	 */
	@Generated
	public int getSndBufSize() {
		return get().getSndBufSize();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getRcvBufSize()
	 */
	@Generated
	public int getRcvBufSize() {
		return get().getRcvBufSize();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getBacklogSize()
	 */
	@Generated
	public int getBacklogSize() {
		return get().getBacklogSize();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getTcpKeepIdle()
	 */
	@Generated
	public int getTcpKeepIdle() {
		return get().getTcpKeepIdle();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getTcpKeepInterval()
	 */
	@Generated
	public int getTcpKeepInterval() {
		return get().getTcpKeepInterval();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getTcpKeepCount()
	 */
	@Generated
	public int getTcpKeepCount() {
		return get().getTcpKeepCount();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSocksProxyAddress()
	 */
	@Generated
	public SocketAddress getSocksProxyAddress() {
		return get().getSocksProxyAddress();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSocksProxyUsername()
	 */
	@Generated
	public String getSocksProxyUsername() {
		return get().getSocksProxyUsername();
	}

	/**
	 * @see org.apache.hc.core5.reactor.IOReactorConfig#getSocksProxyPassword()
	 */
	@Generated
	public String getSocksProxyPassword() {
		return get().getSocksProxyPassword();
	}

}
