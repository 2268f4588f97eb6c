/*
 * Runs a payment round trip with an external aggregation gateway: pricePay signs and posts a
 * create-order request, payCallback verifies the payment notice and stores a paid bill, refund
 * signs and posts a refund for that bill, and refundCallback verifies the refund notice, marks the
 * order refunded and stores a refund bill. The order view id links the steps: pricePay sends it as
 * outTradeNo, refund finds the status 3 bill by that out_trade_no, and refundCallback finds the
 * order whose view_id equals the notice's outTradeNo. Keys come from ServiceMerchantConfig, found
 * by app_code on outgoing calls and by apply_id on callbacks.
 */
package com.eltavel.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.eltavel.server.config.RemoteCallAddressConfig;
import com.eltavel.server.mapper.OrderMapper;
import com.eltavel.server.mapper.ServiceMerchantConfigMapper;
import com.eltavel.server.mapper.ServicePayBillMapper;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.ServiceMerchantConfig;
import com.eltavel.server.pojo.entity.ServicePayBill;
import com.eltavel.server.pojo.enums.OrderStatusEnum;
import com.eltavel.server.pojo.enums.PayStatusEnum;
import com.eltavel.server.pojo.enums.ReturnCodeEnum;
import com.eltavel.server.pojo.vo.AggregationPayWxVo;
import com.eltavel.server.pojo.vo.DiscountVo;
import com.eltavel.server.pojo.vo.PayCallbackVo;
import com.eltavel.server.pojo.vo.PayNotifyAggregationVo;
import com.eltavel.server.pojo.vo.PayParamVo;
import com.eltavel.server.pojo.vo.RefundCallbackVo;
import com.eltavel.server.pojo.vo.RefundHttpVo;
import com.eltavel.server.pojo.vo.RefundVo;
import com.eltavel.server.service.PayService;
import com.eltavel.server.utils.HttpUtils;
import com.eltavel.server.utils.SignUtil;
import com.eltavel.server.utils.pinyinUtil;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PayServiceImpl implements PayService {
    private static final Logger log = LoggerFactory.getLogger(PayServiceImpl.class);

    @Autowired
    private ServiceMerchantConfigMapper serviceMerchantConfigMapper;
    @Autowired
    private ServicePayBillMapper servicePayBillMapper;
    @Autowired
    private RemoteCallAddressConfig remoteCallAddressConfig;
    @Autowired
    private OrderMapper orderMapper;

    @Override
    public JSONObject pricePay(PayParamVo payParamVo) {
        // Expects a merchant config row for the app code; selectOne returns null when none
        // matches, and getMerchantSeq below then throws before any request is sent.
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<ServiceMerchantConfig>().eq("app_code", payParamVo.getAppCode());
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigMapper.selectOne(queryWrapper);
        log.info("serviceMerchantConfig:{}", serviceMerchantConfig);

        StringBuffer serviceCode = new StringBuffer();
        String organName = "";
        // Service code joins the app code, organName and the fixed work code with underscores;
        // both callbacks build a service code of the same three-part shape for the bills they
        // store.
        serviceCode.append(payParamVo.getAppCode()).append("_").append(organName).append("_").append("HLZH");

        AggregationPayWxVo aggregationPayWxVo = new AggregationPayWxVo();
        aggregationPayWxVo.setPayChannel(payParamVo.getPayChannel()); // 支付类型
        aggregationPayWxVo.setPayType("JSAPI");
        aggregationPayWxVo.setMchCode(serviceMerchantConfig.getMerchantSeq()); // 支付三方唯⼀ID
        aggregationPayWxVo.setServiceCode(serviceCode.toString()); // APP_CODE_organName_WORK_CODE
        aggregationPayWxVo.setUserSign(payParamVo.getOpenId()); // 微信公众号openid、支付宝openId
        // The order view id becomes the merchant trade number, which refund and refundCallback
        // later use to find the bill and the order.
        aggregationPayWxVo.setOutTradeNo(payParamVo.getOrderViewId());
        aggregationPayWxVo.setTotalAmount(payParamVo.getPrice()); // 订单总金额
        // Total and actually paid amount are both set to the requested price, so the gateway sees
        // them as equal.
        aggregationPayWxVo.setActuallyAmount(payParamVo.getPrice());//实付金额
        aggregationPayWxVo.setProductInfo("");
        aggregationPayWxVo.setDiscountVo(new DiscountVo());
        aggregationPayWxVo.setAuthCode("");

        aggregationPayWxVo.setNonceStr(pinyinUtil.getRandomString(32)); // NonceStr
        aggregationPayWxVo.setPayNotifyUrl(remoteCallAddressConfig.getPayCallbackAddress() + "/HYT/nursing-care/api/v1/pay/pricePay"); // 支付回调
        aggregationPayWxVo.setApplyCode(payParamVo.getAppCode()); //申请进驻ID（ApplyCode）
        //签名
        String[] str = {};
        // The signature is computed from the fields already set, so setSign must come after every
        // other setter; a field changed after this point would not be covered by the sign.
        Map<String, String> map = SignUtil.getKeyAndValue(aggregationPayWxVo);
        String sign = SignUtil.createSign(map, serviceMerchantConfig.getApplyKey(), str);
        aggregationPayWxVo.setSign(sign);

        log.info("聚合支付创建aggregationPayWxVo：{}", aggregationPayWxVo);

        String url = remoteCallAddressConfig.getPayHttpAddress() + "/trade/create-order";
        log.info("聚合支付创建请求路径url：{}", url);
        String respStr = "";
        log.info("预聚合支付微信小程序的请求url是:{}=========请求参数是:{}", url, JSON.toJSONString(aggregationPayWxVo));
        try {
            // An IOException is rethrown as IllegalStateException, so callers see a failed gateway
            // call as an exception, whereas refund turns the same failure into false.
            respStr = HttpUtils.doPost(url, JSON.toJSONString(aggregationPayWxVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求预支付的响应结果是:{}", respStr);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("聚合支付请求失败", e);
        }
        // Returns the response's data object only when code equals the SUCCEED value and data is
        // present; otherwise it returns the msg entry read as a JSON object, so the caller gets a
        // JSONObject either way and must tell the cases apart by content.
        String code = JSON.parseObject(respStr).getString("code");
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(respStr).getJSONObject("data")!=null) {
            return JSON.parseObject(respStr).getJSONObject("data");
        }
        return JSON.parseObject(respStr).getJSONObject("msg");
    }

    @Override
    public Boolean payCallback(PayCallbackVo payCallbackVo) {
        log.info("支付账单——聚合支付回调参数payNotifyReqVO：{}；", payCallbackVo);
        // The app code is fixed here rather than taken from the notice, so the stored bill and its
        // service code always carry this value.
        String appCode ="HYT";
        log.info("支付账单——appCode：{}；", appCode);
        // Merchant config is found by the notice's applyId, and its applyKey verifies the
        // signature; a missing row makes getApplyKey throw.
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<ServiceMerchantConfig>().eq("apply_id", payCallbackVo.getApplyId());
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigMapper.selectOne(queryWrapper);
        log.info("支付账单——serviceMerchantConfig：{}；", serviceMerchantConfig);

        String organName ="";
        String serviceCode = appCode + "_" + organName + "_" + "HLZH";
        // Notice fields are copied one by one into PayNotifyAggregationVo because the signature
        // check reads that object; a notice field not copied here is left out of the check.
        PayNotifyAggregationVo payNotifyAggregationVo = new PayNotifyAggregationVo();
        payNotifyAggregationVo.setReturnCode(payCallbackVo.getReturnCode());
        payNotifyAggregationVo.setReturnMsg(payCallbackVo.getReturnMsg());
        payNotifyAggregationVo.setResultCode(payCallbackVo.getResultCode());
        payNotifyAggregationVo.setErrCode(payCallbackVo.getErrCode());
        payNotifyAggregationVo.setErrCodeDes(payCallbackVo.getErrCodeDes());
        payNotifyAggregationVo.setPayChannel(payCallbackVo.getPayChannel());
        payNotifyAggregationVo.setServiceCode(payCallbackVo.getServiceCode());
        payNotifyAggregationVo.setDealTradeNo(payCallbackVo.getDealTradeNo());
        payNotifyAggregationVo.setOutTradeNo(payCallbackVo.getOutTradeNo());
        payNotifyAggregationVo.setTotalAmount(payCallbackVo.getTotalAmount());
        payNotifyAggregationVo.setPayTime(payCallbackVo.getPayTime());
        payNotifyAggregationVo.setTradeNo(payCallbackVo.getTradeNo());
        payNotifyAggregationVo.setMchCode(payCallbackVo.getMchCode());
        payNotifyAggregationVo.setMchId(payCallbackVo.getMchId());
        payNotifyAggregationVo.setMchName(payCallbackVo.getMchName());
        payNotifyAggregationVo.setNotifyResultStr(payCallbackVo.getNotifyResultStr());
        payNotifyAggregationVo.setAttach(payCallbackVo.getAttach());
        payNotifyAggregationVo.setRemake(payCallbackVo.getRemake());
        payNotifyAggregationVo.setSign(payCallbackVo.getSign());
        payNotifyAggregationVo.setApplyId(payCallbackVo.getApplyId());

        log.info("支付账单——payNotifyAggregationVo：{}；", payNotifyAggregationVo);

        Map<String, String> map = SignUtil.getKeyAndValue(payNotifyAggregationVo);
        Boolean bool = SignUtil.checkSign(map, serviceMerchantConfig.getApplyKey());
        log.info("支付账单——验签结果bool：{}；", bool);
        // A bill is written only when the signature holds and the result code equals the SUCCESS
        // value; any other notice returns false and writes nothing.
        if (bool && PayStatusEnum.SUCCESS.getValue().equals(payNotifyAggregationVo.getResultCode())) {
            ServicePayBill servicePayBillEntity = new ServicePayBill();
            // 支付
            servicePayBillEntity.setStatus(3);
            servicePayBillEntity.setAppCode(appCode);
            servicePayBillEntity.setOrganName(organName);
            servicePayBillEntity.setWorkServiceCode("HLZH");
            // ApplyCode takes the config's appCode, while AppCode takes the fixed value set above.
            servicePayBillEntity.setApplyCode(serviceMerchantConfig.getAppCode());
            servicePayBillEntity.setPayChannel(payNotifyAggregationVo.getPayChannel());
            servicePayBillEntity.setTradeTime(payNotifyAggregationVo.getPayTime());
            servicePayBillEntity.setTradeNo(payNotifyAggregationVo.getTradeNo());  //第三方交易单号
            servicePayBillEntity.setOutTradeNo(payNotifyAggregationVo.getOutTradeNo());  //商户订单号
            servicePayBillEntity.setTradeStatus("SUCCESS");  //  订单状态SUCCESS(支付成功)
            servicePayBillEntity.setOrderAmount(payNotifyAggregationVo.getTotalAmount());
            servicePayBillEntity.setDealAmount(payNotifyAggregationVo.getTotalAmount());
            servicePayBillEntity.setServiceCode(serviceCode);
            servicePayBillEntity.setDealTradeNo(payNotifyAggregationVo.getDealTradeNo()); //第三方支付平台的单号，例如微信支付单号、支付宝支付单号等
            log.info("支付账单——聚合支付回调数据保存servicePayBillEntity：{}；", servicePayBillEntity);
            // Status 3 marks the paid bill that refund and refundCallback later select; an insert
            // count other than 1 returns false.
            int insert = servicePayBillMapper.insert(servicePayBillEntity);
            if (insert != 1) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Boolean refund(RefundVo refundVo) {
        // Takes one paid (status 3) bill for the order view id, the limit 1 keeping selectOne to a
        // single row; if payCallback never stored one, the bill is null and getPayChannel throws.
        QueryWrapper<ServicePayBill> servicePayBillQueryWrapper = new QueryWrapper<ServicePayBill>().eq("out_trade_no",refundVo.getOrderViewId()).eq("status", 3).last("limit 1");
        ServicePayBill servicePayBill = servicePayBillMapper.selectOne(servicePayBillQueryWrapper);
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<ServiceMerchantConfig>().eq("app_code",refundVo.getAppCode());
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigMapper.selectOne(queryWrapper);
        RefundHttpVo refundHttpVo = new RefundHttpVo();
        refundHttpVo.setPayChannel(servicePayBill.getPayChannel());
        refundHttpVo.setMchCode(serviceMerchantConfig.getMerchantSeq());
        refundHttpVo.setOutTradeNo(servicePayBill.getOutTradeNo());
        refundHttpVo.setDealTradeNo(servicePayBill.getDealTradeNo());
        // Total and refund amount are both the caller's price, so each call asks for a refund of
        // that whole amount; the paid bill's own amount is not read.
        refundHttpVo.setTotalAmount(refundVo.getPrice());
        refundHttpVo.setRefundAmount(refundVo.getPrice());
        refundHttpVo.setNonceStr(pinyinUtil.getRandomString(32)); // NonceStr
        refundHttpVo.setRefundNotifyUrl(remoteCallAddressConfig.getPayCallbackAddress() + "/HYT/nursing-care/api/v1/pay/refundCallback"); //退款支付回调
        refundHttpVo.setApplyCode(servicePayBill.getApplyCode()); //申请进驻ID（ApplyCode）
        //签名
        String[] str = {};
        Map<String, String> map = SignUtil.getKeyAndValue(refundHttpVo);
        // As in pricePay, the sign covers the fields set above and is set last.
        String sign = SignUtil.createSign(map, serviceMerchantConfig.getApplyKey(), str);
        refundHttpVo.setSign(sign);
        String url = remoteCallAddressConfig.getPayHttpAddress()  + "/trade/refund";
        String respStr = "";
        log.info("退款请求url是:{} http请求参数是:{}", url, JSON.toJSONString(refundHttpVo));
        try {
            respStr = HttpUtils.doPost(url, JSON.toJSONString(refundHttpVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("退款请求http请求返回:{}", respStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        String code = JSON.parseObject(respStr).getString("code");
        // True only means the gateway accepted the request; the order becomes refunded only when
        // refundCallback receives a verified success notice.
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            return true;
        }
        return false;
    }

    @Override
    @Transactional
    public Boolean refundCallback(RefundCallbackVo refundCallbackVo) {

        log.info("支付账单——退款支付回调参数refundCallbackVo：{}；", refundCallbackVo);
        // The return code is checked before config lookup or signature verification, so a
        // non-success notice returns false without touching the database.
        if (!PayStatusEnum.SUCCESS.getValue().equals(refundCallbackVo.getReturnCode())) {
            // 退款失败
            log.error("订单退款失败：{}", refundCallbackVo.getOutTradeNo());
            return false;
        }
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<ServiceMerchantConfig>().eq("apply_id", refundCallbackVo.getApplyId());
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigMapper.selectOne(queryWrapper);

        log.info("支付账单——退款支付回调serviceMerchantConfig：{}；", serviceMerchantConfig);
        // The paid bill supplies trade time and trade number for the refund row; if none exists,
        // getTradeTime throws after the order update below, and that unchecked exception rolls the
        // transaction back.
        QueryWrapper<ServicePayBill> servicePayBillQueryWrapper = new QueryWrapper<ServicePayBill>().eq("out_trade_no", refundCallbackVo.getOutTradeNo()).eq("status", 3).last("limit 1");
        ServicePayBill servicePayBill = servicePayBillMapper.selectOne(servicePayBillQueryWrapper);
        String organName = "";
        String serviceCode = serviceMerchantConfig.getAppCode() + "_" + organName + "_" + "HLZH";
        // Unlike payCallback, the signature is checked over the callback object itself.
        Map<String, String> map = SignUtil.getKeyAndValue(refundCallbackVo);
        Boolean bool = SignUtil.checkSign(map, serviceMerchantConfig.getApplyKey());
        if (bool) {
            // The order is found by view_id equal to the notice's outTradeNo, the same id pricePay
            // sent; a missing order makes setStatus throw.
            QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<Order>().eq("view_id", refundCallbackVo.getOutTradeNo());
            Order order = orderMapper.selectOne(orderQueryWrapper);
            UpdateWrapper<Order> orderUpdateWrapper = new UpdateWrapper<Order>().eq("view_id",refundCallbackVo.getOutTradeNo());
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
            // Returning false here or below does not roll back: by default Spring rolls back only
            // on unchecked exceptions, so work done before a false return is committed.
            int update = orderMapper.update(order, orderUpdateWrapper);
            if (update !=1){
                return false;
            }
            // The refund is stored as a new status 6 row rather than changing the status 3 row, so
            // the paid bill stays selectable by refund.
            ServicePayBill refundPayBillEntity = new ServicePayBill();
            // 已退款
            refundPayBillEntity.setStatus(6);
            refundPayBillEntity.setRemark("");
            refundPayBillEntity.setAppCode(serviceMerchantConfig.getAppCode());
            refundPayBillEntity.setOrganName(organName);
            refundPayBillEntity.setWorkServiceCode("HLZH");
            refundPayBillEntity.setApplyCode(serviceMerchantConfig.getAppCode());
            refundPayBillEntity.setPayChannel(refundCallbackVo.getPayChannel());
            refundPayBillEntity.setTradeTime(servicePayBill.getTradeTime());
            refundPayBillEntity.setTradeNo(servicePayBill.getTradeNo());  //第三方交易单号
            refundPayBillEntity.setOutTradeNo(refundCallbackVo.getOutTradeNo());  //商户订单号
            refundPayBillEntity.setTradeStatus("SUCCESS");
            refundPayBillEntity.setOrderAmount(refundCallbackVo.getTotalAmount());
            refundPayBillEntity.setDealAmount(refundCallbackVo.getTotalAmount());
            refundPayBillEntity.setRefundNo(refundCallbackVo.getRefundNo());
            // The gateway's refund number fills both refundNo and outRefundNo.
            refundPayBillEntity.setOutRefundNo(refundCallbackVo.getRefundNo());
            refundPayBillEntity.setRefundTime(refundCallbackVo.getRefundTime());
            refundPayBillEntity.setRefundAmount(refundCallbackVo.getRefundMoney());
            refundPayBillEntity.setServiceCode(serviceCode);
            refundPayBillEntity.setDealTradeNo(refundCallbackVo.getDealTradeNo()); //第三方支付平台的单号，例如微信支付单号、支付宝支付单号等
            log.info("支付账单——退款支付回调数据保存refundPayBillEntity：{}；", refundPayBillEntity);
            int insert = servicePayBillMapper.insert(refundPayBillEntity);
            if (insert != 1) {
                return false;
            }
            return true;
        }
        return false;
    }
}
