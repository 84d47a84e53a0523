package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/** Stand-in for the engine's bean, which cannot be had: a workflow request, and the engine's record of it. */
@Getter
@Setter
public class WorkflowRequestBean {
	private AbilityRequestBean abilityRequestBean;
	private Map<String, Object> callerParamters;
	private String workflowId;
	private String status;
	private List<Map<String, Object>> tasks = new ArrayList<>();
	private Object output;
}
