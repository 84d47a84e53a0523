/*
 * Exposes the workflow engine over HTTP under /abilityOpServer/OperateController, with CORS open
 * to any origin and header. Each handler passes its input straight to a static BcofEngine method
 * and returns that method's result. GET handlers take query parameters such as a workflow id. POST
 * handlers take a JSON AbilityRequestBean or query parameters. Only executeEsbAbility does real
 * assembly: it turns the ESB-style REQ_PARAM body into an AbilityRequestBean carrying fixed
 * routing values and the request headers, then wraps it in a WorkflowRequestBean and runs a
 * workflow.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc.controller;

import com.ai.bmg.bcof.cmpt.boot.springmvc.bean.EsbAbilityRequestBean;
import com.ai.bmg.bcof.cmpt.boot.springmvc.bean.ReqParam;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import org.slf4j.Logger;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import unnamed.AbilityRequestBean;
import unnamed.BcofEngine;
import unnamed.RequestCtx;
import unnamed.SysParamBean;
import unnamed.WorkflowRequestBean;

/**
 * @ClassName: OperateController
 * @Description: 功能及能力运营类controller
 *
 */
@Api
@CrossOrigin(origins = "*", allowedHeaders = "*")
@RestController
@RequestMapping({ "/abilityOpServer/OperateController" })
public class OperateController {
	private static Logger log;

	@GetMapping(value = { "/toSvg" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public String toSvg(@RequestParam String workflowId, HttpServletResponse response) {
		return BcofEngine.toSvg(workflowId, response);
	}

	@ApiOperation(value = "请求esb能力", notes = "接口地址")
	@PostMapping(value = { "/executeEsbAbility" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public Object executeEsbAbility(@ApiParam @RequestBody EsbAbilityRequestBean requestBean, HttpServletRequest request, HttpServletResponse response) {
		ReqParam reqParam = requestBean.getREQ_PARAM();
		// fastjson turns the ReqParam bean, with its business map and PUB_INFO block, into a
		// JSONObject. The cast to Map holds because JSONObject implements Map.
		Map param = (Map) JSONObject.toJSON(reqParam);
		
		AbilityRequestBean abilityRequestBean = new AbilityRequestBean();
		// The ksm and channel id are fixed here. The OP_CODE and CHANNEL_ID sent in PUB_INFO reach
		// the engine only inside inParam, not as these routing values.
		abilityRequestBean.setKsm("BCOFCOMMON_QRY_000001");
		abilityRequestBean.setChannelId("3");
		abilityRequestBean.setInParam(param);

		SysParamBean sysParamBean = new SysParamBean();
		Map<String, Object> sysParam = new HashMap<>();
		Map<String, Object> platformInfo = new HashMap<>();
		// Copies every incoming header into a name-to-value map. Collectors.toMap throws
		// IllegalStateException if two entries share a key, so this relies on getHeaderNames
		// listing each name once.
		Map<String, String> headers = Collections.list(request.getHeaderNames()).stream()
				.collect(Collectors.toMap(h -> h, request::getHeader));
		// Builds sysParam.platformInfo from three entries: the header map under "key", a fixed
		// "hand" marker, and an svcCont map whose two entries are empty strings.
		platformInfo.put("key", headers);
		platformInfo.put("hand", "handParam");
		Map<String, Object> svcCont = new HashMap<>();
		svcCont.put("svcCont", "");
		svcCont.put("inParam", "");
		platformInfo.put("svcCont", svcCont);
		sysParam.put("platformInfo", platformInfo);
		sysParamBean.setSysParam(sysParam);
		abilityRequestBean.setSysParamBean(sysParamBean);

		WorkflowRequestBean workflowRequestBean = new WorkflowRequestBean();
		workflowRequestBean.setAbilityRequestBean(abilityRequestBean);
		// Caller parameters stay empty; all inputs travel in the ability request.
		workflowRequestBean.setCallerParamters(new HashMap<>());

		// The workflow result is returned as is, so Spring's configured message converter
		// serialises it.
		return BcofEngine.excuteWorkflow(workflowRequestBean);
	}

	@ApiOperation(value = "执行原子能力", notes = "接口地址")
	@PostMapping(value = { "/executeAbility" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public Object executeAbility(@ApiParam @RequestBody AbilityRequestBean requestBean, HttpServletRequest request, HttpServletResponse response) {
		// Wraps the servlet request and response so the engine can read and write them. The
		// context is both stored on the bean and passed as a separate argument.
		RequestCtx ctx = new RequestCtx();
		ctx.setRequest(request);
		ctx.setResponse(response);
		requestBean.setRequestCtx(ctx);
		// Unlike finishUserTask, this serialises the engine result with fastjson and returns a
		// JSON string.
		return JSON.toJSONString(BcofEngine.excuteAbility(requestBean, ctx));
	}

	@ApiOperation(value = "执行人工节点", notes = "接口地址")
	@PostMapping(value = { "/finishUserTask" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public Object finishUserTask(@ApiParam @RequestBody AbilityRequestBean requestBean, HttpServletRequest request, HttpServletResponse response) {
		RequestCtx ctx = new RequestCtx();
		ctx.setRequest(request);
		ctx.setResponse(response);
		requestBean.setRequestCtx(ctx);
		return BcofEngine.finishUserTask(requestBean, ctx);
	}

	@ApiOperation(value = "跳过人工节点", notes = "接口地址")
	@PostMapping(value = { "/skipTask" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public Object skipTask(@ApiParam @RequestBody AbilityRequestBean requestBean, HttpServletResponse response) {
		// No RequestCtx is built here; the engine receives only the bean and the response.
		return BcofEngine.skipTask(requestBean, response);
	}

	@GetMapping(value = { "/getWorkflowInfo" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public String getWorkflowInfo(@RequestParam String workflowId, HttpServletResponse response) {
		return BcofEngine.getWorkflowInfo(workflowId, response);
	}

	@GetMapping(value = { "/getTaskInfosByWorkflowId" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public String getTaskInfosByWorkflowId(@RequestParam String workflowId, HttpServletResponse response) {
		return BcofEngine.getTaskInfosByWorkflowId(workflowId, response);
	}

	@GetMapping(value = { "/getExceptionCode" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public String[][] getExceptionCode(@RequestParam String systemCode, @RequestParam String bizCode, @RequestParam String errorCode, HttpServletResponse response) {
		// The engine result is cast to a two-dimensional string array. Any other runtime type
		// raises ClassCastException at this line.
		return (String[][]) BcofEngine.getExceptionCode(systemCode, bizCode, errorCode);
	}

	@PostMapping(value = { "/resumeWorkflow" }, produces = { "application/json;charset=utf-8" })
	@ResponseBody
	public Map resumeWorkflow(@RequestParam String workflowId, @RequestParam String taskId, @RequestParam String userId, HttpServletResponse response) {
		// The engine result is cast to a raw Map. A different runtime type fails here with
		// ClassCastException.
		return (Map) BcofEngine.resumeWorkflow(workflowId, taskId, userId);
	}
}
