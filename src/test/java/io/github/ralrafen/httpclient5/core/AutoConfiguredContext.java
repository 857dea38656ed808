/*
 * Builds an ApplicationContextRunner holding this library's auto-configurations as listed in its
 * AutoConfiguration imports file. It adds Spring Boot's configuration-properties support so that
 * @ConfigurationProperties classes bind in tests as they would in an app.
 */
package io.github.ralrafen.httpclient5.core;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.context.annotation.ImportCandidates;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.util.ClassUtils;

/**
 * A context that gets this library as an app does: from its auto-configuration imports file.
 */
public final class AutoConfiguredContext {

	private AutoConfiguredContext() {
	}

	public static ApplicationContextRunner runner() {
		ClassLoader loader = AutoConfiguredContext.class.getClassLoader();
		// Only candidates under this package are kept, so auto-configurations of other libraries
		// on the test classpath stay out of the context.
		Class<?>[] imports = ImportCandidates.load(AutoConfiguration.class, loader).getCandidates().stream()
				.filter(name -> name.startsWith(AutoConfiguredContext.class.getPackageName())).map(name -> ClassUtils.resolveClassName(name, loader)).toArray(Class<?>[]::new);
		// AutoConfigurations.of orders the classes by their auto-configuration ordering, as an app
		// context would.
		return new ApplicationContextRunner()
				.withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
				.withConfiguration(AutoConfigurations.of(imports));
	}

}
