/*
 * Gets the user's Cart by user_id, creating one with status 1 on first use; CartItemServiceImpl
 * calls it before reading or adding cart lines.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.CartMapper;
import com.eltavel.server.pojo.entity.Cart;
import com.eltavel.server.service.CartService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 购物车 服务实现类
 * </p>
 *
 */
@Service
public class CartServiceImpl extends ServiceImpl<CartMapper, Cart> implements CartService {
    @Autowired
    private CartMapper cartMapper;
    @Override
    public Cart saveCart(String userId) {
        // selectOne throws if a user has more than one cart row.
        Cart selectOne = cartMapper.selectOne(new QueryWrapper<Cart>().eq("user_id", userId));
        if(Objects.nonNull(selectOne)){
            return selectOne;
        }
        Cart cart = new Cart();
        cart.setStatus(1);
        cart.setUserId(userId);
        cartMapper.insert(cart);
        // Selecting again after the insert returns the row as stored, including its generated id.
        return cartMapper.selectOne(new QueryWrapper<Cart>().eq("user_id", userId));
    }
}
