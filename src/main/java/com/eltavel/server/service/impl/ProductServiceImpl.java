/*
 * Manages products and their subitems through MyBatis-Plus mappers, addressing each product from
 * outside by its generated view_id while subitems and orders link to it by its database id. Saving
 * and updating write the product row, insert one subitem row per submitted item, and store the sum
 * of the subitem prices as the product price; updating first deletes every existing subitem, so
 * the submitted list replaces them. Listing pages products with an optional name search and counts
 * orders per product to derive sales volume and proceeds. The detail view joins the product, its
 * category and its subitems into one nested result.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.OrderMapper;
import com.eltavel.server.mapper.ProductCategoryMapper;
import com.eltavel.server.mapper.ProductMapper;
import com.eltavel.server.mapper.ProductSubitemMapper;
import com.eltavel.server.pojo.dto.DetailProductDataDto;
import com.eltavel.server.pojo.dto.DetailProductDto;
import com.eltavel.server.pojo.dto.DetailProductMaterialPackageDto;
import com.eltavel.server.pojo.dto.DetailProductSpecificationDto;
import com.eltavel.server.pojo.dto.DetailProductSpecificationValueDto;
import com.eltavel.server.pojo.dto.DetailProductSubitemDto;
import com.eltavel.server.pojo.dto.SelectListProductDto;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductCategory;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.MarketableProductVo;
import com.eltavel.server.pojo.vo.SaveProductDataVo;
import com.eltavel.server.pojo.vo.SaveProductSubitemVo;
import com.eltavel.server.pojo.vo.SaveProductVo;
import com.eltavel.server.pojo.vo.SelectListProductVo;
import com.eltavel.server.pojo.vo.TopProductVo;
import com.eltavel.server.pojo.vo.UpdateProductDataVo;
import com.eltavel.server.pojo.vo.UpdateProductSubitemVo;
import com.eltavel.server.pojo.vo.UpdateProductVo;
import com.eltavel.server.service.ProductService;
import com.eltavel.server.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.page.PageResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 产品 服务实现类
 * </p>
 *
 */
@Service
public class ProductServiceImpl extends ServiceImpl<ProductMapper, Product> implements ProductService {

    /**
     * Used for every product read and write; product lookups by view_id go through selectOne,
     * which in MyBatis throws when more than one row matches.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * Subitem rows are inserted, listed and deleted by their product_id column.
     */
    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    /**
     * Read only by detailProduct, to fill in the category id and name.
     */
    @Autowired
    private ProductCategoryMapper productCategoryMapper;

    /**
     * Read only by selectListProduct, where the number of orders per product becomes its sales
     * volume.
     */
    @Autowired
    private OrderMapper orderMapper;

    /**
     * 保存产品信息
     *
     * @param saveProductVo
     * @return
     */
    @Transactional
    @Override
    public Boolean saveProduct(SaveProductVo saveProductVo) {
        // The request carries the product's own fields and a separate list of subitems; both parts
        // are expected to be present.
        SaveProductDataVo saveProductDataVo = saveProductVo.getSaveProductDataVo();
        Product product = new Product();
        product.setProductCategoryId(saveProductDataVo.getProductCategoryId());
        // A fresh UUID view id is what later calls use to find this product.
        product.setViewId(UniqueKeyGenerator.generateUUID());
        product.setName(saveProductDataVo.getProductName());
        product.setImage(saveProductDataVo.getProductImage());
        product.setProductCategoryId(saveProductDataVo.getProductCategoryId());
        int insert = productMapper.insert(product);
        if (insert != 1) {
            return false;
        }
        // The row is read back by its new view id to obtain the database id that each subitem
        // stores as its product_id.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", product.getViewId());
        Product productEntity = productMapper.selectOne(productQueryWrapper);

        List<SaveProductSubitemVo> saveProductSubitemVoList = saveProductVo.getSaveProductSubitemVoList();
        // Running total of subitem prices, starting at zero; it becomes the product price, so an
        // empty subitem list gives a price of 0.
        BigDecimal decimal = new BigDecimal(0);
        for (SaveProductSubitemVo saveProductSubitemVo : saveProductSubitemVoList) {
            ProductSubitem productSubitem = new ProductSubitem();
            productSubitem.setViewId(UniqueKeyGenerator.generateUUID());
            productSubitem.setProductId(productEntity.getId());
            productSubitem.setMaterialId(saveProductSubitemVo.getMaterialId());
            productSubitem.setMaterialName(saveProductSubitemVo.getMaterialName());
            productSubitem.setSpecificationId(saveProductSubitemVo.getSpecificationId());
            productSubitem.setSpecificationName(saveProductSubitemVo.getSpecificationName());
            productSubitem.setSpecificationValueId(saveProductSubitemVo.getSpecificationValueId());
            productSubitem.setSpecificationValueName(saveProductSubitemVo.getSpecificationValueName());
            productSubitem.setUsefulLife(saveProductSubitemVo.getUsefulLife());
            productSubitem.setServiceTimes(saveProductSubitemVo.getServiceTimes());
            productSubitem.setPrice(saveProductSubitemVo.getPrice());
            productSubitem.setIntroduce(saveProductSubitemVo.getIntroduce());
            // Each subitem price must be non-null, because BigDecimal.add throws on null; for
            // example, prices 30 and 45.50 sum to 75.50.
            decimal = decimal.add(saveProductSubitemVo.getPrice());
            int save = productSubitemMapper.insert(productSubitem);
            if (save != 1) {
                return false;
            }
        }
        // The price can only be written after all subitems are inserted, since it is their sum;
        // the row is matched again by view id.
        UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
        productUpdateWrapper.eq("view_id", product.getViewId());
        productEntity.setPrice(decimal);
        int update = productMapper.update(productEntity, productUpdateWrapper);
        if (update != 1) {
            return false;
        }
        return true;
    }

