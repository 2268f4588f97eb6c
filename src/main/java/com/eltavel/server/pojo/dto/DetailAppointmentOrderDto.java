/*
 * Holds the detail of one package-appointment order for API output: its identifier, status code,
 * patient data, medical certificate and the service uses remaining out of the total. Lombok
 * generates accessors, equals, hashCode and toString, plus a no-argument and an all-field
 * constructor; the latter takes arguments in field declaration order, so reordering fields changes
 * its signature.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * @Description 预约套餐订单详情
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentOrderDto {
    /**
     * uuid
     */
    @ApiModelProperty(value = "uuid")
    private String orderViewId;

    /**
     * 10：待服务 20：服务中 30：已完成 40：已退款 50:已过期
     */
    @ApiModelProperty(value = "10：待服务 20：服务中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;

    /**
     * 患者id
     */
    @ApiModelProperty(value = "患者id")
    private Long patientId;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 患者手机号
     */
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    /**
     * 患者年龄
     */
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    /**
     * 性别 1：男 2：女
     */
    @ApiModelProperty(value = "性别 1：男 2：女")
    private Integer patientSex;

    /**
     * 就医凭证
     */
    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    /**
     * 总次数
     */
    @ApiModelProperty(value = "总次数")
    private Integer serverTotalNum;

    /**
     * 剩余次数
     */
    @ApiModelProperty(value = "剩余次数")
    private Integer serverResidueNum;

    /**
     * Carries no ApiModelProperty annotation, so Swagger lists it without a description.
     */
    private Date createTime;

    private String appointmentRemark;


}
