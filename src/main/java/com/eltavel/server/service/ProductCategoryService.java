/*
 * Declares product category operations beyond MyBatis-Plus CRUD. Update and delete return a
 * BaseResponse and reordering returns a Boolean. One query finds the category holding the largest
 * sequence, and two list queries serve service-provider management and patients.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.ProductCategory;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.server.pojo.vo.UpdateProductCategoryVo;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * selectMaxSequence returns a whole ProductCategory rather than a number, so callers read the
 * sequence from that entity.
 */
public interface ProductCategoryService extends IService<ProductCategory> {

    /**
     * 修改分类
     */
    BaseResponse<String> updateProductCategory(UpdateProductCategoryVo updateProductCategoryVo);

    /**
     * 删除分类
     */
    BaseResponse<String> deleteProductCategory(DeleteVo deleteVo);

    /**
     * 查询最大的排序
     */
    ProductCategory selectMaxSequence();

    /**
     * 排序
     */
    Boolean sequenceProductCategory(SequenceProductCategoryVo sequenceProductCategoryVo);

    /**
     * 服务商管理分类列表
     */
    List<ProductCategory> getListProductCategoryManagement();

    /**
     * 患者列表
     */
    List<ProductCategory> getListProductCategoryPatient();



}
