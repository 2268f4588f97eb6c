/*
 * Exercises the payment service: ordering a pay, taking signed pay and refund callbacks, and
 * sending refunds to the gateway at the configured pay address. Before each test a fresh merchant
 * with unique app code, apply id, sequence and key is saved together with a new order, and
 * callbacks are built for that order's view id and signed with SignUtil over their own fields.
 * Bills are read back by the order's view id, so each test sees only its own, and each refund test
 * records a pay callback first.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.config.RemoteCallAddressConfig;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.ServiceMerchantConfig;
import com.eltavel.server.pojo.entity.ServicePayBill;
import com.eltavel.server.pojo.vo.PayCallbackVo;
import com.eltavel.server.pojo.vo.PayParamVo;
import com.eltavel.server.pojo.vo.RefundCallbackVo;
import com.eltavel.server.pojo.vo.RefundVo;
import com.eltavel.server.service.PayService;
import com.eltavel.server.service.ServiceMerchantConfigService;
import com.eltavel.server.service.ServicePayBillService;
import com.eltavel.server.utils.SignUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs against the pay gateway stand-in (started by .ci/run); the callbacks are sent signed with
 * the merchant's key, as the gateway would.
 */
class PayServiceTest extends ServerTestBase {

    @Autowired
    private PayService payService;
    @Autowired
    private ServiceMerchantConfigService serviceMerchantConfigService;
    @Autowired
    private ServicePayBillService servicePayBillService;
    @Autowired
    private RemoteCallAddressConfig remoteCallAddressConfig;

    /**
     * Saved anew before each test, so its unique fields keep callbacks from matching another
     * test's merchant.
     */
    private ServiceMerchantConfig merchant;

    private Order order;

    @BeforeEach
    void merchantAndOrder() {
        merchant = new ServiceMerchantConfig();
        merchant.setAppCode(unique("app"));
        merchant.setApplyId(unique("apply"));
        merchant.setMerchantSeq(unique("mch"));
        merchant.setApplyKey(unique("key"));
        serviceMerchantConfigService.save(merchant);
        order = newOrder(unique("u"), "张三", 1, "2030-01-02 09:00:00");
    }

    /**
     * The signature is computed last, over all the fields set above with the given key; a wrong
     * key, or any field changed afterwards, makes it fail to match.
     */
    private PayCallbackVo payCallback(String key) {
        PayCallbackVo vo = new PayCallbackVo();
        vo.setReturnCode("SUCCESS");
        vo.setResultCode("SUCCESS");
        vo.setPayChannel("wechat");
        vo.setOutTradeNo(order.getViewId());
        vo.setTradeNo(unique("T"));
        vo.setDealTradeNo(unique("W"));
        vo.setTotalAmount(new BigDecimal("100.00"));
        vo.setPayTime("2026-12-17 10:00:00");
        vo.setApplyId(merchant.getApplyId());
        vo.setSign(SignUtil.createSign(SignUtil.getKeyAndValue(vo), key, new String[]{}));
        return vo;
    }

    private RefundCallbackVo refundCallback(String returnCode) {
        RefundCallbackVo vo = new RefundCallbackVo();
        vo.setReturnCode(returnCode);
        vo.setPayChannel("wechat");
        vo.setOutTradeNo(order.getViewId());
        vo.setTotalAmount(new BigDecimal("100.00"));
        vo.setRefundMoney(new BigDecimal("100.00"));
        vo.setRefundNo(unique("R"));
        vo.setRefundTime("2026-12-18 10:00:00");
        vo.setApplyId(merchant.getApplyId());
        vo.setSign(SignUtil.createSign(SignUtil.getKeyAndValue(vo), merchant.getApplyKey(), new String[]{}));
        return vo;
    }

    private List<ServicePayBill> bills() {
        // Ascending id keeps the pay bill ahead of any refund bill made after it.
        return servicePayBillService.list(new QueryWrapper<ServicePayBill>().eq("out_trade_no", order.getViewId()).orderByAsc("id"));
    }

    @Test
    void pricePayCreatesTheGatewayOrderAndGivesItsData() {
        PayParamVo vo = new PayParamVo();
        vo.setAppCode(merchant.getAppCode());
        vo.setPayChannel("wechat");
        vo.setOpenId("openid");
        vo.setOrderViewId(order.getViewId());
        vo.setPrice(new BigDecimal("100.00"));

        // Calls out to the gateway at the configured pay address and hands back its data.
        JSONObject data = payService.pricePay(vo);

        assertThat(data.getString("outTradeNo")).isEqualTo(order.getViewId());
        assertThat(data.getBigDecimal("totalAmount")).isEqualByComparingTo("100");
        assertThat(data.getString("tradeNo")).isNotBlank();
    }

