/*
 * Base for the service tests: it starts the whole Spring Boot application on a random port,
 * injects the services and offers helpers that build products, addresses and orders through those
 * services. Save methods are called for their effect, and each new row is then read back by a
 * field the helper made unique, such as the product name or the address text. An order needs the
 * helpers in turn: a product, its first subitem and an address, then orderVo and saveOrder. After
 * that, lastOrder and appointmentsOf read the results.
 */
package com.eltavel.server;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.pojo.entity.Appointment;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.vo.SaveOrderProductVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;
import com.eltavel.server.pojo.vo.SaveProductDataVo;
import com.eltavel.server.pojo.vo.SaveProductSubitemVo;
import com.eltavel.server.pojo.vo.SaveProductVo;
import com.eltavel.server.pojo.vo.SaveUserAddressVo;
import com.eltavel.server.service.AppointmentService;
import com.eltavel.server.service.OrderService;
import com.eltavel.server.service.ProductService;
import com.eltavel.server.service.ProductSubitemService;
import com.eltavel.server.service.UserAddressService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Runs the whole program (on MariaDB, with the pay gateway stand-in) and builds test data through
 * its own services.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ServerTestBase {

    /** Longitude offsets from the hospital: about 1.8 km, 7.2 km and 13.5 km away. */
    protected static final double NEAR = 0.02, CHARGED = 0.08, TOO_FAR = 0.15;

    /** An ordinary 18-character ID card number, ending in a letter. */
    protected static final String ID_CARD = "11010519491231002X";

    /**
     * These services are used by the helpers below and by the subclasses.
     */
    @Autowired
    protected OrderService orderService;
    @Autowired
    protected AppointmentService appointmentService;
    @Autowired
    protected ProductService productService;
    @Autowired
    protected ProductSubitemService productSubitemService;
    @Autowired
    protected UserAddressService userAddressService;

    /**
     * Appends the first eight characters of a random UUID, which are hex digits, so rows from
     * different tests and runs don't share names; for example, unique("c") gives "c" followed by
     * eight hex digits.
     */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Draws a random id from one million up to below half of Long.MAX_VALUE, a range wide enough
     * that two tests are unlikely to pick the same user.
     */
    protected static long uniqueUserId() {
        return ThreadLocalRandom.current().nextLong(1_000_000, Long.MAX_VALUE / 2);
    }

    /**
     * Every subitem gets material 1, specification 1 and specification value 1; a caller that
     * needs distinct values changes the value id and name afterwards. BigDecimal parses the price
     * string exactly, so "45.50" keeps its two decimals.
     */
    protected static SaveProductSubitemVo subitem(String price, int serviceTimes, int usefulLife) {
        SaveProductSubitemVo vo = new SaveProductSubitemVo();
        vo.setMaterialId(1L);
        vo.setMaterialName("耗材包");
        vo.setSpecificationId(1L);
        vo.setSpecificationName("规格");
        vo.setSpecificationValueId(1L);
        vo.setSpecificationValueName("规格子");
        vo.setServiceTimes(serviceTimes);
        vo.setUsefulLife(usefulLife);
        vo.setPrice(new BigDecimal(price));
        vo.setIntroduce("介绍");
        return vo;
    }

    /** Saves a product through ProductService and returns it as stored. */
    protected Product saveProduct(Long categoryId, String name, SaveProductSubitemVo... subitems) {
        SaveProductDataVo data = new SaveProductDataVo(categoryId, name, "logo.png");
        productService.saveProduct(new SaveProductVo(data, Arrays.asList(subitems)));
        // Looks the product up by name because saveProduct's result isn't used, so callers pass a
        // name that no other row has.
        return productService.getOne(new QueryWrapper<Product>().eq("name", name));
    }

    protected ProductSubitem firstSubitem(Product product) {
        // Takes the first subitem row of the product; if the product was saved without subitems,
        // get(0) throws.
        return productSubitemService.list(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId())).get(0);
    }

    /** Saves an address (not the default) at the given longitude offset from the hospital. */
    protected UserAddress saveAddress(long userId, double lngOffset) {
        SaveUserAddressVo vo = new SaveUserAddressVo();
        vo.setUserId(userId);
        vo.setAddress(unique("地址"));
        vo.setCustomAddress("1号楼");
        // Uses the hospital's own latitude, so the distance depends only on the longitude offset.
        vo.setLatitude(HospitalConfig.HOS_LAT);
        vo.setLongitude(HospitalConfig.HOS_LNG + lngOffset);
        vo.setIsDefault(0);
        userAddressService.saveUserAddress(vo);
        // Reads the address back by its unique address text.
        return userAddressService.getOne(new QueryWrapper<UserAddress>().eq("address", vo.getAddress()));
    }

    protected static SaveOrderVo orderVo(String userId, String patientName, Integer addressId, ProductSubitem subitem, int quantity, String appointmentTime) {
        SaveOrderProductVo line = new SaveOrderProductVo();
        line.setProductId(subitem.getProductId());
        line.setProductSubitemId(subitem.getId());
        line.setQuantity(quantity);
        line.setAppointmentTime(appointmentTime);
        line.setRemark("上门护理");
        // Wraps one line item for the subitem's product; the address is passed by id, and the
        // other arguments are the same for every test.
        return new SaveOrderVo(userId, 1L, patientName, "13800000000", 40, 1, ID_CARD, 456L, "凭证", Arrays.asList(line), null, addressId);
    }

    /** A product with one subitem (price 100, 2 services, 30 days), an address near the hospital, and one order of it. */
    protected Order newOrder(String userId, String patientName, int quantity, String appointmentTime) {
        Product product = saveProduct(1L, unique("套餐"), subitem("100", 2, 30));
        UserAddress address = saveAddress(uniqueUserId(), NEAR);
        // The product has only one subitem, so firstSubitem is the one that gets ordered.
        orderService.saveOrder(orderVo(userId, patientName, address.getId(), firstSubitem(product), quantity, appointmentTime));
        return lastOrder(userId);
    }

    protected Order lastOrder(String userId) {
        // Sorts newest first by id; get(0) throws if the user has no orders.
        List<Order> orders = orderService.list(new QueryWrapper<Order>().eq("user_id", userId).orderByDesc("id"));
        return orders.get(0);
    }

    protected List<Appointment> appointmentsOf(Order order) {
        // Returns the appointments in ascending id order, which is the order they were stored.
        return appointmentService.list(new QueryWrapper<Appointment>().eq("service_order_id", order.getId()).orderByAsc("id"));
    }
}
