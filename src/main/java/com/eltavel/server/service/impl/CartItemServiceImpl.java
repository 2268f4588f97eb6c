/*
 * Manages a user's cart lines and prices them for display. Queries and inserts first get or create
 * the user's Cart through CartService.saveCart, then read or write CartItem rows by cart_id. The
 * query prices each line as subitem price times quantity and adds a trip fee taken from the
 * distance between the given coordinates and the hospital coordinates in HospitalConfig. Deleting
 * lines and changing quantities work on cart item ids directly.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.mapper.CartItemMapper;
import com.eltavel.server.mapper.ProductSubitemMapper;
import com.eltavel.server.pojo.dto.QueryCartDto;
import com.eltavel.server.pojo.dto.QueryCartItemDto;
import com.eltavel.server.pojo.entity.Cart;
import com.eltavel.server.pojo.entity.CartItem;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.vo.QueryCartItemVo;
import com.eltavel.server.pojo.vo.SaveCartItemVo;
import com.eltavel.server.service.CartItemService;
import com.eltavel.server.service.CartService;
import com.eltavel.server.utils.DistanceUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 购物车商品 服务实现类
 * </p>
 *
 */
@Service
public class CartItemServiceImpl extends ServiceImpl<CartItemMapper, CartItem> implements CartItemService {
    private static final Logger log = LoggerFactory.getLogger(CartItemServiceImpl.class);
    @Autowired
    private CartService cartService;
    @Autowired
    private CartItemMapper cartItemMapper;
    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    /**
     * Returns an empty QueryCartDto when the cart has no lines, before any distance is computed.
     */
    @Override
    public QueryCartDto selectCartItemByUser(QueryCartItemVo queryCartItemVo) {
        QueryCartDto queryCartDto = new QueryCartDto();
        Cart cart = cartService.saveCart(queryCartItemVo.getUserId());
        List<CartItem> cartItemList = cartItemMapper.selectList(new QueryWrapper<CartItem>().eq("cart_id",cart.getId()));
        if(CollectionUtils.isEmpty(cartItemList)){
            return queryCartDto;
        }
        // distance stays 0 unless both coordinates are given, and a distance of 0 leaves
        // isDistribution unset and the trip fee at zero.
        double distance = 0;
        if(queryCartItemVo.getLat() != null && queryCartItemVo.getLng() != null){
            distance=DistanceUtil.distance(queryCartItemVo.getLat(),queryCartItemVo.getLng(), HospitalConfig.HOS_LAT,HospitalConfig.HOS_LNG);
        }
        BigDecimal tripPrice = new BigDecimal("0");
        if(distance != 0){
            // Above 10000 gives isDistribution 3 and below 5000 gives 1, both without a trip fee;
            // from 5000 to 10000 inclusive gives 2 with a fee.
            if(distance > 10000){
                queryCartDto.setIsDistribution(3);
            }else if(distance < 5000){
                queryCartDto.setIsDistribution(1);//配送
            }else {
                queryCartDto.setIsDistribution(2);
                // The fee is the excess over 5000 divided by 1000, rounded half up to a whole
                // number, times 12; e.g. distance 7600 gives 2.6, which rounds to 3, for a fee of
                // 36.
                BigDecimal subtract = BigDecimal.valueOf(distance).subtract(new BigDecimal(5000)).divide(new BigDecimal("1000"), 0, RoundingMode.HALF_UP);
                tripPrice = tripPrice.add(subtract.multiply(new BigDecimal(12)));
            }
        }
        List<QueryCartItemDto> queryCartItemDtoList = new ArrayList<>();
        for(CartItem cartItem:cartItemList){
            QueryCartItemDto queryCartItemDto = new QueryCartItemDto();
            ProductSubitem productSubitem = productSubitemMapper.selectById(cartItem.getProductSubitemId());
            BeanUtils.copyProperties(cartItem,queryCartItemDto);
            // The subitem is copied second, so any property present on both objects takes the
            // subitem's value; the cart item id is then set in its own field.
            BeanUtils.copyProperties(productSubitem,queryCartItemDto);
            queryCartItemDto.setCartItemId(cartItem.getId());
            // Line prices scale with quantity: a subitem price of 50 at quantity 2 totals 100, and
            // a trip fee of 36 becomes 72 on that line.
            queryCartItemDto.setTotalPrice(productSubitem.getPrice().multiply(new BigDecimal(cartItem.getQuantity())));
            queryCartItemDto.setTripPrice(tripPrice.multiply(new BigDecimal(cartItem.getQuantity()) ));
            queryCartItemDtoList.add(queryCartItemDto);
        }
        queryCartDto.setQueryCartItemDtoList(queryCartItemDtoList);
        return queryCartDto;
    }

    /**
     * Each call inserts a new line, so adding the same subitem twice gives two rows rather than a
     * larger quantity; the transaction covers both the cart creation and the insert.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveCartItem(SaveCartItemVo saveCartItemVo) {
        Cart cart = cartService.saveCart(saveCartItemVo.getUserId());
        CartItem cartItem = new CartItem();
        cartItem.setCartId(cart.getId().toString());
        cartItem.setQuantity(saveCartItemVo.getQuantity());
        cartItem.setProductSubitemId(saveCartItemVo.getProductSubitemId());
        cartItem.setProductId(saveCartItemVo.getProductId());
        cartItemMapper.insert(cartItem);
        return "商品添加成功";
    }

    /**
     * Deletes all listed ids in one batch statement and returns the same message however many rows
     * matched.
     */
    @Override
    public String deleteCartItem(List<Long> cartItemIdList) {
        cartItemMapper.deleteBatchIds(cartItemIdList);
        return "商品删除成功";
    }

    /**
     * Only quantity is non-null on the entity, so the update sets just that column on the row with
     * this id; count is written as given, 0 and negatives included.
     */
    @Override
    public void updateCartItemCount(Long cartItemId, int count) {
        CartItem cartItem = new CartItem();
        cartItem.setQuantity(count);
        cartItemMapper.update(cartItem,new UpdateWrapper<CartItem>().eq("id",cartItemId));
    }
}
