/*
 * Maps one service order row: the product and subitem bought, patient details, a split of total,
 * package and road price, service counts and the refund amount.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 服务商订单表. createTime is a Timestamp: its toString starts with the yyyy-MM-dd creation date,
 * which the validity date is counted from.
 */
@Data
@TableName("service_order")
public class Order {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    /**
     * Codes match OrderStatusDescribeEnum: 5, 10, 30, 40 and 50; OrderStatusEnum names only 10, 30
     * and 40.
     */
    @ApiModelProperty("5: 待审核 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer status;

    @ApiModelProperty("状态追加描述")
    private String statusDescribe;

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
     * Sits beside packagePrice and roadPrice; the class does not compute or check their sum.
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

    /**
     * serverTotalNum and serverResidueNum are kept apart, so the residue count can go down as
     * services are used while the total stays put.
     */
    @ApiModelProperty("总次数")
    private Integer serverTotalNum;

    @ApiModelProperty("剩余次数")
    private Integer serverResidueNum;

    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty("是否同一个购买订单")
    private String same;

    @ApiModelProperty("创建时间")
    private Timestamp createTime;
}
