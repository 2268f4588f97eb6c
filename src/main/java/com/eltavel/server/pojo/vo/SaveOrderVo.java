/*
 * Carries the request body for applying for a new order, covering patient identity and contact
 * details, the chosen package items, optional cart item ids and an address id, with Bean
 * Validation annotations enforcing presence when validation runs. Lombok generates the accessors,
 * equals, hashCode, toString and both constructors, and the all-args constructor takes parameters
 * in field declaration order, so reordering fields changes its signature.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only presence is checked here; lengths and formats are not.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@ApiModel(value = "新申请订单入参类")
public class SaveOrderVo {

    /**
     * NotBlank rejects null, empty and whitespace-only strings.
     */
    @ApiModelProperty(value = "用户唯一标识")
    @NotBlank(message = "用户唯一标识不能为空")
    private String userId;

    @ApiModelProperty(value = "患者id")
    @NotNull(message = "患者ID不能为空")
    private Long patientId;

    @ApiModelProperty(value = "患者姓名")
    @NotBlank(message = "患者姓名不能为空")
    private String patientName;

    @ApiModelProperty(value = "患者手机号")
    @NotBlank(message = "患者手机号不能为空")
    private String patientPhone;

    @ApiModelProperty(value = "患者年龄")
    @NotNull(message = "患者年龄不能为空")
    private Integer patientAge;

    /**
     * Codes 1 and 2 are documented, but any non-null integer passes.
     */
    @ApiModelProperty(value = "性别 1：男 2：女")
    @NotNull(message = "患者性别不能为空")
    private Integer patientSex;

    /**
     * NotNull, unlike NotBlank, still lets an empty or whitespace-only string through.
     */
    @ApiModelProperty(value = "患者身份证")
    @NotNull(message = "患者身份证不能为空")
    private String patientIdCard;

    @ApiModelProperty(value = "就诊卡id")
    @NotNull(message = "就诊卡ID不能为空")
    private Long patientCartNo;

    /**
     * Optional; may be null or blank.
     */
    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    /**
     * Without Valid, the elements are not cascaded into validation, and an empty list passes.
     */
    @ApiModelProperty(value = "套餐包详情集合")
    @NotNull(message = "套餐包详情不能为空")
    private List<SaveOrderProductVo> saveOrderProductVoList;

    /**
     * Optional and unchecked, so null or an empty list is accepted.
     */
    @ApiModelProperty(value = "购物车套餐唯一标识")
    private List<Long> cartItemIdList;

    @ApiModelProperty(value = "用户地址纬度")
    @NotNull(message = "用户地址纬度不能为null")
    private Integer userAddressId;

}
