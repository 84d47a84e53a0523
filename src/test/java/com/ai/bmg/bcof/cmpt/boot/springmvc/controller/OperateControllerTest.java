package com.ai.bmg.bcof.cmpt.boot.springmvc.controller;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import com.jayway.jsonpath.JsonPath;

import unnamed.BootHost;

@SpringBootTest(classes = BootHost.class)
@AutoConfigureMockMvc
class OperateControllerTest {
	private static final String BASE = "/abilityOpServer/OperateController/";

	@Autowired
	private MockMvc mvc;

	private ResultActions postJson(String path, String json) throws Exception {
		return mvc.perform(post(BASE + path).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	private ResultActions getWorkflow(String path, String workflowId) throws Exception {
		return mvc.perform(get(BASE + path).param("workflowId", workflowId));
	}

	private String start(String ksm) throws Exception {
		String body = postJson("executeAbility", "{\"ksm\":\"" + ksm + "\",\"inParam\":{\"x\":\"y\"}}").andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.workflowId");
	}

	/** The request that names the user task of a started OPE workflow. */
	private String userTask(String workflowId) throws Exception {
		String body = getWorkflow("getTaskInfosByWorkflowId", workflowId).andReturn().getResponse().getContentAsString();
		return "{\"inParam\":{\"workflowId\":\"" + workflowId + "\",\"taskId\":\"" + JsonPath.read(body, "$[1].taskId") + "\",\"note\":\"ok\"}}";
	}

	@Test
	void executeAbility() throws Exception {
		postJson("executeAbility", "{\"ksm\":\"S_QRY_1\"}").andExpect(jsonPath("$.status").value("FINISHED"));
	}

	@Test
	void executeEsbAbility() throws Exception {
		postJson("executeEsbAbility", "{\"REQ_PARAM\":{\"BUSI_INFO\":{\"a\":1},\"PUB_INFO\":{\"OP_CODE\":\"S_QRY_1\"}}}")
				.andExpect(jsonPath("$.output.BUSI_INFO.a").value(1))
				.andExpect(jsonPath("$.output.PUB_INFO.OP_CODE").value("S_QRY_1"));
	}

	@Test
	void finishUserTask() throws Exception {
		String workflowId = start("S_OPE_1");
		postJson("finishUserTask", userTask(workflowId))
				.andExpect(jsonPath("$.status").value("FINISHED")).andExpect(jsonPath("$.output.note").value("ok"));
	}

	@Test
	void skipTask() throws Exception {
		String workflowId = start("S_OPE_1");
		postJson("skipTask", userTask(workflowId)).andExpect(jsonPath("$.tasks[1].status").value("SKIPPED"));
	}

	@Test
	void resumeWorkflow() throws Exception {
		String workflowId = start("S_OPE_1");
		String taskId = JsonPath.read(userTask(workflowId), "$.inParam.taskId");
		mvc.perform(post(BASE + "resumeWorkflow").param("workflowId", workflowId).param("taskId", taskId).param("userId", "u1"))
				.andExpect(jsonPath("$.status").value("FINISHED")).andExpect(jsonPath("$.userId").value("u1"));
	}

	@Test
	void getWorkflowInfo() throws Exception {
		getWorkflow("getWorkflowInfo", start("S_OPE_1")).andExpect(jsonPath("$.status").value("WAITING"))
				.andExpect(jsonPath("$.output.x").value("y"));
	}

	@Test
	void getTaskInfosByWorkflowId() throws Exception {
		getWorkflow("getTaskInfosByWorkflowId", start("S_QRY_1")).andExpect(jsonPath("$.length()").value(1))
				.andExpect(jsonPath("$[0].status").value("DONE"));
	}

	@Test
	void toSvg() throws Exception {
		getWorkflow("toSvg", start("S_OPE_1")).andExpect(content().string(containsString(">userTask: WAITING<")));
	}

	@Test
	void getExceptionCodeMatchesEmptyCodesToAny() throws Exception {
		mvc.perform(get(BASE + "getExceptionCode").param("systemCode", "").param("bizCode", "TASK").param("errorCode", ""))
				.andExpect(jsonPath("$.length()").value(2));
	}

	@Test
	void errorsAnswerTheirRow() throws Exception {
		getWorkflow("getWorkflowInfo", "nope").andExpect(status().isNotFound()).andExpect(jsonPath("$.errorCode").value("404001"));
		postJson("executeAbility", "{}").andExpect(status().isBadRequest()).andExpect(jsonPath("$.errorCode").value("400002"));
		String workflowId = start("S_OPE_1");
		postJson("finishUserTask", "{\"inParam\":{\"workflowId\":\"" + workflowId + "\"}}").andExpect(status().isNotFound());
		String finish = userTask(workflowId);
		postJson("finishUserTask", finish).andExpect(status().isOk());
		postJson("finishUserTask", finish).andExpect(status().isBadRequest()).andExpect(jsonPath("$.errorCode").value("400001"));
		postJson("skipTask", finish).andExpect(status().isBadRequest()).andExpect(content().string(""));
	}
}
