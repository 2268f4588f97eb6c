/*
 * Declares product management on top of MyBatis-Plus CRUD: save, pin to top, put on or take off
 * the market, paged listing, delete, detail lookup and update. An update takes an UpdateProductVo,
 * which carries the product data and its sub-item list in one request.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.DetailProductDto;
import com.eltavel.server.pojo.dto.SelectListProductDto;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.MarketableProductVo;
import com.eltavel.server.pojo.vo.SaveProductVo;
import com.eltavel.server.pojo.vo.SelectListProductVo;
import com.eltavel.server.pojo.vo.TopProductVo;
import com.eltavel.server.pojo.vo.UpdateProductVo;
import com.ebaiyihui.framework.page.PageResult;

/**
 * Every write returns a Boolean and listing returns a PageResult of SelectListProductDto. Detail
 * lookup is keyed by the String view id rather than the numeric id.
 */
public interface ProductService extends IService<Product> {

    /**
     * 保存套餐
     */
    Boolean saveProduct(SaveProductVo saveProductVo);

    /**
     * 置顶套餐
     */
    Boolean topProduct(TopProductVo topProductVo);

    /**
     * 上下架
     */
    Boolean marketableProduct(MarketableProductVo marketableProductVo);

    /**
     * 分页查询套餐
     */
    PageResult<SelectListProductDto> selectListProduct(SelectListProductVo productVo);

    /**
     * 删除套餐
     */
    Boolean deleteProduct(DeleteVo deleteVo);

    /**
     * 查询详情
     */
    DetailProductDto detailProduct(String viewId);

    /**
     * 修改套餐
     */
    Boolean updateProduct(UpdateProductVo productVo);

}
