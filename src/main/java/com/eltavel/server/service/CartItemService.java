package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.QueryCartDto;
import com.eltavel.server.pojo.entity.CartItem;
import com.eltavel.server.pojo.vo.QueryCartItemVo;
import com.eltavel.server.pojo.vo.SaveCartItemVo;

import java.util.List;

/**
 * Cart item operations on top of the generic MyBatis-Plus CRUD.
 */
public interface CartItemService extends IService<CartItem> {

    /**
     * 查询该用户购物车商品
     */
    QueryCartDto selectCartItemByUser(QueryCartItemVo vo);

    /**
     * 保存购物车商品
     */
    String saveCartItem(SaveCartItemVo cartItemVo);

    /**
     * 删除购物车商品
     */
    String deleteCartItem(List<Long> cartItemIdList);

    /**
     * Items are keyed by cart item id. The count is a primitive int, so it cannot be null.
     */
    void updateCartItemCount(Long cartItemId, int count);
}
