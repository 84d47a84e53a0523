package unnamed;

import org.springframework.stereotype.Component;

/** Stand-in for the engine's boot context, which cannot be had: its settings are the system properties. */
@Component
public class BcofContext implements IContext {

	public String getProperty(String key) {
		return System.getProperty(key);
	}
}
