/*
 * Holds header propagation settings as a Lombok bean with a no-arg constructor, an all-args
 * constructor, accessors, equals/hashCode and a toBuilder-enabled builder, so a copy can be
 * changed without touching the original.
 */
package io.github.ralrafen.httpclient5.core.config.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.NestedConfigurationProperty;

@Builder(toBuilder = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HeadersPropagationProperties {

    /**
     * A boxed Boolean, so it is null when unset, which is distinct from an explicit false.
     */
    private Boolean enabled;


    /**
     * Builder.Default keeps the builder from leaving the lists null.
     */
    @Builder.Default
    private List<String> down = new ArrayList<>();

    @Builder.Default
    private List<String> up = new ArrayList<>();

    /**
     * Header names map to values. The Lombok setter can still replace this map with null.
     */
    @Builder.Default
    @NestedConfigurationProperty
    private Map<String, String> add = new HashMap<>();

    @Builder.Default
    @NestedConfigurationProperty
    private List<String> remove = new ArrayList<>();
}
