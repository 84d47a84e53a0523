/*
 * Sets the embedded web server's port and bind address from BcofContext properties when Spring
 * Boot customizes the server factory; a blank or missing property leaves the factory's own setting
 * unchanged.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc.keepalive;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.ConfigurableWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.stereotype.Component;

import unnamed.BcofContext;

@Component
public class WebServerConfiguration implements WebServerFactoryCustomizer<ConfigurableWebServerFactory> {
	@Autowired
	private BcofContext context;

	@Override
	public void customize(ConfigurableWebServerFactory factory) {
		String port = context.getProperty("web.port");
		if (StringUtils.isNotBlank(port)) {
			// A non-numeric value throws NumberFormatException here, aborting startup.
			factory.setPort(Integer.parseInt(port));
		}
		String address = context.getProperty("web.address");
		if (StringUtils.isNotBlank(address)) {
			try {
				// A host name is resolved here, and one that cannot be resolved fails startup as
				// an IllegalStateException.
				factory.setAddress(InetAddress.getByName(address));
			} catch (UnknownHostException e) {
				throw new IllegalStateException(e);
			}
		}
	}

}
