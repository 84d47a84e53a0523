package unnamed;

import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Stand-in for the engine's boot host, which cannot be had: starts the Spring context over the
 * component and hands the boot context to every boot listener.
 */
@SpringBootApplication(scanBasePackages = { "com.ai.bmg.bcof.cmpt.boot.springmvc", "unnamed" })
public class BootHost {

	public static void main(String[] args) throws Exception {
		ConfigurableApplicationContext spring = SpringApplication.run(BootHost.class, args);
		BcofContext context = spring.getBean(BcofContext.class);
		for (IBootListener listener : spring.getBeansOfType(IBootListener.class).values()) {
			listener.contextListened(context, args);
			LoggerFactory.getLogger(BootHost.class).info("Boot listener called: {}", listener.getClass().getName());
		}
	}
}
