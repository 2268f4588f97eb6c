/*
 * Carries one order's details back to the user as a plain data holder: identifiers, status,
 * package and sub-item, quantity, patient details, prices, service counts, refund amount, validity
 * and the order's appointment list. Lombok's @Data generates the accessors, equals, hashCode and
 * toString, and the Swagger annotations describe each field in the generated API documentation;
 * the class itself holds no logic.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 用户获取订单详情返回值类
 */
@ApiModel("用户获取订单详情返回值类")
@Data
public class QueryOrderToUserDto {

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("5: 待审核 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer status;

    /**
     * Lombok derives the accessor names from this field name, giving getStatusDescribe and
     * setStatusDescribe.
     */
    @ApiModelProperty("状态追加描述")
    private String StatusDescribe;

    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐子id")
    private Long productSubitemId;

    @ApiModelProperty("购买数量")
    private Integer quantity;

    @ApiModelProperty("患者id")
    private Long patientId;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    @ApiModelProperty("患者年龄")
    private Integer patientAge;

    @ApiModelProperty("性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty("患者身份证")
    private String patientIdCard;

    @ApiModelProperty("就诊卡id")
    private Long patientCartNo;

    /**
     * Money fields use BigDecimal, so amounts keep exact decimal values rather than binary
     * floating-point approximations.
     */
    @ApiModelProperty("总价格")
    private BigDecimal price;

    @ApiModelProperty("服务包价格")
    private BigDecimal packagePrice;

    @ApiModelProperty("路费")
    private BigDecimal roadPrice;

    @ApiModelProperty("就医凭证")
    private String medicalCertificate;

    @ApiModelProperty("用户地址id")
    private Integer userAddressId;

    @ApiModelProperty("总次数")
    private Integer serverTotalNum;

    @ApiModelProperty("剩余次数")
    private Integer serverResidueNum;

    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty("是否同一个购买订单")
    private String same;

    @ApiModelProperty("有效期")
    private String validityDate;

    @ApiModelProperty("订单内的预约信息列表")
    private List<QueryAppointmentToUserDto> queryAppointmentToUserDtoList;

    @ApiModelProperty("套餐包名称")
    private String productName;

    @ApiModelProperty("套餐包图片")
    private String productImage;

    @ApiModelProperty("规格子名称")
    private String specificationValueName;

    @ApiModelProperty("耗材包名称")
    private String materialName;



}
