/*
 * Pairs a free-form business map with the common PubInfo block. @NotNull marks both as required,
 * which takes effect only when a validator checks the bean.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import javax.validation.constraints.NotNull;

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
public class ReqParam {
	
	/**
	 * Raw Map, so any JSON object shape is accepted as business data.
	 */
	@NotNull
	@ApiModelProperty(value = "业务信息集合",required=true)
	@JsonProperty("BUSI_INFO")
	private Map BUSI_INFO;
	
	@NotNull
	@ApiModelProperty(value = "公共信息体",required=true)
	@JsonProperty("PUB_INFO")
	private PubInfo PUB_INFO;
}
