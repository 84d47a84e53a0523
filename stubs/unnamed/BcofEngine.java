package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Stand-in for the engine, which cannot be had: workflows in memory, each a service task whose
 * output is its inParam (no service is reached) and, for an OPE ksm, a user task that waits.
 */
public class BcofEngine {
	/** systemCode, bizCode, errorCode (its first three digits the HTTP status), message. */
	private static final String[][] EXCEPTION_CODES = {
			{ "BCOF", "WORKFLOW", "404001", "workflow not found" },
			{ "BCOF", "TASK", "404002", "task not found" },
			{ "BCOF", "TASK", "400001", "task is not waiting" },
			{ "BCOF", "ABILITY", "400002", "ksm is required" } };
	private static final Map<String, WorkflowRequestBean> WORKFLOWS = new ConcurrentHashMap<>();
	private static final AtomicLong IDS = new AtomicLong();

	public static Object excuteAbility(AbilityRequestBean requestBean, RequestCtx ctx) {
		WorkflowRequestBean workflow = new WorkflowRequestBean();
		workflow.setAbilityRequestBean(requestBean);
		return excuteWorkflow(workflow);
	}

	public static Object excuteWorkflow(WorkflowRequestBean workflow) {
		AbilityRequestBean ability = workflow.getAbilityRequestBean();
		if (StringUtils.isBlank(ability.getKsm())) {
			RequestCtx ctx = ability.getRequestCtx();
			return error(EXCEPTION_CODES[3], ctx == null ? null : ctx.getResponse());
		}
		workflow.setWorkflowId(String.valueOf(IDS.incrementAndGet()));
		addTask(workflow, ability.getKsm(), "SERVICE", "DONE");
		workflow.setOutput(ability.getInParam());
		boolean operation = "OPE".equals(StringUtils.substringBetween(ability.getKsm(), "_"));
		if (operation) {
			addTask(workflow, "userTask", "USER", "WAITING");
		}
		workflow.setStatus(operation ? "WAITING" : "FINISHED");
		WORKFLOWS.put(workflow.getWorkflowId(), workflow);
		return result(workflow);
	}

	public static Object finishUserTask(AbilityRequestBean requestBean, RequestCtx ctx) {
		Map<String, Object> output = new HashMap<>(requestBean.getInParam() == null ? Map.of() : requestBean.getInParam());
		String workflowId = String.valueOf(output.remove("workflowId"));
		String[] error = endTask(workflowId, String.valueOf(output.remove("taskId")), "DONE", null);
		if (error != null) {
			return error(error, ctx.getResponse());
		}
		WorkflowRequestBean workflow = WORKFLOWS.get(workflowId);
		workflow.setOutput(output);
		return result(workflow);
	}

	public static WorkflowRequestBean skipTask(AbilityRequestBean requestBean, HttpServletResponse response) {
		Map<String, Object> inParam = requestBean.getInParam() == null ? Map.of() : requestBean.getInParam();
		String workflowId = String.valueOf(inParam.get("workflowId"));
		String[] error = endTask(workflowId, String.valueOf(inParam.get("taskId")), "SKIPPED", null);
		if (error != null) {
			error(error, response);
			return null;
		}
		return WORKFLOWS.get(workflowId);
	}

	public static Object resumeWorkflow(String workflowId, String taskId, String userId) {
		String[] error = endTask(workflowId, taskId, "DONE", userId);
		if (error != null) {
			return error(error, null);
		}
		return Map.of("workflowId", workflowId, "taskId", taskId, "userId", userId, "status", WORKFLOWS.get(workflowId).getStatus());
	}

	public static String getWorkflowInfo(String workflowId, HttpServletResponse response) {
		WorkflowRequestBean workflow = WORKFLOWS.get(workflowId);
		// its output may be its inParam: written out twice rather than as a reference
		return JSON.toJSONString(workflow == null ? error(EXCEPTION_CODES[0], response) : workflow,
				SerializerFeature.DisableCircularReferenceDetect);
	}

	public static String getTaskInfosByWorkflowId(String workflowId, HttpServletResponse response) {
		WorkflowRequestBean workflow = WORKFLOWS.get(workflowId);
		return JSON.toJSONString(workflow == null ? error(EXCEPTION_CODES[0], response) : workflow.getTasks());
	}

	public static String toSvg(String workflowId, HttpServletResponse response) {
		WorkflowRequestBean workflow = WORKFLOWS.get(workflowId);
		if (workflow == null) {
			return JSON.toJSONString(error(EXCEPTION_CODES[0], response));
		}
		List<Map<String, Object>> tasks = workflow.getTasks();
		StringBuilder svg = new StringBuilder(String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"60\">", tasks.size() * 300));
		for (int i = 0; i < tasks.size(); i++) {
			svg.append(String.format("<rect x=\"%d\" y=\"10\" width=\"280\" height=\"40\" fill=\"none\" stroke=\"black\"/><text x=\"%d\" y=\"35\">%s</text>",
					i * 300 + 10, i * 300 + 20, StringEscapeUtils.escapeXml(tasks.get(i).get("name") + ": " + tasks.get(i).get("status"))));
		}
		return svg.append("</svg>").toString();
	}

	public static Object getExceptionCode(String systemCode, String bizCode, String errorCode) {
		String[] codes = { systemCode, bizCode, errorCode };
		return Stream.of(EXCEPTION_CODES).filter(row -> IntStream.range(0, 3)
				.allMatch(i -> StringUtils.isEmpty(codes[i]) || codes[i].equals(row[i]))).toArray(String[][]::new);
	}

	/** Ends the WAITING task of a workflow, which is then FINISHED; answers the row of what stops it, else null. */
	private static synchronized String[] endTask(String workflowId, String taskId, String status, String userId) {
		WorkflowRequestBean workflow = WORKFLOWS.get(workflowId);
		if (workflow == null) {
			return EXCEPTION_CODES[0];
		}
		Map<String, Object> task = workflow.getTasks().stream().filter(t -> t.get("taskId").equals(taskId)).findFirst().orElse(null);
		if (task == null) {
			return EXCEPTION_CODES[1];
		}
		if (!"WAITING".equals(task.get("status"))) {
			return EXCEPTION_CODES[2];
		}
		task.put("status", status);
		if (userId != null) {
			task.put("userId", userId);
		}
		workflow.setStatus("FINISHED");
		return null;
	}

	private static void addTask(WorkflowRequestBean workflow, String name, String type, String status) {
		workflow.getTasks().add(new HashMap<>(Map.of("taskId", String.valueOf(IDS.incrementAndGet()), "name", name, "type", type, "status", status)));
	}

	private static Map<String, Object> result(WorkflowRequestBean workflow) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("workflowId", workflow.getWorkflowId());
		result.put("ksm", workflow.getAbilityRequestBean().getKsm());
		result.put("channelId", workflow.getAbilityRequestBean().getChannelId());
		result.put("status", workflow.getStatus());
		result.put("output", workflow.getOutput());
		return result;
	}

	private static Map<String, String> error(String[] row, HttpServletResponse response) {
		if (response != null) {
			response.setStatus(Integer.parseInt(row[2].substring(0, 3)));
		}
		return Map.of("systemCode", row[0], "bizCode", row[1], "errorCode", row[2], "message", row[3]);
	}
}
