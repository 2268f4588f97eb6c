package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.AppointmentListPageDto;
import com.eltavel.server.pojo.dto.DetailAppointmentDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.vo.AppointmentDoctorVo;
import com.eltavel.server.pojo.vo.AppointmentListVo;
import com.eltavel.server.pojo.vo.SaveAppointmentVo;

/**
 * Appointment operations. Most results come back as a String message rather than an entity. In
 * doctorIsCommunication the communicate flag is a primitive int, unlike the Long ids elsewhere, so
 * callers cannot pass null there.
 */
public interface AppointmentService extends IService<Appointment> {

    /**
     * 查询 医生未审级预约单
     *
     * @param appointmentId 预约单id
     */
    String doctorNotAuditAppointment(Long appointmentId);

    /**
     * 查询 医生已审级预约单
     *
     * @param appointmentId 预约单id
     */
    String doctorAuditAppointment(Long appointmentId);

    /**
     * 医生抢单
     *
     * @param appointmentDoctorVo 入参类
     */
    String doctorRobAppointment(AppointmentDoctorVo appointmentDoctorVo);

    /**
     * 医生开始服务
     *
     * @param appointmentId 预约单id
     */
    String doctorStartAppointment(Long appointmentId);

    /**
     * 医生结束服务
     *
     * @param appointmentId 预约单id
     */
    String doctorEndAppointment(Long appointmentId);

    /**
     * 医生点击通信
     *
     * @param appointmentId 预约单id
     * @param communicate   是否沟通 0：未沟通 1：已沟通
     */
    String doctorIsCommunication(Long appointmentId, int communicate);

    /**
     * 用户预约接口
     *
     * @param saveAppointmentVo 预约参数
     */
    String userSaveAppointment(SaveAppointmentVo saveAppointmentVo);

    /**
     * 用户取消预约
     *
     * @param appointmentId 预约单id
     */
    String userCancelAppointment(Long appointmentId);

    /**
     * 返回用户预约列表
     */
    AppointmentListPageDto getListAppointment(AppointmentListVo appointmentListVo);

    /**
     * 返回预约详情
     */
    DetailAppointmentDto detailAppointment(String appointmentViewId);
}
