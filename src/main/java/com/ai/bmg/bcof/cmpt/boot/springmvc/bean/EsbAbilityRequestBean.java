/*
 * Outer JSON body for the ESB ability endpoint: Jackson maps the top-level REQ_PARAM key onto one
 * nested ReqParam object.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 能力请求参数
 *
 */
@Getter
@Setter
@ApiModel(value = "请求Esb能力的请求参数")
public class EsbAbilityRequestBean {
	
	@ApiModelProperty(value = "请求参数",required=true)
	@JsonProperty("REQ_PARAM")
	private ReqParam REQ_PARAM;
}
