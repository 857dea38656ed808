package io.github.ralrafen.httpclient5.core.config.model;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok data holder for the error management settings of a request config.
 */
@Data
@NoArgsConstructor
@Builder(toBuilder = true)
public class ErrorManagementProperties {
}
