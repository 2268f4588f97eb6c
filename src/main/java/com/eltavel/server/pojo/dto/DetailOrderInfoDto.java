/*
 * Carries an order's status, patient details and service counts as a Lombok data class with
 * getters, setters, equals, hashCode, toString and both constructors.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderInfoDto {

    @ApiModelProperty("uuid")
    private String orderViewId;

    /**
     * Stored as a numeric code from the annotated list, and boxed, so it stays null when unset.
     */
    @ApiModelProperty("10：待服务 20：服务中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;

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

    @ApiModelProperty("就医凭证")
    private String medicalCertificate;

    @ApiModelProperty("总次数")
    private Integer serverTotalNum;

    @ApiModelProperty("剩余次数")
    private Integer serverResidueNum;


    /**
     * A mutable java.util.Date, and the Lombok getter returns the held instance itself.
     */
    private Date createTime;
}
