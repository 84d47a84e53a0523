package unnamed;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/** Stand-in for the engine's bean, which cannot be had: the platform's parameters of a request. */
@Getter
@Setter
public class SysParamBean {
	private Map<String, Object> sysParam;
}
