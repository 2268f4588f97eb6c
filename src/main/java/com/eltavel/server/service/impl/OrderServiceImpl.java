/*
 * Creates orders and reads them back through MyBatis-Plus mappers. saveOrder splits one request
 * into one Order row per product line, and all rows share one batch uuid in same. It prices each
 * row from the stored sub-item plus a distance-based road fee, opens an appointment for each, and
 * then deletes the listed cart items, all in one transaction. The read methods load orders, then
 * fetch the sub-item, product, address and appointments each one points to, and copy them into
 * DTOs.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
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
import com.eltavel.server.pojo.dto.QueryAppointmentToUserDto;
import com.eltavel.server.pojo.dto.QueryOrderToUserDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.enums.AppointmentStatusDescribeDoctorEnum;
import com.eltavel.server.pojo.enums.AppointmentStatusEnum;
import com.eltavel.server.pojo.enums.OrderStatusDescribeEnum;
import com.eltavel.server.pojo.enums.OrderStatusEnum;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.QueryOrderToUserVo;
import com.eltavel.server.pojo.vo.SaveOrderProductVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;
import com.eltavel.server.service.OrderService;
import com.eltavel.server.utils.DateUtils;
import com.eltavel.server.utils.DistanceUtil;
import com.eltavel.server.utils.UniqueKeyGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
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

    /**
     * Returns a message both on success and on each refusal, instead of throwing, so callers must
     * compare the text. If any mapper throws, or a missing sub-item's price is read, rollbackFor
     * rolls back every row written so far.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveOrder(SaveOrderVo saveOrderVo) {
        // Every quantity is checked before any lookup or insert, so one bad line refuses the whole
        // request. A null list or a null quantity throws here.
        for (SaveOrderProductVo saveOrderProductVo : saveOrderVo.getSaveOrderProductVoList()) {
            if (saveOrderProductVo.getQuantity() <= 0) {
                return "购买数量有误,请重新选择";
            }
        }
        //生成uuid
        String uuid = UniqueKeyGenerator.generateUUID();

        //获取地址信息

        UserAddress userAddress = userAddressMapper.selectById(saveOrderVo.getUserAddressId());
        // An unknown address id ends the request before anything is written.
        if (Objects.isNull(userAddress)) {
            return "地址有误,请重新选择";
        }
        //生成订单 子码   订单里面的具体商品价格按子码重新算  不直接用前端的

        List<SaveOrderProductVo> saveOrderProductVoList = saveOrderVo.getSaveOrderProductVoList();

        // Distance depends only on the address, so an address that is too far is refused on the
        // first line, before any insert, and every line gets the same road fee.
        for (SaveOrderProductVo saveOrderProductVo : saveOrderProductVoList) {
            //子码
            ProductSubitem productSubitem = productSubitemMapper.selectById(saveOrderProductVo.getProductSubitemId());
            //生成适合量订单
            Order order = new Order();
            // The request is copied first and the line second, so a property present on both takes
            // the line's value. Fields set after this override anything copied.
            BeanUtils.copyProperties(saveOrderVo, order);
            BeanUtils.copyProperties(saveOrderProductVo, order);
            double distance = 0;
            // If either coordinate is missing, distance stays 0, which skips both the range check
            // and the fee.
            if (userAddress.getLatitude() != null && userAddress.getLongitude() != null) {
                distance = DistanceUtil.distance(userAddress.getLatitude(), userAddress.getLongitude(), HospitalConfig.HOS_LAT, HospitalConfig.HOS_LNG);
            }

            BigDecimal roadPrice = new BigDecimal("0");
            // The rule works in metres. Above 10000 is refused, below 5000 is free, and from 5000
            // to 10000 each kilometre past 5000 adds 12. For example, 7600 m gives 2.6, which
            // rounds to 3 for a fee of 36, and exactly 10000 m gives 5 for a fee of 60.
            if (distance != 0) {
                if (distance > 10 * 1000) {
                    return "地址超出配送距离,请重新选择";
                } else {
                    //超过5km就加钱  从5km的位置按照1公里每12元进行累加
                    // 先判断是否没超过5km 没超过就直接是0元运费  超过就用 总距离-5km获得超过的距离 再除以1km

                    if (distance < 5 * 1000) {
                        order.setRoadPrice(new BigDecimal("0"));
                    } else {
                        BigDecimal everyDv = new BigDecimal("1000");
                        BigDecimal everyPrice = new BigDecimal("12");
                        // Scale 0 with HALF_UP rounds to whole kilometres: 5499 m gives 0.499, so
                        // a fee of 0, and 5500 m gives 0.5, so a fee of 12.
                        BigDecimal quotient = BigDecimal.valueOf(distance).subtract(new BigDecimal(5 * 1000)).divide(everyDv, 0, RoundingMode.HALF_UP);
                        roadPrice = roadPrice.add(quotient.multiply(everyPrice));
                    }
                }
            }

            order.setRoadPrice(roadPrice);
            order.setPackagePrice(productSubitem.getPrice());
            // price is the sub-item price times quantity, for example 99.50 × 3 = 298.50. The road
            // fee stays in its own column and is not added in.
            order.setPrice(productSubitem.getPrice().multiply(new BigDecimal(saveOrderProductVo.getQuantity())));
            // Uses bought are quantity times the sub-item's service times, for example 3 × 4 = 12,
            // and the remaining count starts at that total.
            int totalNum = saveOrderProductVo.getQuantity() * productSubitem.getServiceTimes();
            order.setServerTotalNum(totalNum);
            order.setServerResidueNum(totalNum);
            //退款填0
            order.setRefundPrice(new BigDecimal("0"));
            //同一批设置为uuid
            order.setSame(uuid);
            //订单编码 唯一
            order.setViewId(UniqueKeyGenerator.generateViewId().toString());
            //订单状态  是刚创建(使用中)
            order.setStatus(OrderStatusEnum.ORDER_STATUS_SYZ.getValue());
            // Status and its display text come from one enum value, so the two cannot disagree.
            order.setStatusDescribe(OrderStatusDescribeEnum.getOrderStatusDescribeEnum(OrderStatusEnum.ORDER_STATUS_SYZ.getValue()).getDisplay());
            // The appointment below stores order.getId(), so this insert has to write the
            // generated key back onto order.
            orderMapper.insertOrder(order);


            //自动帮开预约
            Appointment appointment = new Appointment();

            appointment.setViewId(UniqueKeyGenerator.generateViewId().toString());
            appointment.setServiceOrderId(order.getId());
            //预约刚开是待审核
            appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue());
            appointment.setAppointmentTime(saveOrderProductVo.getAppointmentTime());
            appointment.setRemark(saveOrderProductVo.getRemark());
            // Each order line gets one appointment, awaiting audit, that carries the line's time
            // and remark.
            appointmentMapper.insert(appointment);

        }

        //如果开一次最后购物车有东西要删掉购物车
        if (!CollectionUtils.isEmpty(saveOrderVo.getCartItemIdList())) {
            for (Long aLong : saveOrderVo.getCartItemIdList()) {
                cartItemMapper.deleteById(aLong);
            }
        }

        return "购买成功";
    }

    /**
     * Pages orders with optional filters, each applied only when given: an exact patient name, a
     * status unless it is null or 0, and a create_time range only when both ends are non-empty.
     */
    @Override
    public OrderListPageDto getListOrder(OrderListVo orderListVo) {
        OrderListPageDto result = new OrderListPageDto();
        Page<Order> orderPage = new Page<>();
        orderPage.setSize(orderListVo.getPageSize());
        // MyBatis-Plus counts current from 1, so pageIndex 1 asks for the first page.
        orderPage.setCurrent(orderListVo.getPageIndex());
        QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<>();
        //按就诊人姓名搜索
        if (StringUtils.isNotEmpty(orderListVo.getSearch())) {
            orderQueryWrapper.eq("patient_name", orderListVo.getSearch());
        }

        if (orderListVo.getOrderStatus() != null && orderListVo.getOrderStatus() != 0) {
            orderQueryWrapper.eq("status", orderListVo.getOrderStatus());
        }
        if (StringUtils.isNotEmpty(orderListVo.getCreateTimeBegin()) && StringUtils.isNotEmpty(orderListVo.getCreateTimeEnd())) {
            // between is inclusive at both ends.
            orderQueryWrapper.between("create_time", orderListVo.getCreateTimeBegin(), orderListVo.getCreateTimeEnd());
        }

        // selectPage fills total and pages on the Page it was given, which is why the counts below
        // are read from orderPage.
        Page<Order> orderPageResult = orderMapper.selectPage(orderPage, orderQueryWrapper);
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

        // useNum counts in-use orders among this page's rows only, for example 4 of the 10 shown,
        // whatever the other pages hold.
        Integer useNum = orders.stream().filter(item -> item.getOrderStatus().intValue() == OrderStatusEnum.ORDER_STATUS_SYZ.getValue().intValue()).collect(Collectors.toList()).size();

        result.setUseNum(useNum);
        result.setOrderListDtoList(orders);
        result.setPageIndex(orderListVo.getPageIndex());
        result.setPageSize(orderListVo.getPageSize());
        // pageNum is the page count; for example, 23 orders at size 10 give 3.
        result.setPageNum(orderPage.getPages());
        result.setTotal(orderPage.getTotal());
        return result;
    }

    /**
     * Returns null when no order has the view id; otherwise it fills in info, product, address and
     * use records. If a product, sub-item or address row no longer exists, the first field read
     * from it throws.
     */
    @Override
    public DetailOrderDto detailOrder(String orderViewId) {

        DetailOrderDto detailOrderDto = new DetailOrderDto();
        //订单基础信息
        QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<Order>().eq("view_id", orderViewId);
        // selectOne throws if more than one row matches, so view ids must stay unique.
        Order order = orderMapper.selectOne(orderQueryWrapper);
        if (Objects.isNull(order)) {
            return null;
        }


        DetailOrderInfoDto detailOrderInfoDto = new DetailOrderInfoDto();
        detailOrderInfoDto.setCreateTime(order.getCreateTime());
        detailOrderInfoDto.setOrderViewId(order.getViewId());
        detailOrderInfoDto.setOrderStatus(order.getStatus());
        detailOrderInfoDto.setMedicalCertificate(order.getMedicalCertificate());
        detailOrderInfoDto.setServerResidueNum(order.getServerResidueNum());
        detailOrderInfoDto.setServerTotalNum(order.getServerTotalNum());
        //订单就诊人基本信息
        detailOrderInfoDto.setPatientId(order.getPatientId());
        detailOrderInfoDto.setPatientName(order.getPatientName());
        detailOrderInfoDto.setPatientAge(order.getPatientAge());
        detailOrderInfoDto.setPatientSex(order.getPatientSex());
        detailOrderInfoDto.setPatientPhone(order.getPatientPhone());

        detailOrderDto.setDetailOrderInfoDto(detailOrderInfoDto);
        //商品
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

        //地址
        UserAddress userAddress = userAddressMapper.selectById(order.getUserAddressId());
        DetailOrderAddressDto detailOrderAddressDto = new DetailOrderAddressDto();
        detailOrderAddressDto.setAddress(userAddress.getAddress());
        detailOrderAddressDto.setCustomAddress(userAddress.getCustomAddress());
        detailOrderDto.setDetailOrderAddressDto(detailOrderAddressDto);

        //使用记录
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<Appointment>().eq("service_order_id", order.getId());

        // Every appointment of the order, in database order; an order with none gives an empty
        // list.
        List<Appointment> appointmentList = appointmentMapper.selectList(appointmentQueryWrapper);
        List<DetailOrderUseRecordDto> list = new ArrayList<>();
        for (Appointment appointment : appointmentList) {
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

    /**
     * Pages one user's orders newest first, optionally by status, and copies each order with a
     * validity date: useful life times quantity, in days after creation. For example, useful life
     * 30 and quantity 2 give 60 days. Rebooking lowers an order's quantity, so this date moves
     * earlier as uses are booked.
     */
    @Override
    public List<QueryOrderToUserDto> getListOrderToUser(QueryOrderToUserVo queryOrderToUserVo) {

        List<QueryOrderToUserDto> queryOrderToUserDtoList = new ArrayList<>();

        QueryWrapper<Order> queryWrapper = new QueryWrapper<>();

        //根据用户id查询
        queryWrapper.eq("user_id",queryOrderToUserVo.getUserId());
        //判断是否使用查询状态
        if (Objects.nonNull(queryOrderToUserVo.getOrderStatus())){
            queryWrapper.eq("status", queryOrderToUserVo.getOrderStatus());
        }
        queryWrapper.orderByDesc("create_time");

        IPage<Order> page = new Page(queryOrderToUserVo.getPageNum(), queryOrderToUserVo.getPageSize());

        IPage<Order> orderIPage = orderMapper.selectPage(page, queryWrapper);
        for (Order order : orderIPage.getRecords()) {
            QueryOrderToUserDto queryOrderToUserDto = new QueryOrderToUserDto();
            BeanUtils.copyProperties(order,queryOrderToUserDto);

            ProductSubitem productSubitem = productSubitemMapper.selectById(order.getProductSubitemId());
            // intValue drops any fraction of the product, so 4.5 becomes 4.
            int day = new BigDecimal(productSubitem.getUsefulLife().toString()).multiply(new BigDecimal(order.getQuantity().toString())).intValue();
            // The date is built from createTime's toString, so that text must be in a form
            // DateUtils.getAfterDate can parse.
            String afterDate = DateUtils.getAfterDate(order.getCreateTime().toString(), day);
            queryOrderToUserDto.setValidityDate(afterDate);
            queryOrderToUserDtoList.add(queryOrderToUserDto);
        }

        return queryOrderToUserDtoList;
    }

    /**
     * Gives the same copy and validity date as one entry of getListOrderToUser, plus the order's
     * appointments newest first with their status text. An id with no order makes copyProperties
     * throw, because it rejects a null source.
     */
    @Override
    public QueryOrderToUserDto getOrderToUser(Long orderId) {
        QueryOrderToUserDto queryOrderToUserDto = new QueryOrderToUserDto();
        Order order = orderMapper.selectById(orderId);
        BeanUtils.copyProperties(order,queryOrderToUserDto);
        ProductSubitem productSubitem = productSubitemMapper.selectById(order.getProductSubitemId());
        int day = new BigDecimal(productSubitem.getUsefulLife().toString()).multiply(new BigDecimal(order.getQuantity().toString())).intValue();
        String afterDate = DateUtils.getAfterDate(order.getCreateTime().toString(), day);
        queryOrderToUserDto.setValidityDate(afterDate);

        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<Appointment>().eq("service_order_id", orderId)
                .orderByDesc("create_time");
        List<Appointment> appointmentList = appointmentMapper.selectList(queryWrapper);
        // Set to an empty list first, so an order without appointments returns an empty list and
        // the loop has a list to add to.
        queryOrderToUserDto.setQueryAppointmentToUserDtoList(new ArrayList<>());
        for (Appointment appointment : appointmentList) {
            QueryAppointmentToUserDto queryAppointmentToUserDto = new QueryAppointmentToUserDto();
            BeanUtils.copyProperties(appointment,queryAppointmentToUserDto);

            // The status text comes from the doctor-side describe enum, looked up by the
            // appointment's numeric status.
            queryAppointmentToUserDto.setStatusDescribe(AppointmentStatusDescribeDoctorEnum.getAppointmentStatusDescribeDoctorEnum(appointment.getStatus()).getDisplay());
            queryOrderToUserDto.getQueryAppointmentToUserDtoList().add(queryAppointmentToUserDto);
        }



        return queryOrderToUserDto;
    }
}