    /**
     * 产品置顶/取消置顶
     *
     * @param topProductVo
     * @return
     */
    @Override
    public Boolean topProduct(TopProductVo topProductVo) {
        // Reads the whole row first, changes only the top flag, and writes it back under the same
        // view id; a product with this view id must exist.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", topProductVo.getProductViewId());
        Product product = productMapper.selectOne(productQueryWrapper);
        UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
        productUpdateWrapper.eq("view_id", topProductVo.getProductViewId());
        product.setIsTop(topProductVo.getTop());
        int update = productMapper.update(product, productUpdateWrapper);
        // Anything other than exactly one updated row is reported as false.
        if (update != 1) {
            return false;
        }
        return true;
    }

    /**
     * 上下架产品
     *
     * @param marketableProductVo
     * @return
     */
    @Override
    public Boolean marketableProduct(MarketableProductVo marketableProductVo) {
        // Same read, change one flag and write back pattern as topProduct, here for the marketable
        // flag; a product with this view id must exist.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", marketableProductVo.getProductViewId());
        Product product = productMapper.selectOne(productQueryWrapper);
        UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
        productUpdateWrapper.eq("view_id", marketableProductVo.getProductViewId());
        product.setIsMarketable(marketableProductVo.getMarketable());
        int update = productMapper.update(product, productUpdateWrapper);
        if (update != 1) {
            return false;
        }
        return true;
    }

    /**
     * 分页模糊查询产品列表
     *
     * @param selectListProductVo
     * @return
     */
    @Override
    public PageResult<SelectListProductDto> selectListProduct(SelectListProductVo selectListProductVo) {
        PageResult<SelectListProductDto> pageResult = new PageResult<>();
        Page<Product> productPage = new Page<>();
        // Page index and size come straight from the request; MyBatis-Plus treats current as
        // 1-based.
        productPage.setCurrent(selectListProductVo.getPageIndex());
        productPage.setSize(selectListProductVo.getPageSize());

        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        // With an empty or null search term no name filter is added, so every product is paged.
        if (StringUtils.isNotEmpty(selectListProductVo.getSearch())) {
            productQueryWrapper.like("name", selectListProductVo.getSearch());
        }
        // Pinned products come first (is_top descending), and within each group the newest rows
        // come first.
        productQueryWrapper.orderByDesc("is_top", "create_time");
        Page<Product> page = productMapper.selectPage(productPage, productQueryWrapper);
        List<Product> productList = page.getRecords();
        List<SelectListProductDto> list = new ArrayList<>();
        for (Product product : productList) {
            SelectListProductDto selectListProductDto = new SelectListProductDto();
            selectListProductDto.setProductId(product.getId());
            selectListProductDto.setProductViewId(product.getViewId());
            selectListProductDto.setProductName(product.getName());
            selectListProductDto.setProductImage(product.getImage());
            selectListProductDto.setMarketable(product.getIsMarketable());
            selectListProductDto.setTop(product.getIsTop());
            selectListProductDto.setProductCategoryId(product.getProductCategoryId());
            selectListProductDto.setPrice(product.getPrice());
            // One count query per product on the page, matching orders by the product's database
            // id.
            QueryWrapper<Order> orderQueryWrapper = new QueryWrapper<>();
            orderQueryWrapper.eq("product_id", product.getId());
            Integer salesVolume = orderMapper.selectCount(orderQueryWrapper);
            selectListProductDto.setSalesVolume(salesVolume);
            BigDecimal sales = new BigDecimal(salesVolume);
            // Proceeds are order count times the current product price, e.g. 3 orders at 120.50
            // give 361.50; the product price must be set for the multiply to succeed.
            BigDecimal proceeds = sales.multiply(product.getPrice());
            selectListProductDto.setProceeds(proceeds);
            list.add(selectListProductDto);
        }
        pageResult.setContent(list);
        // The long totals are converted to int through their string form, so a total above
        // Integer.MAX_VALUE makes parseInt throw NumberFormatException.
        pageResult.setTotal(Integer.parseInt(Long.toString(page.getTotal())));
        pageResult.setTotalPages(Integer.parseInt(Long.toString(page.getPages())));
        // Page number and size echo the request values rather than those returned in the page.
        pageResult.setPageNum(selectListProductVo.getPageIndex());
        pageResult.setPageSize(selectListProductVo.getPageSize());

        return pageResult;
    }

