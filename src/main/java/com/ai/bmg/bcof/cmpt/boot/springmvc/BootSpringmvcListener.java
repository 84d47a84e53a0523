/*
 * Registers a Spring component whose @EnableWebMvc annotation switches on Spring MVC; its boot
 * listener callback does nothing itself.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import unnamed.IBootListener;
import unnamed.IContext;

@Component
@EnableWebMvc
public class BootSpringmvcListener implements IBootListener {

	@Override
	public void contextListened(IContext ctx, String[] args) throws Exception {
		// Spring MVC is enabled through the class annotations
	}

}
