/*
 * Drives the order endpoints over HTTP through TestRestTemplate against the running application,
 * then reads the stored rows to see what each request did. Business refusals, such as an address
 * too far away or a zero quantity, still answer with HTTP 200 and carry their message in the data
 * field, which post checks and returns parsed; only a failed bean validation gives 400. Each test
 * makes its own product subitem, address and user ids, so counts by user or patient see only its
 * own orders.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.CartItem;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;
import com.eltavel.server.service.CartItemService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * OrderController over HTTP, into the running program.
 */
class OrderControllerTest extends ServerTestBase {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private CartItemService cartItemService;

    /**
     * Fails the test on any status but 200, so refusals checked through it must be ones the
     * controller reports in the body.
     */
    private JSONObject post(String path, Object body) {
        ResponseEntity<String> response = rest.postForEntity("/api/v1/order" + path, body, String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        return JSON.parseObject(response.getBody());
    }

    /**
     * Each order test gets its own product; the subitem costs 150.50 and gives 3 services a unit.
     */
    private ProductSubitem newSubitem() {
        Product product = saveProduct(1L, unique("套餐"), subitem("150.50", 3, 30));
        return firstSubitem(product);
    }

    @Test
    void saveOrderPricesFromTheSubitemMakesAnAppointmentAndEmptiesTheCart() {
        String userId = unique("u");
        ProductSubitem subitem = newSubitem();
        UserAddress address = saveAddress(uniqueUserId(), NEAR);
        // The cart line is made by hand and only its id goes into the order, so the test can see
        // the purchase delete it.
        CartItem cartItem = new CartItem();
        cartItem.setCartId("1");
        cartItem.setQuantity(2);
        cartItemService.save(cartItem);
        SaveOrderVo vo = orderVo(userId, "张三", address.getId(), subitem, 2, "2030-01-02 09:00:00");
        vo.setCartItemIdList(Collections.singletonList(cartItem.getId()));

        JSONObject answer = post("/save/order", vo);

        assertThat(answer.getString("data")).isEqualTo("购买成功");
        Order order = lastOrder(userId);
        assertThat(order.getPackagePrice()).isEqualByComparingTo("150.50");
        // Price is the unit price times the quantity, 150.50 × 2 = 301.00, and the uses are 3 × 2
        // = 6, none spent yet.
        assertThat(order.getPrice()).isEqualByComparingTo("301.00");
        assertThat(order.getServerTotalNum()).isEqualTo(6);
        assertThat(order.getServerResidueNum()).isEqualTo(6);
        assertThat(order.getStatus()).isEqualTo(10);
        assertThat(order.getStatusDescribe()).isEqualTo("使用中");
        // NEAR lies inside the free band, so no road price is added.
        assertThat(order.getRoadPrice()).isEqualByComparingTo("0");
        assertThat(order.getViewId()).isNotBlank();
        assertThat(order.getPatientIdCard()).isEqualTo(ID_CARD);
        List<Appointment> appointments = appointmentsOf(order);
        assertThat(appointments).hasSize(1);
        // The purchase books the first appointment at the requested time, already in status 5.
        assertThat(appointments.get(0).getStatus()).isEqualTo(5);
        assertThat(appointments.get(0).getAppointmentTime()).isEqualTo("2030-01-02 09:00:00");
        assertThat(cartItemService.getById(cartItem.getId())).isNull();
    }

    @Test
    void oneRequestSharesOneSameValueAcrossItsOrders() {
        String userId = unique("u");
        ProductSubitem subitem = newSubitem();
        SaveOrderVo vo = orderVo(userId, "张三", saveAddress(uniqueUserId(), NEAR).getId(), subitem, 1, "2030-01-02 09:00:00");
        // The same product line twice in one request makes one order per line.
        vo.setSaveOrderProductVoList(List.of(vo.getSaveOrderProductVoList().get(0), vo.getSaveOrderProductVoList().get(0)));

        post("/save/order", vo);

        List<Order> orders = orderService.list(new QueryWrapper<Order>().eq("user_id", userId));
        assertThat(orders).hasSize(2);
        // Both orders carry one shared same value, while each keeps its own view id.
        assertThat(orders.get(0).getSame()).isNotBlank().isEqualTo(orders.get(1).getSame());
        assertThat(orders.get(0).getViewId()).isNotEqualTo(orders.get(1).getViewId());
    }

    @Test
    void roadPriceIsFreeUnderFiveKmChargedPastItAndRefusedPastTen() {
        ProductSubitem subitem = newSubitem();
        String charged = unique("u");
        post("/save/order", orderVo(charged, "李四", saveAddress(uniqueUserId(), CHARGED).getId(), subitem, 1, "2030-01-02 09:00:00"));
        // 7.19 km: 2.19 km past 5 km, rounded to 2, at 12 a km
        assertThat(lastOrder(charged).getRoadPrice()).isEqualByComparingTo("24");

        String tooFar = unique("u");
        JSONObject answer = post("/save/order", orderVo(tooFar, "王五", saveAddress(uniqueUserId(), TOO_FAR).getId(), subitem, 1, "2030-01-02 09:00:00"));
        assertThat(answer.getString("data")).isEqualTo("地址超出配送距离,请重新选择");
        // The refusal comes before anything is written: this user has no order at all.
        assertThat(orderService.count(new QueryWrapper<Order>().eq("user_id", tooFar))).isZero();
    }

    @Test
    void aLineWithQuantityZeroRefusesTheWholeOrder() {
        String userId = unique("u");
        ProductSubitem subitem = newSubitem();
        SaveOrderVo vo = orderVo(userId, "张三", saveAddress(uniqueUserId(), NEAR).getId(), subitem, 1, "2030-01-02 09:00:00");
        // Built only to borrow its product line with quantity 0; the zero line comes second, so
        // lines after the first are checked too.
        SaveOrderVo zero = orderVo(userId, "张三", vo.getUserAddressId(), subitem, 0, "2030-01-02 09:00:00");
        vo.setSaveOrderProductVoList(List.of(vo.getSaveOrderProductVoList().get(0), zero.getSaveOrderProductVoList().get(0)));

        JSONObject answer = post("/save/order", vo);

        assertThat(answer.getString("data")).isEqualTo("购买数量有误,请重新选择");
        // No order is kept, not even for the valid first line.
        assertThat(orderService.count(new QueryWrapper<Order>().eq("user_id", userId))).isZero();
    }

    @Test
    void aBodyWithoutAUserIdIsRefusedByValidation() {
        String patientName = unique("p");
        // A user id of one blank space; orders are looked up by the unique patient name since the
        // user id gives nothing to search by.
        SaveOrderVo vo = orderVo(" ", patientName, saveAddress(uniqueUserId(), NEAR).getId(), newSubitem(), 1, "2030-01-02 09:00:00");

        ResponseEntity<String> response = rest.postForEntity("/api/v1/order/save/order", vo, String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(orderService.count(new QueryWrapper<Order>().eq("patient_name", patientName))).isZero();
    }

    @Test
    void getListPagesOrdersFilteredByPatientStatusAndCreationTime() {
        String patientName = unique("p");
        Order refunded = null;
        // Three orders for one patient under different users; the last one is kept so it can be
        // refunded.
        for (int i = 0; i < 3; i++) {
            refunded = newOrder(unique("u"), patientName, 1, "2030-01-02 09:00:00");
        }
        // Refusing the appointment of that last order moves the order to status 40.
        appointmentService.doctorNotAuditAppointment(appointmentsOf(refunded).get(0).getId());

        OrderListVo vo = new OrderListVo();
        vo.setSearch(patientName);
        // Status 0 applies no status filter, so all three orders match.
        vo.setOrderStatus(0);
        vo.setPageIndex(1L);
        vo.setPageSize(2L);
        JSONObject page = post("/getList", vo).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(3);
        // Here pageNum is the page count: 3 orders at 2 a page round up to 2.
        assertThat(page.getLong("pageNum")).isEqualTo(2);
        assertThat(page.getJSONArray("orderListDtoList")).hasSize(2);
        JSONArray onPage = page.getJSONArray("orderListDtoList");
        long inUse = onPage.stream().filter(o -> ((JSONObject) o).getInteger("orderStatus") == 10).count();
        // useNum is checked against the in-use orders, status 10, on the page returned.
        assertThat(page.getInteger("useNum")).isEqualTo((int) inUse);

        vo.setOrderStatus(40);
        page = post("/getList", vo).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("orderListDtoList").getJSONObject(0).getString("orderViewId")).isEqualTo(refunded.getViewId());

        vo.setOrderStatus(null);
        vo.setCreateTimeBegin("2000-01-01 00:00:00");
        vo.setCreateTimeEnd("2000-12-31 00:00:00");
        // No status filter, and a creation window long before these orders, so nothing matches.
        assertThat(post("/getList", vo).getJSONObject("data").getLong("total")).isZero();
    }

    @Test
    void detailGivesTheOrderItsProductAddressAndUseRecords() {
        String userId = unique("u");
        Order order = newOrder(userId, "赵六", 1, "2030-03-04 10:00:00");

        // The detail endpoint is a GET taking the order view id as a query parameter.
        JSONObject detail = JSON.parseObject(rest.getForObject("/api/v1/order/detail?orderViewId=" + order.getViewId(), String.class)).getJSONObject("data");

        assertThat(detail.getJSONObject("detailOrderInfoDto").getString("patientName")).isEqualTo("赵六");
        // One unit of newOrder's product gives 2 uses.
        assertThat(detail.getJSONObject("detailOrderInfoDto").getInteger("serverTotalNum")).isEqualTo(2);
        assertThat(detail.getJSONObject("detailOrderProductDto").getLong("productId")).isEqualTo(order.getProductId());
        assertThat(detail.getJSONObject("detailOrderProductDto").getInteger("usefulLife")).isEqualTo(30);
        assertThat(detail.getJSONObject("detailOrderAddressDto").getString("customAddress")).isEqualTo("1号楼");
        JSONArray records = detail.getJSONArray("detailOrderUseRecordDto");
        assertThat(records).hasSize(1);
        assertThat(records.getJSONObject(0).getString("useRecordAppointmentTime")).isEqualTo("2030-03-04 10:00:00");
        assertThat(records.getJSONObject(0).getInteger("useRecordStatus")).isEqualTo(5);
    }
}