    /**
     * 删除产品
     *
     * @param deleteVo
     * @return
     */
    @Transactional
    @Override
    public Boolean deleteProduct(DeleteVo deleteVo) {
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", deleteVo.getViewId());
        // 删除前先查出产品，删除后已无法查到
        Product product = productMapper.selectOne(productQueryWrapper);
        // Returns false when no single product row was deleted, and then no subitem is touched.
        int delete = productMapper.delete(productQueryWrapper);
        if (delete != 1) {
            return false;
        }
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<>();
        // Subitems are removed by the id read before the product row was deleted; their deleted
        // count is not checked, so a product with no subitems still returns true.
        subitemQueryWrapper.eq("product_id", product.getId());
        productSubitemMapper.delete(subitemQueryWrapper);
        return true;
    }

    /**
     * 根据产品viewId获取产品详情
     *
     * @param viewId
     * @return
     */
    @Override
    public DetailProductDto detailProduct(String viewId) {
        DetailProductDto detailProductDto = new DetailProductDto();
        // The product must exist, since its category id and database id are read straight from the
        // result.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", viewId);
        Product product = productMapper.selectOne(productQueryWrapper);
        // The category is loaded by primary key and its id and name are copied, so the referenced
        // category must still exist.
        ProductCategory productCategory = productCategoryMapper.selectById(product.getProductCategoryId());
        DetailProductDataDto detailProductDataDto = new DetailProductDataDto();
        detailProductDataDto.setProductId(product.getId());
        detailProductDataDto.setProductName(product.getName());
        detailProductDataDto.setProductImage(product.getImage());
        detailProductDataDto.setProductCategoryId(productCategory.getId());
        detailProductDataDto.setProductCategoryName(productCategory.getName());
        detailProductDto.setDetailProductDataDto(detailProductDataDto);

        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        List<ProductSubitem> productSubitems = productSubitemMapper.selectList(subitemQueryWrapper);

        List<DetailProductMaterialPackageDto> materialList = new ArrayList<>();
        List<DetailProductSubitemDto> subitemList = new ArrayList<>();
        ArrayList<DetailProductSpecificationValueDto> specificationValueList = new ArrayList<>();
        // One specification object is shared by the whole loop, so after it runs it holds the
        // specification id and name of the last subitem; with no subitems both stay unset.
        DetailProductSpecificationDto detailProductSpecificationDto = new DetailProductSpecificationDto();
        // Each subitem adds one entry to three lists: its material package, its specification
        // value, and a full copy of the subitem.
        for (ProductSubitem productSubitem : productSubitems) {
            DetailProductMaterialPackageDto detailProductMaterialPackageDto = new DetailProductMaterialPackageDto();
            detailProductMaterialPackageDto.setMaterialPackageId(productSubitem.getMaterialId());
            detailProductMaterialPackageDto.setMaterialPackageName(productSubitem.getMaterialName());
            materialList.add(detailProductMaterialPackageDto);
            detailProductSpecificationDto.setSpecificationId(productSubitem.getSpecificationId());
            detailProductSpecificationDto.setSpecificationName(productSubitem.getSpecificationName());
            DetailProductSpecificationValueDto detailProductSpecificationValueDto = new DetailProductSpecificationValueDto();
            detailProductSpecificationValueDto.setSpecificationValueId(productSubitem.getSpecificationValueId());
            detailProductSpecificationValueDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            specificationValueList.add(detailProductSpecificationValueDto);

            DetailProductSubitemDto detailProductSubitemDto = new DetailProductSubitemDto();
            detailProductSubitemDto.setProductId(productSubitem.getProductId());
            detailProductSubitemDto.setMaterialId(productSubitem.getMaterialId());
            detailProductSubitemDto.setMaterialName(productSubitem.getMaterialName());
            detailProductSubitemDto.setSpecificationId(productSubitem.getSpecificationId());
            detailProductSubitemDto.setSpecificationName(productSubitem.getSpecificationName());
            detailProductSubitemDto.setSpecificationValueId(productSubitem.getSpecificationValueId());
            detailProductSubitemDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            detailProductSubitemDto.setUsefulLife(productSubitem.getUsefulLife());
            detailProductSubitemDto.setServiceTimes(productSubitem.getServiceTimes());
            detailProductSubitemDto.setPrice(productSubitem.getPrice());
            detailProductSubitemDto.setIntroduce(productSubitem.getIntroduce());
            subitemList.add(detailProductSubitemDto);
        }
        // distinct() removes entries that are equal under each DTO's equals method, so several
        // subitems naming the same material package collapse to one entry only when that method
        // compares field values.
        detailProductDto.setDetailProductMaterialPackageDtoList(materialList.stream().distinct().collect(Collectors.toList()));
        // The specification values are deduplicated the same way and attached under the single
        // specification.
        detailProductSpecificationDto.setDetailProductSpecificationValueDtoList(specificationValueList.stream().distinct().collect(Collectors.toList()));
        detailProductDto.setDetailProductSpecificationDto(detailProductSpecificationDto);
        detailProductDto.setDetailProductSubitemDtoList(subitemList.stream().distinct().collect(Collectors.toList()));
        return detailProductDto;
    }

