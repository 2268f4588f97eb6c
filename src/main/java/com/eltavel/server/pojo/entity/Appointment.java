/*
 * Maps one row of the appointment table: the order it belongs to, the doctor's identity and
 * organisation copied onto the row, a status code, service times and a communication flag.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@TableName("appointment")
public class Appointment {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("订单表id")
    private Long serviceOrderId;

    @ApiModelProperty("医生ID")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    private String doctorName;

    @ApiModelProperty("医生医院ID")
    private Long doctorOrganId;

    @ApiModelProperty("医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty("医生科室ID(医院科室)")
    private Long doctorDeptId;

    @ApiModelProperty("医生科室名称(医院科室)")
    private String doctorDeptName;

    @ApiModelProperty("医生职称")
    private String profession;

    @ApiModelProperty("医生头像")
    private String doctorHeadPortrait;

    /**
     * Uses the codes in AppointmentStatusEnum and AppointmentStatusDescribeDoctorEnum, so a value
     * such as 15 maps to FWZ, 服务中.
     */
    @ApiModelProperty("5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer status;

    /**
     * The three time fields are plain strings, so no date format is checked at this level.
     */
    @ApiModelProperty("预约时间")
    private String appointmentTime;

    @ApiModelProperty("服务开始时间")
    private String serverBeginTime;

    @ApiModelProperty("服务结束时间")
    private String serverEndTime;

    @ApiModelProperty("是否沟通 0：未沟通 1：已沟通")
    private Integer communicate;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
