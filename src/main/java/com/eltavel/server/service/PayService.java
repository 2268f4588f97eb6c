/*
 * Declares payment handling: starting a payment yields a JSONObject, and a refund request can be
 * made. Separate methods receive the payment and refund callbacks, each reporting a Boolean.
 */
package com.eltavel.server.service;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.server.pojo.vo.PayCallbackVo;
import com.eltavel.server.pojo.vo.PayParamVo;
import com.eltavel.server.pojo.vo.RefundCallbackVo;
import com.eltavel.server.pojo.vo.RefundVo;

/**
 * Does not extend IService, so it offers no generic CRUD methods.
 */
public interface PayService {

    /**
     * 订单支付
     *
     * @param payParamVo 支付参数
     */
    JSONObject pricePay(PayParamVo payParamVo);

    /**
     * 订单支付回调
     */
    Boolean payCallback(PayCallbackVo payCallbackVo);

    /**
     * 商品退款
     */
    Boolean refund(RefundVo refundVo);

    /**
     * 退款回调结果
     */
    Boolean refundCallback(RefundCallbackVo refundCallbackVo);

}
