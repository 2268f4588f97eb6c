/*
 * Checks the user-facing order queries of the order service: orders made by newOrder for one user
 * are listed with an optional status filter, or read one at a time with their appointments, and
 * each carries a validity date. The expected dates come from createdPlus, which counts days from
 * the order's own creation time, so the checks hold whatever day the test runs.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.eltavel.server.pojo.dto.QueryAppointmentToUserDto;
import com.eltavel.server.pojo.dto.QueryOrderToUserDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.vo.QueryOrderToUserVo;
import com.eltavel.server.pojo.vo.SaveAppointmentVo;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

class OrderToUserTest extends ServerTestBase {

    /**
     * Adds days × 86,400,000 ms to the creation time and keeps only the date, for example 90 days
     * for a 3-unit order; the long factor keeps that product, about 7.8 billion, from overflowing
     * int.
     */
    private static String createdPlus(Order order, int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(order.getCreateTime().getTime() + days * 86_400_000L));
    }

    /**
     * Page 1 of 10 is enough for the two orders a test makes; a null status means no filter.
     */
    private static QueryOrderToUserVo query(String userId, Integer status) {
        QueryOrderToUserVo vo = new QueryOrderToUserVo();
        vo.setUserId(userId);
        vo.setOrderStatus(status);
        vo.setPageNum(1L);
        vo.setPageSize(10L);
        return vo;
    }

    @Test
    void getListOrderToUserGivesTheUsersOrdersNewestFirstWithTheirValidityDate() {
        String userId = unique("u");
        Order older = newOrder(userId, "张三", 1, "2030-01-02 09:00:00");
        Order newer = newOrder(userId, "张三", 3, "2030-01-03 09:00:00");

        List<QueryOrderToUserDto> orders = orderService.getListOrderToUser(query(userId, null));

        assertThat(orders).extracting(QueryOrderToUserDto::getViewId).containsExactly(newer.getViewId(), older.getViewId());
        // usefulLife 30 days × quantity
        assertThat(orders.get(0).getValidityDate()).isEqualTo(createdPlus(newer, 90));
        assertThat(orders.get(1).getValidityDate()).isEqualTo(createdPlus(older, 30));
    }

    @Test
    void getListOrderToUserFiltersByStatusWhenOneIsGiven() {
        String userId = unique("u");
        Order refunded = newOrder(userId, "张三", 1, "2030-01-02 09:00:00");
        newOrder(userId, "张三", 1, "2030-01-03 09:00:00");
        // Refusing the appointment refunds the first order, status 40, while the second stays in
        // use, status 10.
        appointmentService.doctorNotAuditAppointment(appointmentsOf(refunded).get(0).getId());

        assertThat(orderService.getListOrderToUser(query(userId, 40))).extracting(QueryOrderToUserDto::getViewId)
                .containsExactly(refunded.getViewId());
        assertThat(orderService.getListOrderToUser(query(userId, 10))).hasSize(1);
    }

    @Test
    void getOrderToUserGivesTheOrderWithItsAppointmentsNewestFirst() {
        String userId = unique("u");
        Order order = newOrder(userId, "张三", 2, "2030-01-02 09:00:00");
        Appointment first = appointmentsOf(order).get(0);
        // The doctor's audit moves the first appointment on, and the user then books a second one.
        appointmentService.doctorAuditAppointment(first.getId());
        appointmentService.userSaveAppointment(new SaveAppointmentVo(order.getId(), "2030-02-02 09:00:00", null));

        QueryOrderToUserDto dto = orderService.getOrderToUser(order.getId());

        assertThat(dto.getViewId()).isEqualTo(order.getViewId());
        assertThat(dto.getPatientIdCard()).isEqualTo(ID_CARD);
        // the new appointment took one of the two uses: 30 days × the quantity left
        assertThat(dto.getValidityDate()).isEqualTo(createdPlus(order, 30));
        assertThat(dto.getQueryAppointmentToUserDtoList()).hasSize(2);
        assertThat(dto.getQueryAppointmentToUserDtoList().get(0).getAppointmentTime()).isEqualTo("2030-02-02 09:00:00");
        assertThat(dto.getQueryAppointmentToUserDtoList().get(1).getId()).isEqualTo(first.getId());
        // Newest first: the new booking waits for review, the audited one waits for service.
        assertThat(dto.getQueryAppointmentToUserDtoList()).extracting(QueryAppointmentToUserDto::getStatusDescribe).containsExactly("待审核", "待服务");
    }
}
