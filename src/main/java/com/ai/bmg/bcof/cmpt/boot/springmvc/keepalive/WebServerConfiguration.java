package com.ai.bmg.bcof.cmpt.boot.springmvc.keepalive;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.ConfigurableWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.stereotype.Component;

import unnamed.BcofContext;

/**
 * Registered as a Spring bean so Spring Boot finds this customizer and applies it to the web
 * server factory before the embedded server is created.
 */
@Component
public class WebServerConfiguration implements WebServerFactoryCustomizer<ConfigurableWebServerFactory> {
	/**
	 * Field injection fills this only after construction, so the constructor cannot use it.
	 */
	@Autowired
	private BcofContext context;

	public WebServerConfiguration() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ai.bmg.bcof.engine cannot be resolved\n\tThe import org.apache.commons.lang cannot be resolved\n\tBcofContext cannot be resolved to a type\n\tBcofContext cannot be resolved\n\tBcofContext cannot be resolved\n\tStringUtils cannot be resolved\n\tStringUtils cannot be resolved\n");
	}

	/**
	 * Spring Boot calls this with the factory during server setup, before the server starts.
	 */
	@Override
	public void customize(ConfigurableWebServerFactory factory) {
		throw new Error("Unresolved compilation problems: \n\tBcofContext cannot be resolved\n\tBcofContext cannot be resolved\n\tStringUtils cannot be resolved\n\tStringUtils cannot be resolved\n");
	}

}
