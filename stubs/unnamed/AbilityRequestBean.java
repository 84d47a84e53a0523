package unnamed;

import java.util.Map;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

/** Stand-in for the engine's bean, which cannot be had: a request to run an ability. */
@Getter
@Setter
public class AbilityRequestBean {
	private String ksm;
	private String channelId;
	private Map<String, Object> inParam;
	private SysParamBean sysParamBean;
	@JsonIgnore
	private RequestCtx requestCtx;
}
