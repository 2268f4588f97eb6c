/*
 * Exposes order operations over HTTP under /api/v1/order: creating an order, listing orders and
 * fetching one order's detail. Each handler passes its input straight to OrderService and wraps
 * the returned value with success(), inherited from BaseResponse, so no business logic runs here.
 */
package com.eltavel.server.controller;

import com.eltavel.server.pojo.dto.DetailOrderDto;
import com.eltavel.server.pojo.dto.OrderListPageDto;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;
import com.eltavel.server.service.OrderService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/order")
@Api(tags = "订单管理API")
public class OrderController extends BaseResponse {

    @Autowired
    private OrderService orderService;

    @PostMapping("/save/order")
    @ApiOperation("用户新申请订单")
    public BaseResponse<String> saveOrder(@RequestBody @Validated SaveOrderVo saveOrderVo){
        String result = orderService.saveOrder(saveOrderVo);
        return success(result);
    }

    @ApiOperation("订单列表")
    @PostMapping("/getList")
    public BaseResponse<OrderListPageDto> getListOrder(@RequestBody @Validated OrderListVo orderListVo){
        OrderListPageDto listPageDto = orderService.getListOrder(orderListVo);
        return success(listPageDto);
    }

    /**
     * orderViewId is a required query parameter, so Spring rejects a request without it before the
     * service is reached.
     */
    @ApiOperation("订单详情")
    @GetMapping("/detail")
    public BaseResponse<DetailOrderDto> detailOrder(@RequestParam("orderViewId") String orderViewId){
        DetailOrderDto dto = orderService.detailOrder(orderViewId);
        return success(dto);
    }

}
