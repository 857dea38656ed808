/*
 * Holds a retry count and interval as a Lombok data bean, where toBuilder().build() gives a copy.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.hc.core5.util.TimeValue;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(toBuilder = true)
public class RetryConfig {

	/**
	 * Boxed, so it stays null in an instance built with the no-argument constructor.
	 */
	private Integer maxRetries;
	private TimeValue retryInterval;

}
