package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.mapper.AppointmentMapper;
import com.eltavel.server.mapper.CartItemMapper;
import com.eltavel.server.mapper.OrderMapper;
import com.eltavel.server.mapper.ProductMapper;
import com.eltavel.server.mapper.ProductSubitemMapper;
import com.eltavel.server.mapper.UserAddressMapper;
import com.eltavel.server.pojo.dto.DetailOrderAddressDto;
import com.eltavel.server.pojo.dto.DetailOrderDto;
import com.eltavel.server.pojo.dto.DetailOrderInfoDto;
import com.eltavel.server.pojo.dto.DetailOrderProductDto;
import com.eltavel.server.pojo.dto.DetailOrderUseRecordDto;
import com.eltavel.server.pojo.dto.OrderListDto;
import com.eltavel.server.pojo.dto.OrderListPageDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.enums.AppointmentStatusEnum;
import com.eltavel.server.pojo.enums.OrderStatusEnum;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.SaveOrderProductVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;
import com.eltavel.server.service.OrderService;
import com.eltavel.server.utils.DistanceUtil;
import com.eltavel.server.utils.UniqueKeyGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class OrderServiceImpl extends ServiceImpl<OrderMapper, Order> implements OrderService {

    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private ProductSubitemMapper productSubitemMapper;
    @Autowired
    private AppointmentMapper appointmentMapper;
    @Autowired
    private UserAddressMapper userAddressMapper;
    @Autowired
    private CartItemMapper cartItemMapper;
    @Autowired
    private ProductMapper productMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveOrder(SaveOrderVo saveOrderVo) {
        String uuid = UniqueKeyGenerator.generateUUID();
        UserAddress userAddress = userAddressMapper.selectById(saveOrderVo.getUserAddressId());
        for (SaveOrderProductVo saveOrderProductVo : saveOrderVo.getSaveOrderProductVoList()) {
            if (saveOrderProductVo.getQuantity() <= 0) {
                return "购买数量有误,请重新选择";
            }
        }
        for (SaveOrderProductVo saveOrderProductVo : saveOrderVo.getSaveOrderProductVoList()) {
            ProductSubitem productSubitem = this.productSubitemMapper.selectById(saveOrderProductVo.getProductSubitemId());
            Order order = new Order();
            //1.赋值
            BeanUtils.copyProperties(saveOrderVo, order);
            BeanUtils.copyProperties(saveOrderProductVo, order);

            //从绑定地址中获取经纬度，计算与医院的距离
            double distance=0.00;
            if(userAddress.getLatitude()!=null&&userAddress.getLongitude()!=null){
                distance = DistanceUtil.distance(userAddress.getLatitude(), userAddress.getLongitude(), HospitalConfig.HOS_LAT, HospitalConfig.HOS_LNG);
            }

            BigDecimal roadPrice= new BigDecimal("0");
            //距离为0时不计路费
            if(distance!=0){
                //计算路费
                if(distance>10000){
                    return "地址超出配送距离,请重新选择";
                }else if(distance<5000.0){
                    //小于5公里免路费
                    order.setRoadPrice(new BigDecimal("0"));
                }else{
                    //先算好公里数 取整 15.4公里,那就是15公里
                    BigDecimal subtract1 = BigDecimal.valueOf(distance).subtract(new BigDecimal(5000.0));
                    BigDecimal kilometer = subtract1.divide(new BigDecimal("1000"), 0, RoundingMode.HALF_UP);
                    //每公里产生的费用
                    roadPrice = roadPrice.add(kilometer.multiply(new BigDecimal(12)));
                }
            }
            order.setRoadPrice(roadPrice);
            order.setPackagePrice(productSubitem.getPrice());
            order.setPrice(productSubitem.getPrice().multiply(new BigDecimal(saveOrderProductVo.getQuantity())));
            //根据数量计算总次数并给值
            int totalNum = saveOrderProductVo.getQuantity() * productSubitem.getServiceTimes();
            order.setServerTotalNum(totalNum);
            order.setServerResidueNum(totalNum--);
            order.setRefundPrice(new BigDecimal("0"));
            order.setSame(uuid);
            order.setViewId(UniqueKeyGenerator.generateViewId().toString());
            order.setStatus(OrderStatusEnum.ORDER_STATUS_SYZ.getValue());
            this.orderMapper.insertOrder(order);

            //一个订单商品项生成一个预约，加使用时间
            Appointment appointment = new Appointment();
            appointment.setViewId(UniqueKeyGenerator.generateViewId().toString());
            appointment.setServiceOrderId(order.getId());
            appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue());
            appointment.setAppointmentTime(saveOrderProductVo.getAppointmentTime());
            appointment.setRemark(saveOrderProductVo.getRemark());
            this.appointmentMapper.insert(appointment);
        }

        if(!CollectionUtils.isEmpty(saveOrderVo.getCartItemIdList())){
            for(Long cartItemId : saveOrderVo.getCartItemIdList()){
                this.cartItemMapper.deleteById(cartItemId);
            }
        }

        return "购买成功";
    }

    @Override
    public OrderListPageDto getListOrder(OrderListVo orderListVo) {
        OrderListPageDto result = new OrderListPageDto();
        Page<Order> orderPage = new Page<>();
        orderPage.setSize(orderListVo.getPageSize());
        orderPage.setCurrent(orderListVo.getPageIndex());
        QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(orderListVo.getSearch())) {
            orderQueryWrapper.eq("patient_name", orderListVo.getSearch());
        }
        if (orderListVo.getOrderStatus() != null && orderListVo.getOrderStatus().intValue() != 0) {
            orderQueryWrapper.eq("status", orderListVo.getOrderStatus());
        }
        if (StringUtils.isNotEmpty(orderListVo.getCreateTimeBegin()) && StringUtils.isNotEmpty(orderListVo.getCreateTimeEnd())) {
            orderQueryWrapper.between("create_time", orderListVo.getCreateTimeBegin(), orderListVo.getCreateTimeEnd());
        }
        Page<Order> orderPageResult = (Page<Order>) this.orderMapper.selectPage(orderPage, orderQueryWrapper);
        List<Order> orderList = orderPageResult.getRecords();
        ArrayList<OrderListDto> orders = new ArrayList<>();
        for (Order order : orderList) {
            OrderListDto orderListDto = new OrderListDto();
            orderListDto.setOrderId(order.getId());
            orderListDto.setOrderViewId(order.getViewId());
            orderListDto.setCreateTime(order.getCreateTime());
            orderListDto.setPatientName(order.getPatientName());
            orderListDto.setPatientPhone(order.getPatientPhone());
            orderListDto.setOrderStatus(order.getStatus());
            orders.add(orderListDto);
        }
        Integer useNum = orders.stream().filter(orderListDto -> orderListDto.getOrderStatus().intValue() == OrderStatusEnum.ORDER_STATUS_SYZ.getValue().intValue()).collect(Collectors.toList()).size();
        result.setUseNum(useNum);
        result.setOrderListDtoList(orders);
        result.setPageIndex(orderListVo.getPageIndex());
        result.setPageSize(orderListVo.getPageSize());
        result.setPageNum(orderPage.getPages());
        result.setTotal(orderPage.getTotal());
        return result;
    }

    @Override
    public DetailOrderDto detailOrder(String orderViewId) {
        DetailOrderDto detailOrderDto = new DetailOrderDto();
        QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<Order>().eq("view_id",orderViewId);
        Order order = this.orderMapper.selectOne(orderQueryWrapper);
        // 订单信息
        DetailOrderInfoDto detailOrderInfoDto = new DetailOrderInfoDto();
        detailOrderInfoDto.setCreateTime(order.getCreateTime());
        detailOrderInfoDto.setOrderViewId(order.getViewId());
        detailOrderInfoDto.setOrderStatus(order.getStatus());
        detailOrderInfoDto.setMedicalCertificate(order.getMedicalCertificate());
        detailOrderInfoDto.setServerResidueNum(order.getServerResidueNum());
        detailOrderInfoDto.setServerTotalNum(order.getServerTotalNum());
        detailOrderInfoDto.setPatientId(order.getPatientId());
        detailOrderInfoDto.setPatientName(order.getPatientName());
        detailOrderInfoDto.setPatientAge(order.getPatientAge());
        detailOrderInfoDto.setPatientSex(order.getPatientSex());
        detailOrderInfoDto.setPatientPhone(order.getPatientPhone());
        detailOrderDto.setDetailOrderInfoDto(detailOrderInfoDto);
        // 产品信息
        Product product = productMapper.selectById(order.getProductId());
        ProductSubitem productSubitem = productSubitemMapper.selectById(order.getProductSubitemId());
        DetailOrderProductDto detailOrderProductDto = new DetailOrderProductDto();
        detailOrderProductDto.setProductId(product.getId());
        detailOrderProductDto.setProductName(product.getName());
        detailOrderProductDto.setProductImage(product.getImage());
        detailOrderProductDto.setMaterialName(productSubitem.getMaterialName());
        detailOrderProductDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
        detailOrderProductDto.setUsefulLife(productSubitem.getUsefulLife());
        detailOrderDto.setDetailOrderProductDto(detailOrderProductDto);
        // 收货地址
        UserAddress userAddress = userAddressMapper.selectById(order.getUserAddressId());
        DetailOrderAddressDto detailOrderAddressDto = new DetailOrderAddressDto();
        detailOrderAddressDto.setAddress(userAddress.getAddress());
        detailOrderAddressDto.setCustomAddress(userAddress.getCustomAddress());
        detailOrderDto.setDetailOrderAddressDto(detailOrderAddressDto);
        // 使用记录
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<Appointment>().eq("service_order_id",order.getId());
        List<Appointment> appointmentS = appointmentMapper.selectList(appointmentQueryWrapper);
        List<DetailOrderUseRecordDto> list = new ArrayList<>();
        for(Appointment appointment:appointmentS) {
            DetailOrderUseRecordDto detailOrderUseRecordDto = new DetailOrderUseRecordDto();
            detailOrderUseRecordDto.setUseRecordViewId(appointment.getViewId());
            detailOrderUseRecordDto.setUseRecordStatus(appointment.getStatus());
            detailOrderUseRecordDto.setUseRecordAppointmentTime(appointment.getAppointmentTime());
            detailOrderUseRecordDto.setUseRecordDoctorId(appointment.getDoctorId());
            detailOrderUseRecordDto.setUseRecordDoctorName(appointment.getDoctorName());
            list.add(detailOrderUseRecordDto);
        }
        detailOrderDto.setDetailOrderUseRecordDto(list);
        return detailOrderDto;
    }

}
