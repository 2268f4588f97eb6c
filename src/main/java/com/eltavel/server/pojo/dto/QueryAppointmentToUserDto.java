/*
 * Carries one appointment's details back to a user: ids linking it to its service order and view
 * id, the doctor's identity, hospital, department, title and portrait, a numeric status with an
 * extra description, appointment and service times as strings, a communication flag and a remark.
 * It holds data only, and no logic runs in it.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(value = "用户获取预约详情返回值类")
public class QueryAppointmentToUserDto {

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * 订单表id
     */
    @ApiModelProperty(value = "订单表id")
    private Long serviceOrderId;

    /**
     * uuid
     */
    @ApiModelProperty(value = "uuid")
    private String viewId;

    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    private Long doctorId;

    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * 医生医院ID
     */
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    /**
     * 医生医院名称
     */
    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    /**
     * 医生科室ID(医院科室)
     */
    @ApiModelProperty(value = "医生科室ID(医院科室)")
    private Long doctorDeptId;

    /**
     * 医生科室名称(医院科室)
     */
    @ApiModelProperty(value = "医生科室名称(医院科室)")
    private String doctorDeptName;

    /**
     * 医生职称
     */
    @ApiModelProperty(value = "医生职称")
    private String profession;

    /**
     * 医生头像
     */
    @ApiModelProperty(value = "医生头像")
    private String doctorHeadPortrait;

    /**
     * 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款
     */
    @ApiModelProperty(value = "5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer status;

    /**
     * 状态追加描述
     */
    @ApiModelProperty(value = "状态追加描述")
    private String StatusDescribe;

    /**
     * 预约时间
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    /**
     * 服务开始时间
     */
    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;

    /**
     * 服务结束时间
     */
    @ApiModelProperty(value = "服务结束时间")
    private String serverEndTime;

    /**
     * 是否沟通 0：未沟通 1：已沟通
     */
    @ApiModelProperty(value = "是否沟通 0：未沟通 1：已沟通")
    private Integer communicate;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * The appointment and service times are strings, but the record timestamps are java.util.Date
     * and carry no Swagger description.
     */
    private Date createTime;

    /**
     * Has the same Date type as createTime and, like it, no Swagger annotation.
     */
    private Date updateTime;
}
