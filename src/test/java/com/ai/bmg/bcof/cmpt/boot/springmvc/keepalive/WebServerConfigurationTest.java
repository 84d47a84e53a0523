package com.ai.bmg.bcof.cmpt.boot.springmvc.keepalive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;

import unnamed.BootHost;

@SpringBootTest(classes = BootHost.class)
class WebServerConfigurationTest {
	@Autowired
	private WebServerConfiguration configuration;

	@Test
	void customizesFactoryFromSettingsOnlyWhenSet() {
		TomcatServletWebServerFactory factory = new TomcatServletWebServerFactory();
		System.setProperty("web.port", "18081");
		System.setProperty("web.address", "127.0.0.1");
		configuration.customize(factory);
		System.clearProperty("web.port");
		System.clearProperty("web.address");
		assertEquals(18081, factory.getPort());
		assertEquals("127.0.0.1", factory.getAddress().getHostAddress());

		TomcatServletWebServerFactory unset = new TomcatServletWebServerFactory();
		configuration.customize(unset);
		assertEquals(8080, unset.getPort());
		assertNull(unset.getAddress());
	}
}
