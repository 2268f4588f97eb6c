/*
 * Manages product categories for a management side and a patient side: categories are updated and
 * deleted by view_id, reordered by writing each one's position in a given id list to its sequence
 * column, and listed by ascending sequence, with the patient list limited to rows whose
 * is_displayed_home is 1. A category is deleted only when no product row points to its id through
 * product_category_id.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.ProductCategoryMapper;
import com.eltavel.server.mapper.ProductMapper;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductCategory;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.server.pojo.vo.UpdateProductCategoryVo;
import com.eltavel.server.service.ProductCategoryService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductCategoryServiceImpl extends ServiceImpl<ProductCategoryMapper, ProductCategory> implements ProductCategoryService {

    @Autowired
    private ProductCategoryMapper productCategoryMapper;

    @Autowired
    private ProductMapper productMapper;

    @Override
    public BaseResponse<String> updateProductCategory(UpdateProductCategoryVo updateProductCategoryVo) {
        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<ProductCategory>();
        queryWrapper.eq("view_id", updateProductCategoryVo.getViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(queryWrapper);
        Integer updateCount = 0;
        // If no row has this view id, updateCount stays 0 and the same error is returned as when
        // the update changes no row.
        if (productCategory != null) {
            productCategory.setIcon(updateProductCategoryVo.getUrl());
            productCategory.setName(updateProductCategoryVo.getName());
            productCategory.setIsDisplayedHome(updateProductCategoryVo.getIsDisplayedHome());
            UpdateWrapper<ProductCategory> updateWrapper = new UpdateWrapper<>();
            updateWrapper.eq("view_id", updateProductCategoryVo.getViewId());
            // The loaded entity, with icon, name and home flag replaced from the request, is
            // written back by view_id.
            updateCount = productCategoryMapper.update(productCategory, updateWrapper);
        }
        if (updateCount != 0) {
            return BaseResponse.success();
        }
        return BaseResponse.error("失败");

    }

    @Override
    public BaseResponse<String> deleteProductCategory(DeleteVo deleteVo) {
        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<ProductCategory>();
        queryWrapper.eq("view_id", deleteVo.getViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(queryWrapper);
        if (productCategory == null) {
            return BaseResponse.error("失败");
        }
        QueryWrapper<Product> queryProductWrapper = new QueryWrapper<Product>();
        // Deletion is allowed only when no product references the category id; otherwise the
        // caller is told to remove the category's products first.
        queryProductWrapper.eq("product_category_id", productCategory.getId());
        List<Product> products = productMapper.selectList(queryProductWrapper);
        if (CollectionUtils.isEmpty(products)){
            // The delete reuses the view_id query; a count other than 1 is reported as failure.
            int delete = productCategoryMapper.delete(queryWrapper);
            if (delete != 1) {
                return BaseResponse.error("失败");
            }
            return BaseResponse.success();
        }
        return BaseResponse.error("请先移除分类中的套餐再删除分类");

    }

    @Override
    public ProductCategory selectMaxSequence() {
        return productCategoryMapper.selectMaxSequence();
    }

    @Transactional
    @Override
    public Boolean sequenceProductCategory(SequenceProductCategoryVo sequenceProductCategoryVo) {
        List<Long> productCategoryIds = sequenceProductCategoryVo.getProductCategoryIds();
        for (Long productCategoryId : productCategoryIds) {
            // 分类的顺序即其在传入列表中的位置
            int index = productCategoryIds.indexOf(productCategoryId);
            // Each id must exist: selectById returns null for an unknown id and setSequence then
            // throws, an unchecked exception that rolls back earlier updates.
            ProductCategory productCategory = productCategoryMapper.selectById(productCategoryId);
            productCategory.setSequence(index);
            UpdateWrapper<ProductCategory> updateWrapper = new UpdateWrapper<>();
            updateWrapper.eq("id", productCategoryId);
            int update = productCategoryMapper.update(productCategory, updateWrapper);
            // A false return stops the loop but does not roll back updates already made, since
            // only unchecked exceptions trigger rollback by default.
            if (update != 1) {
                return false;
            }
        }

        // An empty id list updates nothing and returns true.
        return true;
    }

    @Override
    public List<ProductCategory> getListProductCategoryManagement() {

        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<ProductCategory>();
        queryWrapper.orderByAsc("sequence");
        return productCategoryMapper.selectList(queryWrapper);

    }

    @Override
    public List<ProductCategory> getListProductCategoryPatient() {

        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<ProductCategory>();
        queryWrapper.orderByAsc("sequence");
        // The patient list shows only categories flagged for the home page, in the same sequence
        // order as the management list.
        queryWrapper.eq("is_displayed_home",1);
        return productCategoryMapper.selectList(queryWrapper);
    }


}