    /**
     * 修改产品信息
     *
     * @param updateProductVo
     * @return
     */
    @Transactional
    @Override
    public Boolean updateProduct(UpdateProductVo updateProductVo) {
        UpdateProductDataVo updateProductDataVo = updateProductVo.getUpdateProductDataVo();
        // The product is located by view id and must exist, because its database id is used for
        // deleting and re-creating subitems.
        QueryWrapper<Product> queryWrapper = new QueryWrapper<Product>().eq("view_id", updateProductDataVo.getProductViewId());
        Product product = productMapper.selectOne(queryWrapper);
        // Name and image change only when a non-empty value is sent; null or empty keeps the
        // stored value.
        if (StringUtils.isNotEmpty(updateProductDataVo.getProductName())) {
            product.setName(updateProductDataVo.getProductName());
        }
        if (StringUtils.isNotEmpty(updateProductDataVo.getProductImage())) {
            product.setImage(updateProductDataVo.getProductImage());
        }
        // A null or zero category id leaves the current category unchanged.
        if (updateProductDataVo.getProductCategoryId() != null && updateProductDataVo.getProductCategoryId() != 0) {
            product.setProductCategoryId(updateProductDataVo.getProductCategoryId());
        }
        // All current subitems are deleted before the submitted ones are inserted, so the request
        // must carry the complete list, and an empty list leaves the product with none.
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        productSubitemMapper.delete(subitemQueryWrapper);
        List<UpdateProductSubitemVo> updateProductSubitemVoList = updateProductVo.getUpdateProductSubitemVoList();
        BigDecimal decimal = new BigDecimal(0);
        for (UpdateProductSubitemVo updateProductSubitemVo : updateProductSubitemVoList) {
            ProductSubitem productSubitem = new ProductSubitem();
            // Re-created subitems get new view ids, so view ids of the earlier subitems no longer
            // exist after an update.
            productSubitem.setViewId(UniqueKeyGenerator.generateUUID());
            productSubitem.setProductId(product.getId());
            productSubitem.setMaterialId(updateProductSubitemVo.getMaterialId());
            productSubitem.setMaterialName(updateProductSubitemVo.getMaterialName());
            productSubitem.setSpecificationId(updateProductSubitemVo.getSpecificationId());
            productSubitem.setSpecificationName(updateProductSubitemVo.getSpecificationName());
            productSubitem.setSpecificationValueId(updateProductSubitemVo.getSpecificationValueId());
            productSubitem.setSpecificationValueName(updateProductSubitemVo.getSpecificationValueName());
            productSubitem.setUsefulLife(updateProductSubitemVo.getUsefulLife());
            productSubitem.setServiceTimes(updateProductSubitemVo.getServiceTimes());
            productSubitem.setPrice(updateProductSubitemVo.getPrice());
            productSubitem.setIntroduce(updateProductSubitemVo.getIntroduce());
            // The price is rebuilt from the submitted subitems only; as in saveProduct, each price
            // must be non-null.
            decimal = decimal.add(updateProductSubitemVo.getPrice());
            int save = productSubitemMapper.insert(productSubitem);
            if (save != 1) {
                return false;
            }
        }
        // With an empty list the price becomes zero, matching what saveProduct stores for a
        // product without subitems.
        product.setPrice(decimal);
        // Written back by primary key, with the changed fields and new price on the entity read at
        // the start.
        int update = productMapper.updateById(product);
        if (update != 1) {
            return false;
        }
        return true;
    }

}
