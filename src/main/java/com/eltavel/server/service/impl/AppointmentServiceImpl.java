/*
 * Moves an appointment through its status changes for doctors and users, and builds list and
 * detail views for the appointments of a service order. Each status change writes a partial
 * Appointment that holds only the id and the fields to change, so updateById sets just those
 * non-null columns. Operations that also touch the order re-read the appointment to find its
 * service_order_id, then write a partial Order. The list and detail views join each appointment to
 * its Order, Product, ProductSubitem and, for details, UserAddress with one lookup per row.
 * Booking lowers the order's quantity, and both booking and ending a service check it.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.AppointmentMapper;
import com.eltavel.server.mapper.OrderMapper;
import com.eltavel.server.mapper.ProductMapper;
import com.eltavel.server.mapper.ProductSubitemMapper;
import com.eltavel.server.mapper.UserAddressMapper;
import com.eltavel.server.pojo.dto.AppointmentListDto;
import com.eltavel.server.pojo.dto.AppointmentListPageDto;
import com.eltavel.server.pojo.dto.DetailAppointmentAddressDto;
import com.eltavel.server.pojo.dto.DetailAppointmentDto;
import com.eltavel.server.pojo.dto.DetailAppointmentOrderDto;
import com.eltavel.server.pojo.dto.DetailAppointmentProductDto;
import com.eltavel.server.pojo.dto.DetailAppointmentUseRecordDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.enums.AppointmentStatusEnum;
import com.eltavel.server.pojo.enums.OrderStatusEnum;
import com.eltavel.server.pojo.vo.AppointmentDoctorVo;
import com.eltavel.server.pojo.vo.AppointmentListVo;
import com.eltavel.server.pojo.vo.SaveAppointmentVo;
import com.eltavel.server.service.AppointmentService;
import com.eltavel.server.utils.UniqueKeyGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppointmentServiceImpl extends ServiceImpl<AppointmentMapper, Appointment> implements AppointmentService {

    @Autowired
    private AppointmentMapper appointmentMapper;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private ProductSubitemMapper productSubitemMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private UserAddressMapper userAddressMapper;



    /**
     * Runs in one transaction, so the appointment and its order change together and any exception
     * rolls back both updates.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String doctorNotAuditAppointment(Long appointmentId) {
        Appointment appointment = new Appointment();
        appointment.setId(appointmentId);
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YTK.getValue());
        appointmentMapper.updateById(appointment);
        // The partial entity written above holds no service_order_id, so the row is re-read to
        // find the order to update.
        Appointment selectById = appointmentMapper.selectById(appointmentId);
        Order order = orderMapper.selectById(selectById.getServiceOrderId());
        // A fresh Order with only id and status is written, so the order's other columns keep
        // their stored values.
        Order orderDb = new Order();
        orderDb.setId(order.getId());
        orderDb.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
        orderMapper.updateById(orderDb);
        // Returns null on success, as the other status methods here do.
        return null;
    }

    /**
     * Sets the appointment to DFW without checking its current status and without touching the
     * order.
     */
    @Override
    public String doctorAuditAppointment(Long appointmentId) {
        Appointment appointment = new Appointment();
        appointment.setId(appointmentId);
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        appointmentMapper.updateById(appointment);
        return null;
    }

    /**
     * Copies each same-named property of the VO onto the appointment, then takes the id from
     * appointmentId; properties the VO leaves null stay unchanged in the row.
     */
    @Override
    public String doctorRobAppointment(AppointmentDoctorVo appointmentDoctorVo) {
        Appointment appointment = new Appointment();
        BeanUtils.copyProperties(appointmentDoctorVo,appointment);
        appointment.setId(appointmentDoctorVo.getAppointmentId());
        appointmentMapper.updateById(appointment);
        return null;
    }

    /**
     * Stamps serverBeginTime with the current time as a formatted string and sets the status to
     * FWZ.
     */
    @Override
    public String doctorStartAppointment(Long appointmentId) {
        Appointment appointment = new Appointment();
        appointment.setId(appointmentId);
        appointment.setServerBeginTime(getDate());
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue());
        appointmentMapper.updateById(appointment);
        return null;
    }

    /**
     * Ends one appointment and may close its order, all within one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String doctorEndAppointment(Long appointmentId) {
        // count is never incremented, so the check below compares 0 with the order's remaining
        // quantity.
        int count = 0;
        Appointment appointment = new Appointment();
        appointment.setId(appointmentId);
        appointment.setServerEndTime(getDate());
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue());
        // The update runs before the list query, so this appointment already reads as FWJS when
        // the loop checks the order's appointments.
        appointmentMapper.updateById(appointment);
        Appointment appointmentDb = appointmentMapper.selectById(appointmentId);
        Order order = orderMapper.selectById(appointmentDb.getServiceOrderId());
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>()
                .eq("service_order_id", order.getId()));
        boolean isEnd = true;
        // isEnd becomes false if any appointment of the order is still DFW or FWZ.
        for(Appointment appoint:appointmentList){
            if(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue().equals(appoint.getStatus())
                    ||
                    AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appoint.getStatus())
            ){
                isEnd = false;
            }
        }
        // Passes only when the order's quantity is zero or below and nothing is pending; e.g.
        // quantity 0 with every appointment FWJS or YQX sets the order to YWC, while quantity 1
        // leaves the order unchanged.
        if(count >= order.getQuantity() && isEnd){
            Order orderDb = new Order();
            orderDb.setId(order.getId());
            orderDb.setStatus(OrderStatusEnum.ORDER_STATUS_YWC.getValue());
            orderMapper.updateById(orderDb);
        }
        return null;
    }

    /**
     * Stores the communicate value exactly as given, with no range check.
     */
    @Override
    public String doctorIsCommunication(Long appointmentId, int communicate) {
        Appointment appointment = new Appointment();
        appointment.setId(appointmentId);
        appointment.setCommunicate(communicate);
        appointmentMapper.updateById(appointment);
        return null;
    }

    /**
     * Books a new appointment against a service order and spends one of its remaining uses;
     * returns null on success or a message string when it rejects the booking.
     */
    @Override
    public String userSaveAppointment(SaveAppointmentVo saveAppointmentVo) {

        // count stays 0, so the quantity check below passes when the order's quantity is 1 or
        // more.
        int count = 0;
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>()
                .eq("service_order_id",saveAppointmentVo.getServiceOrderId()));
        //判断是否有待审核的预约
        for(Appointment appoint:appointmentList){
            // Any appointment of this order still in DSH blocks a new booking.
            if(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue().equals(appoint.getStatus())){
                return "订单审核通过后可再次预约";
            }
        }
        //判段次数是否还有剩余
        Order order = orderMapper.selectById(saveAppointmentVo.getServiceOrderId());
        // Rejects the booking when the order's quantity is zero or negative.
        if(count >= order.getQuantity()){
            return "订单可使用次数已用完,请重新购买";
        }

        Appointment appointment = new Appointment();
        // Copies the matching properties from the VO, then sets a generated view id and the DSH
        // status.
        BeanUtils.copyProperties(saveAppointmentVo,appointment);
        appointment.setViewId(UniqueKeyGenerator.generateViewId().toString());
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue());
        // After the insert the order's quantity drops by one, e.g. from 3 to 2; an order at 1
        // reaches 0, which makes the next booking fail the check above.
        appointmentMapper.insert(appointment);
        int quantity = order.getQuantity();
        Order orderDb = new Order();
        orderDb.setId(order.getId());
        orderDb.setQuantity(--quantity);
        orderMapper.updateById(orderDb);
        return null;
    }

    /**
     * Cancels unless the appointment is FWZ, so every other status, FWJS and YQX included, becomes
     * YQX.
     */
    @Override
    public String userCancelAppointment(Long appointmentId) {
        Appointment appointment = appointmentMapper.selectById(appointmentId);
        if(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appointment.getStatus())){
            return "本次服务已开始,无法取消";
        }
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
        // Writes back the full entity read above, so all of its non-null fields are rewritten
        // along with the new status.
        appointmentMapper.updateById(appointment);
        return null;
    }

    /**
     * Loads every appointment that matches the time range and status, then does the search, the
     * counting and the paging in memory.
     */
    @Override
    public AppointmentListPageDto getListAppointment(AppointmentListVo appointmentListVo) {
        AppointmentListPageDto appointmentListPageDto = new AppointmentListPageDto();
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<>();
        // The time range applies only when both bounds are non-empty, and between includes both
        // ends.
        if(StringUtils.isNotEmpty(appointmentListVo.getAppointmentTimeBegin())
                && StringUtils.isNotEmpty(appointmentListVo.getAppointmentTimeEnd())){
            appointmentQueryWrapper.between("appointment_time",appointmentListVo.getAppointmentTimeBegin(),appointmentListVo.getAppointmentTimeEnd());
        }

        // A null or 0 status means no status filter is applied.
        if(appointmentListVo.getAppointmentStatus() != null && appointmentListVo.getAppointmentStatus()!= 0) {
            appointmentQueryWrapper.eq("status",appointmentListVo.getAppointmentStatus());
        }
        List<Appointment> appointments = appointmentMapper.selectList(appointmentQueryWrapper);
        List<AppointmentListDto> appointmentListDtos = new ArrayList<>();
        // Each appointment costs three lookups, one each for its Order, ProductSubitem and
        // Product.
        for (Appointment appointment:appointments){
            Order order = orderMapper.selectById(appointment.getServiceOrderId());
            ProductSubitem productSubitem = productSubitemMapper.selectById(order.getProductSubitemId());
            Product product = productMapper.selectById(order.getProductId());
            AppointmentListDto appointmentListDto = new AppointmentListDto();
            appointmentListDto.setAppointmentTime(appointment.getAppointmentTime());
            appointmentListDto.setAppointmentStatus(appointment.getStatus());
            appointmentListDto.setAppointmentViewId(appointment.getViewId());
            appointmentListDto.setAppointmentDoctorName(appointment.getDoctorName());
            appointmentListDto.setPatientName(order.getPatientName());
            appointmentListDto.setPatientPhone(order.getPatientPhone());
            appointmentListDto.setProductName(product.getName());
            appointmentListDto.setMaterialName(productSubitem.getMaterialName());
            appointmentListDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            appointmentListDtos.add(appointmentListDto);
        }
        // An empty search keeps every row; otherwise a row stays when the search text occurs in
        // its view id, doctor name, patient name, patient phone or product name. Only the doctor
        // name uses the null-tolerant StringUtils.contains.
        List<AppointmentListDto> appointmentListDtoList = appointmentListDtos.stream().filter(appointmentListDto -> StringUtils.isEmpty(appointmentListVo.getSearch())
                || appointmentListDto.getAppointmentViewId().contains(appointmentListVo.getSearch())
                || StringUtils.contains(appointmentListDto.getAppointmentDoctorName(), appointmentListVo.getSearch())
                || appointmentListDto.getPatientName().contains(appointmentListVo.getSearch())
                || appointmentListDto.getPatientPhone().contains(appointmentListVo.getSearch())
                || appointmentListDto.getProductName().contains(appointmentListVo.getSearch())
        ).collect(Collectors.toList());
        // pageIndex counts from zero: pageIndex 2 with pageSize 10 skips 20 rows and returns rows
        // 21 to 30.
        List<AppointmentListDto> appointmentListDtoLists = appointmentListDtoList.stream().skip(appointmentListVo.getPageIndex() * appointmentListVo.getPageSize()).limit(appointmentListVo.getPageSize()).collect(Collectors.toList());
        // Counts the DFW rows across all search results, not just the current page.
        Integer forServiceNum = appointmentListDtoList.stream().filter(appointmentListDto -> AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue().equals(appointmentListDto.getAppointmentStatus())).collect(Collectors.toList()).size();
        appointmentListPageDto.setAppointmentListDtoList(appointmentListDtoLists);
        appointmentListPageDto.setPageIndex(appointmentListVo.getPageIndex());
        appointmentListPageDto.setPageSize(appointmentListVo.getPageSize());
        appointmentListPageDto.setTotal(appointmentListDtoList.size());
        // pageNum is the total divided by pageSize, rounded up: 23 results at pageSize 10 give 3
        // pages and 0 results give 0, while a pageSize of 0 makes divide throw
        // ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(appointmentListDtoList.size());
        BigDecimal bigDecimal1 = new BigDecimal(appointmentListVo.getPageSize());
        BigDecimal divide = bigDecimal.divide(bigDecimal1, 0, RoundingMode.CEILING);
        appointmentListPageDto.setPageNum(divide.intValue());
        appointmentListPageDto.setForServiceNum(forServiceNum);
        return appointmentListPageDto;
    }

    /**
     * Builds the detail view of one appointment found by its view id: order and patient data, the
     * product and its subitem, the delivery address, and a use record for each appointment of the
     * same order.
     */
    @Override
    public DetailAppointmentDto detailAppointment(String appointmentViewId) {
        DetailAppointmentDto detailAppointmentDto = new DetailAppointmentDto();
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<Appointment>().eq("view_id", appointmentViewId);
        // MyBatis-Plus selectOne throws when more than one row matches the view_id.
        Appointment appointment = appointmentMapper.selectOne(appointmentQueryWrapper);
        Order order = orderMapper.selectById(appointment.getServiceOrderId());
        DetailAppointmentOrderDto detailAppointmentOrderDto = new DetailAppointmentOrderDto();
        detailAppointmentOrderDto.setCreateTime(order.getCreateTime());
        detailAppointmentOrderDto.setOrderViewId(order.getViewId());
        detailAppointmentOrderDto.setOrderStatus(order.getStatus());
        detailAppointmentOrderDto.setMedicalCertificate(order.getMedicalCertificate());
        detailAppointmentOrderDto.setServerResidueNum(order.getServerResidueNum());
        detailAppointmentOrderDto.setServerTotalNum(order.getServerTotalNum());
        detailAppointmentOrderDto.setPatientId(order.getPatientId());
        detailAppointmentOrderDto.setPatientName(order.getPatientName());
        detailAppointmentOrderDto.setPatientAge(order.getPatientAge());
        detailAppointmentOrderDto.setPatientSex(order.getPatientSex());
        detailAppointmentOrderDto.setPatientPhone(order.getPatientPhone());
        // The appointment's own remark travels in the order block.
        detailAppointmentOrderDto.setAppointmentRemark(appointment.getRemark());
        detailAppointmentDto.setDetailAppointmentOrderDto(detailAppointmentOrderDto);
        Product product = productMapper.selectById(order.getProductId());
        ProductSubitem productSubitem = productSubitemMapper.selectById(order.getProductSubitemId());
        DetailAppointmentProductDto detailAppointmentProductDto = new DetailAppointmentProductDto();
        detailAppointmentProductDto.setProductId(product.getId());
        detailAppointmentProductDto.setProductName(product.getName());
        detailAppointmentProductDto.setProductImage(product.getImage());
        detailAppointmentProductDto.setMaterialName(productSubitem.getMaterialName());
        detailAppointmentProductDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
        detailAppointmentProductDto.setUsefulLife(productSubitem.getUsefulLife());
        detailAppointmentDto.setDetailAppointmentProductDto(detailAppointmentProductDto);
        UserAddress userAddress = userAddressMapper.selectById(order.getUserAddressId());
        DetailAppointmentAddressDto detailAppointmentAddressDto = new DetailAppointmentAddressDto();
        detailAppointmentAddressDto.setAddress(userAddress.getAddress());
        detailAppointmentAddressDto.setCustomAddress(userAddress.getCustomAddress());
        detailAppointmentDto.setDetailAppointmentAddressDto(detailAppointmentAddressDto);
        // The use-record list includes the appointment being viewed along with the other
        // appointments of its order.
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<Appointment>().eq("service_order_id", order.getId());
        List<Appointment> appointmentList = appointmentMapper.selectList(queryWrapper);
        List<DetailAppointmentUseRecordDto> list = new ArrayList<>();
        for(Appointment appointmentEntity:appointmentList){
            DetailAppointmentUseRecordDto detailAppointmentUseRecordDto = new DetailAppointmentUseRecordDto();
            detailAppointmentUseRecordDto.setUseRecordViewId(appointmentEntity.getViewId());
            detailAppointmentUseRecordDto.setUseRecordStatus(appointmentEntity.getStatus());
            detailAppointmentUseRecordDto.setUseRecordAppointmentTime(appointmentEntity.getAppointmentTime());
            detailAppointmentUseRecordDto.setUseRecordDoctorId(appointmentEntity.getDoctorId());
            detailAppointmentUseRecordDto.setUseRecordDoctorName(appointmentEntity.getDoctorName());
            detailAppointmentUseRecordDto.setServerBeginTime(appointmentEntity.getServerBeginTime());
            detailAppointmentUseRecordDto.setServerEndTime(appointmentEntity.getServerEndTime());
            list.add(detailAppointmentUseRecordDto);
        }
        detailAppointmentDto.setDetailAppointmentUseRecordDtoList(list);
        return detailAppointmentDto;
    }
    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the server's default time zone; creating
     * a new SimpleDateFormat on each call means no instance of that non-thread-safe class is
     * shared between requests.
     */
    private String getDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }
}
