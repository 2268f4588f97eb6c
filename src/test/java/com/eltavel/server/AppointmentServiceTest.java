/*
 * Runs AppointmentService against the database through ServerTestBase, whose newOrder opens an
 * order together with its first appointment. Each test moves appointments through audit, doctor
 * assignment, start, end, user cancel, rejection and rebooking, then reloads rows to check the
 * stored values. Appointment statuses asserted are 5 after rebooking, 10 audited, 15 started, 20
 * ended, 25 user-cancelled and 30 rejected; order statuses are 10 in use, 30 completed and 40
 * after rejection.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.eltavel.server.pojo.dto.AppointmentListDto;
import com.eltavel.server.pojo.dto.AppointmentListPageDto;
import com.eltavel.server.pojo.dto.DetailAppointmentDto;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.vo.AppointmentDoctorVo;
import com.eltavel.server.pojo.vo.AppointmentListVo;
import com.eltavel.server.pojo.vo.SaveAppointmentVo;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

class AppointmentServiceTest extends ServerTestBase {

    /**
     * Set by newOrderAndItsAppointment, so each test can reload the order and its first
     * appointment after calling the service.
     */
    private Order order;

    private Appointment first;

    /**
     * Opens an order with the given quantity for fresh user and patient values, and returns its
     * first appointment so a test can pass the id straight to the service.
     */
    private Appointment newOrderAndItsAppointment(int quantity) {
        order = newOrder(unique("u"), unique("p"), quantity, "2030-01-02 09:00:00");
        first = appointmentsOf(order).get(0);
        return first;
    }

    /**
     * The service writes to the database, so assertions read the row again by id.
     */
    private Appointment reload(Appointment appointment) {
        return appointmentService.getById(appointment.getId());
    }

    @Test
    void doctorAuditAppointmentMakesItWaitForService() {
        appointmentService.doctorAuditAppointment(newOrderAndItsAppointment(1).getId());
        assertThat(reload(first).getStatus()).isEqualTo(10);
    }

    @Test
    void doctorNotAuditAppointmentRefundsTheAppointmentAndItsOrder() {
        appointmentService.doctorNotAuditAppointment(newOrderAndItsAppointment(1).getId());
        assertThat(reload(first).getStatus()).isEqualTo(30);
        assertThat(orderService.getById(order.getId()).getStatus()).isEqualTo(40);
    }

    @Test
    void doctorRobAppointmentWritesTheDoctorOntoIt() {
        newOrderAndItsAppointment(1);
        // Arguments bind by constructor position. The test checks the doctor id, name, organ name,
        // department id, profession and portrait, but not the other two values.
        appointmentService.doctorRobAppointment(new AppointmentDoctorVo(7L, "李医生", 8L, "市医院", 9L, "护理科", "主治医师", "head.png", first.getId()));
        Appointment robbed = reload(first);
        assertThat(robbed.getDoctorId()).isEqualTo(7L);
        assertThat(robbed.getDoctorName()).isEqualTo("李医生");
        assertThat(robbed.getDoctorOrganName()).isEqualTo("市医院");
        assertThat(robbed.getDoctorDeptId()).isEqualTo(9L);
        assertThat(robbed.getProfession()).isEqualTo("主治医师");
        assertThat(robbed.getDoctorHeadPortrait()).isEqualTo("head.png");
    }

    @Test
    void doctorStartAppointmentPutsItInServiceAndCancellingIsThenRefused() {
        appointmentService.doctorStartAppointment(newOrderAndItsAppointment(1).getId());
        assertThat(reload(first).getStatus()).isEqualTo(15);
        assertThat(reload(first).getServerBeginTime()).isNotBlank();

        // Cancelling after the start returns a refusal message rather than throwing, and the
        // status stays 15.
        assertThat(appointmentService.userCancelAppointment(first.getId())).isEqualTo("本次服务已开始,无法取消");
        assertThat(reload(first).getStatus()).isEqualTo(15);
    }

    @Test
    void userCancelAppointmentCancelsOneNotStarted() {
        appointmentService.userCancelAppointment(newOrderAndItsAppointment(1).getId());
        assertThat(reload(first).getStatus()).isEqualTo(25);
    }

    @Test
    void doctorEndAppointmentEndsItAndLeavesAnOrderWithUsesLeftInUse() {
        // With two uses bought, ending one appointment still leaves the order in use (10).
        appointmentService.doctorStartAppointment(newOrderAndItsAppointment(2).getId());
        appointmentService.doctorEndAppointment(first.getId());
        assertThat(reload(first).getStatus()).isEqualTo(20);
        assertThat(reload(first).getServerEndTime()).isNotBlank();
        assertThat(orderService.getById(order.getId()).getStatus()).isEqualTo(10);
    }

    @Test
    void theOrderIsCompletedWhenItsLastUseEnds() {
        // With quantity 1, once the first appointment is audited and ended, one rebooking is
        // allowed and drops the quantity to 0. Ending that last appointment then completes the
        // order (30).
        appointmentService.doctorAuditAppointment(newOrderAndItsAppointment(1).getId());
        appointmentService.doctorEndAppointment(first.getId());
        appointmentService.userSaveAppointment(new SaveAppointmentVo(order.getId(), "2030-02-02 09:00:00", null));
        Appointment last = appointmentsOf(order).get(1);
        appointmentService.doctorStartAppointment(last.getId());
        assertThat(orderService.getById(order.getId()).getQuantity()).isZero();

        appointmentService.doctorEndAppointment(last.getId());

        assertThat(orderService.getById(order.getId()).getStatus()).isEqualTo(30);
    }

    @Test
    void doctorIsCommunicationRecordsTheFlag() {
        appointmentService.doctorIsCommunication(newOrderAndItsAppointment(1).getId(), 1);
        assertThat(reload(first).getCommunicate()).isEqualTo(1);
    }

    @Test
    void userSaveAppointmentAddsOneAwaitingAuditAndUsesOneUp() {
        appointmentService.doctorAuditAppointment(newOrderAndItsAppointment(2).getId());

        appointmentService.userSaveAppointment(new SaveAppointmentVo(order.getId(), "2030-02-02 09:00:00", "再次预约"));

        List<Appointment> appointments = appointmentsOf(order);
        assertThat(appointments).hasSize(2);
        assertThat(appointments.get(1).getStatus()).isEqualTo(5);
        assertThat(appointments.get(1).getRemark()).isEqualTo("再次预约");
        assertThat(orderService.getById(order.getId()).getQuantity()).isEqualTo(1);
    }

    @Test
    void userSaveAppointmentIsRefusedWhileOneAwaitsAuditAndWhenNoUsesAreLeft() {
        // Trace with quantity 1. A rebooking while the first appointment awaits audit is refused.
        // After audit, one rebooking succeeds, and a second is refused while the new one awaits
        // audit. Once that one is audited, quantity is 0, the refusal becomes the used-up message,
        // and only 2 appointments exist.
        newOrderAndItsAppointment(1);
        SaveAppointmentVo again = new SaveAppointmentVo(order.getId(), "2030-02-02 09:00:00", null);
        assertThat(appointmentService.userSaveAppointment(again)).isEqualTo("订单审核通过后可再次预约");

        appointmentService.doctorAuditAppointment(first.getId());
        appointmentService.userSaveAppointment(again);
        assertThat(appointmentService.userSaveAppointment(again)).isEqualTo("订单审核通过后可再次预约");
        appointmentService.doctorAuditAppointment(appointmentsOf(order).get(1).getId());
        assertThat(appointmentService.userSaveAppointment(again)).isEqualTo("订单可使用次数已用完,请重新购买");
        assertThat(appointmentsOf(order)).hasSize(2);
    }

    @Test
    void getListAppointmentFiltersByTimeAndStatusSearchesAndPagesFromZero() {
        // A random year from 2100 to 2899, with day digits 1 to 3 appended, makes it unlikely that
        // other rows fall in the range; the exact totals below rely on that.
        String day = (2100 + ThreadLocalRandom.current().nextInt(800)) + "-05-0";
        String patient = unique("p");
        for (int i = 1; i <= 3; i++) {
            Order o = newOrder(unique("u"), patient, 1, day + i + " 09:00:00");
            appointmentService.doctorAuditAppointment(appointmentsOf(o).get(0).getId());
        }
        // A fourth order on day 2 for another patient, left unaudited, counts in the total but not
        // in forServiceNum.
        Order other = newOrder(unique("u"), unique("p"), 1, day + "2 10:00:00");

        // Days 1 to 3 at page index 0 and size 2: 4 matches give 2 pages of 2, and the 3 audited
        // appointments give forServiceNum 3.
        AppointmentListVo vo = new AppointmentListVo(null, null, day + "1 00:00:00", day + "3 23:59:59", 0L, 2L);
        AppointmentListPageDto all = appointmentService.getListAppointment(vo);
        assertThat(all.getTotal()).isEqualTo(4);
        assertThat(all.getPageNum()).isEqualTo(2);
        assertThat(all.getForServiceNum()).isEqualTo(3);
        assertThat(all.getAppointmentListDtoList()).hasSize(2);

        // Index 1 returns the other 2 of the 4, so page indexes start at 0 here.
        vo.setPageIndex(1L);
        assertThat(appointmentService.getListAppointment(vo).getAppointmentListDtoList()).hasSize(2);

        vo.setSearch(other.getPatientName());
        AppointmentListPageDto searched = appointmentService.getListAppointment(vo);
        assertThat(searched.getTotal()).isEqualTo(1);

        // Name, status 10 and an end moved to day 2 leave this patient's day 1 and day 2
        // appointments, for a total of 2.
        vo.setSearch(patient);
        vo.setAppointmentStatus(10);
        vo.setPageIndex(0L);
        vo.setAppointmentTimeEnd(day + "2 23:59:59");
        AppointmentListPageDto filtered = appointmentService.getListAppointment(vo);
        assertThat(filtered.getTotal()).isEqualTo(2);
        assertThat(filtered.getAppointmentListDtoList()).extracting(AppointmentListDto::getPatientName).containsOnly(patient);
    }

    @Test
    void detailAppointmentGivesTheOrderProductAddressAndEveryUseRecord() {
        // The expected remark and custom address are the values newOrder gives the order. The
        // use-record list holds both the first appointment and the rebooked one.
        appointmentService.doctorAuditAppointment(newOrderAndItsAppointment(2).getId());
        appointmentService.userSaveAppointment(new SaveAppointmentVo(order.getId(), "2030-02-02 09:00:00", null));

        DetailAppointmentDto detail = appointmentService.detailAppointment(first.getViewId());

        assertThat(detail.getDetailAppointmentOrderDto().getOrderViewId()).isEqualTo(order.getViewId());
        assertThat(detail.getDetailAppointmentOrderDto().getAppointmentRemark()).isEqualTo("上门护理");
        assertThat(detail.getDetailAppointmentProductDto().getProductId()).isEqualTo(order.getProductId());
        assertThat(detail.getDetailAppointmentAddressDto().getCustomAddress()).isEqualTo("1号楼");
        assertThat(detail.getDetailAppointmentUseRecordDtoList()).hasSize(2);
    }
}
