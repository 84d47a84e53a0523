/*
 * Holds the common header block of an ESB request as four string fields. Jackson binds them to the
 * same upper-case JSON keys, Lombok generates their accessors and Swagger documents each as
 * required.
 */
package com.ai.bmg.bcof.cmpt.boot.springmvc.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@ApiModel(value = "公共信息体")
public class PubInfo {
	@JsonProperty("OP_CODE")
	@ApiModelProperty(value = "系统号_业务号_接口号(如BCOFCOMMON_QRY_000001, QRY-查询类,OPE-操作类)",required=true)
	private String OP_CODE;
	
	@JsonProperty("CHANNEL_ID")
	@ApiModelProperty(value = "渠道号(如果业务归属的渠道只有一个渠道号。请填写清楚)",required=true)
	private String CHANNEL_ID;
	
	@JsonProperty("OP_ORG_ID")
	@ApiModelProperty(value = "操作单位ID",required=true)
	private String OP_ORG_ID;
	
	/**
	 * Uniqueness per request is only documented; this class does not check it.
	 */
	@JsonProperty("REQ_SERIAL_NO")
	@ApiModelProperty(value = "请求流水号(保证每次请求唯一)",required=true)
	private String REQ_SERIAL_NO;
}