    @Test
    void aSignedPayCallbackRecordsAPaidBill() {
        // The callback answers true once the signature checks out and the result is SUCCESS.
        assertThat(payService.payCallback(payCallback(merchant.getApplyKey()))).isTrue();

        List<ServicePayBill> bills = bills();
        assertThat(bills).hasSize(1);
        // A paid bill has status 3, and its amount is the callback's 100.00.
        assertThat(bills.get(0).getStatus()).isEqualTo(3);
        assertThat(bills.get(0).getTradeStatus()).isEqualTo("SUCCESS");
        assertThat(bills.get(0).getOrderAmount()).isEqualByComparingTo("100");
    }

    @Test
    void aPayCallbackWithAWrongSignatureOrAFailedResultRecordsNothing() {
        PayCallbackVo tampered = payCallback(merchant.getApplyKey());
        // Changed after signing, so the signature no longer fits.
        tampered.setTotalAmount(new BigDecimal("0.01"));
        PayCallbackVo failed = payCallback(merchant.getApplyKey());
        failed.setResultCode("FAIL");
        // Re-signed after the change, so only the failed result code can cause the refusal.
        failed.setSign(SignUtil.createSign(SignUtil.getKeyAndValue(failed), merchant.getApplyKey(), new String[]{}));

        assertThat(payService.payCallback(tampered)).isFalse();
        assertThat(payService.payCallback(payCallback("another key"))).isFalse();
        assertThat(payService.payCallback(failed)).isFalse();
        assertThat(bills()).isEmpty();
    }

    @Test
    void refundPostsASignedRefundForThePaidOrder() {
        payService.payCallback(payCallback(merchant.getApplyKey()));
        RefundVo vo = new RefundVo();
        vo.setAppCode(merchant.getAppCode());
        vo.setOrderViewId(order.getViewId());
        vo.setPrice(new BigDecimal("100.00"));

        // Here the refund goes to the configured gateway, not the local one used in the next test.
        assertThat(payService.refund(vo)).isTrue();
    }

    @Test
    void aRefundAfterARepeatedPayNotificationAndARefundBillNamesTheMerchantBySequence() throws IOException {
        payService.payCallback(payCallback(merchant.getApplyKey()));
        // The same pay notice is sent twice before the refund callback adds a refund bill.
        payService.payCallback(payCallback(merchant.getApplyKey()));
        assertThat(payService.refundCallback(refundCallback("SUCCESS"))).isTrue();
        // a gateway of the test's own, on this machine, keeps what the refund sends
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        // Port 0 takes any free port, read back below to build the address.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/trade/refund", exchange -> {
            sent.set(JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // The refund call is asserted true on this reply.
            byte[] answer = "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        gateway.start();
        // The shared config bean is pointed at the local server, and the finally block restores it
        // and stops the server even when the assertion fails, so later tests reach the usual
        // gateway.
        String address = remoteCallAddressConfig.getPayHttpAddress();
        remoteCallAddressConfig.setPayHttpAddress("http://127.0.0.1:" + gateway.getAddress().getPort());
        RefundVo vo = new RefundVo();
        vo.setAppCode(merchant.getAppCode());
        vo.setOrderViewId(order.getViewId());
        vo.setPrice(new BigDecimal("100.00"));
        try {
            assertThat(payService.refund(vo)).isTrue();
        } finally {
            remoteCallAddressConfig.setPayHttpAddress(address);
            gateway.stop(0);
        }
        // The refund names the merchant by its merchant sequence, even with two pay bills and a
        // refund bill on the order.
        assertThat(sent.get().getString("mchCode")).isEqualTo(merchant.getMerchantSeq());
    }

    @Test
    void aSuccessfulRefundCallbackRefundsTheOrderAndRecordsARefundBill() {
        payService.payCallback(payCallback(merchant.getApplyKey()));

        assertThat(payService.refundCallback(refundCallback("SUCCESS"))).isTrue();

        // Status 40 marks the order refunded.
        assertThat(orderService.getById(order.getId()).getStatus()).isEqualTo(40);
        List<ServicePayBill> bills = bills();
        // The refund bill, status 6, follows the pay bill, status 3, and holds the refunded 100.
        assertThat(bills).extracting(ServicePayBill::getStatus).containsExactly(3, 6);
        assertThat(bills.get(1).getRefundAmount()).isEqualByComparingTo("100");
    }

    @Test
    void aRefundCallbackThatIsNotSuccessOrIsWronglySignedChangesNothing() {
        payService.payCallback(payCallback(merchant.getApplyKey()));
        RefundCallbackVo tampered = refundCallback("SUCCESS");
        tampered.setRefundMoney(new BigDecimal("0.01"));

        assertThat(payService.refundCallback(refundCallback("FAIL"))).isFalse();
        // Its refund money was changed after signing.
        assertThat(payService.refundCallback(tampered)).isFalse();

        // The order stays in use, status 10, and only the pay bill exists.
        assertThat(orderService.getById(order.getId()).getStatus()).isEqualTo(10);
        assertThat(bills()).hasSize(1);
    }
}
