/*
 * Adds a cart-creation call keyed by a String user id to MyBatis-Plus CRUD.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.Cart;

public interface CartService extends IService<Cart> {
    Cart saveCart(String userId);
}
