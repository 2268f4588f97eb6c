/*
 * Exercises the cart services against the database: each test makes a fresh user with unique ids,
 * puts a product line in the cart through saveCartItem, then reads it back through
 * selectCartItemByUser from a point set by a longitude offset from the hospital. The offset
 * decides the delivery band and the trip price reported with the lines. The subitem field is
 * filled by userWithOneLine and read by the assertions that follow, so that helper must run first
 * in each test that checks it.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.pojo.dto.QueryCartDto;
import com.eltavel.server.pojo.dto.QueryCartItemDto;
import com.eltavel.server.pojo.entity.Cart;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.vo.QueryCartItemVo;
import com.eltavel.server.pojo.vo.SaveCartItemVo;
import com.eltavel.server.service.CartItemService;
import com.eltavel.server.service.CartService;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CartTest extends ServerTestBase {

    @Autowired
    private CartService cartService;
    @Autowired
    private CartItemService cartItemService;

    /**
     * Set only by userWithOneLine and null until then, so assertions on its id must come after
     * that call.
     */
    private ProductSubitem subitem;

    /**
     * Saves a product whose one subitem costs 80 with 2 services, then adds the given quantity of
     * it to a new user's cart; the assertion on the reply text stops the test here if the add
     * fails.
     */
    private String userWithOneLine(int quantity) {
        String userId = unique("u");
        Product product = saveProduct(1L, unique("套餐"), subitem("80", 2, 30));
        subitem = firstSubitem(product);
        SaveCartItemVo vo = new SaveCartItemVo();
        vo.setUserId(userId);
        vo.setProductId(product.getId());
        vo.setProductSubitemId(subitem.getId());
        vo.setQuantity(quantity);
        assertThat(cartItemService.saveCartItem(vo)).isEqualTo("商品添加成功");
        return userId;
    }

    /**
     * Latitude stays at the hospital, so only the longitude offset moves the user and sets the
     * distance.
     */
    private QueryCartDto query(String userId, double lngOffset) {
        QueryCartItemVo vo = new QueryCartItemVo();
        vo.setUserId(userId);
        vo.setLat(HospitalConfig.HOS_LAT);
        vo.setLng(HospitalConfig.HOS_LNG + lngOffset);
        return cartItemService.selectCartItemByUser(vo);
    }

    @Test
    void saveCartMakesTheUsersCartOnceAndGivesTheSameOneAfter() {
        String userId = unique("u");
        Cart cart = cartService.saveCart(userId);
        assertThat(cart.getStatus()).isEqualTo(1);
        assertThat(cartService.saveCart(userId).getId()).isEqualTo(cart.getId());
    }

    @Test
    void savedLinesAreListedWithTheirSubitemAndTotalPrice() {
        String userId = userWithOneLine(3);

        QueryCartDto cart = query(userId, NEAR);

        assertThat(cart.getIsDistribution()).isEqualTo(1);
        assertThat(cart.getQueryCartItemDtoList()).hasSize(1);
        QueryCartItemDto line = cart.getQueryCartItemDtoList().get(0);
        assertThat(line.getProductSubitemId()).isEqualTo(subitem.getId());
        assertThat(line.getQuantity()).isEqualTo(3);
        assertThat(line.getServiceTimes()).isEqualTo(2);
        // 80 a unit × 3 bought gives 240, and at NEAR no trip is charged.
        assertThat(line.getTotalPrice()).isEqualByComparingTo("240");
        assertThat(line.getTripPrice()).isEqualByComparingTo("0");
    }

    @Test
    void distanceDecidesDeliveryAndTripPrice() {
        String userId = userWithOneLine(2);

        QueryCartDto charged = query(userId, CHARGED);
        assertThat(charged.getIsDistribution()).isEqualTo(2);
        // 2 km past 5 km at 12 a km, for each of the 2 bought
        assertThat(charged.getQueryCartItemDtoList().get(0).getTripPrice()).isEqualByComparingTo("48");

        assertThat(query(userId, TOO_FAR).getIsDistribution()).isEqualTo(3);
    }

    @Test
    void anEmptyCartGivesAnEmptyAnswer() {
        QueryCartDto cart = query(unique("u"), NEAR);
        // An empty cart leaves both fields null rather than giving an empty list, so callers must
        // check for null.
        assertThat(cart.getQueryCartItemDtoList()).isNull();
        assertThat(cart.getIsDistribution()).isNull();
    }

    @Test
    void updateCartItemCountSetsTheLinesQuantity() {
        String userId = userWithOneLine(1);
        // The line id is only reachable through the query, so it is read from there before the
        // update.
        Long lineId = query(userId, NEAR).getQueryCartItemDtoList().get(0).getCartItemId();

        cartItemService.updateCartItemCount(lineId, 5);

        assertThat(cartItemService.getById(lineId).getQuantity()).isEqualTo(5);
    }

    @Test
    void deleteCartItemRemovesThoseLines() {
        String userId = userWithOneLine(1);
        List<QueryCartItemDto> lines = query(userId, NEAR).getQueryCartItemDtoList();

        cartItemService.deleteCartItem(Collections.singletonList(lines.get(0).getCartItemId()));

        // Removing the only line leaves the same null list as a cart that never had one.
        assertThat(query(userId, NEAR).getQueryCartItemDtoList()).isNull();
    }
}
