/*
 * Checks the product service end to end: products are saved with subitems through the base
 * helpers, changed by one service call, then reloaded to compare stored fields, prices and subitem
 * rows. A product's price is expected to be the sum of its subitems' prices. The list test also
 * places orders, so the sales figures have something to count. Names carry a unique suffix, so
 * searches and name lookups match only this test's rows.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.pojo.dto.DetailProductDto;
import com.eltavel.server.pojo.dto.SelectListProductDto;
import com.eltavel.server.pojo.entity.Product;
import com.eltavel.server.pojo.entity.ProductCategory;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.MarketableProductVo;
import com.eltavel.server.pojo.vo.SaveProductSubitemVo;
import com.eltavel.server.pojo.vo.SelectListProductVo;
import com.eltavel.server.pojo.vo.TopProductVo;
import com.eltavel.server.pojo.vo.UpdateProductDataVo;
import com.eltavel.server.pojo.vo.UpdateProductSubitemVo;
import com.eltavel.server.pojo.vo.UpdateProductVo;
import com.eltavel.server.service.ProductCategoryService;
import com.ebaiyihui.framework.page.PageResult;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

class ProductServiceTest extends ServerTestBase {

    @Autowired
    private ProductCategoryService productCategoryService;

    /**
     * Two subitems priced 30.00 and 45.50 under category 1, so each product made here should be
     * priced 75.50.
     */
    private Product product(String name) {
        return saveProduct(1L, name, subitem("30.00", 1, 10), subitem("45.50", 2, 20));
    }

    /**
     * Reads the row again, because the service changes the database and not the object the test
     * holds.
     */
    private Product reload(Product product) {
        return productService.getById(product.getId());
    }

    @Test
    void saveProductStoresItsSubitemsAndPricesItAsTheirSum() {
        Product product = product(unique("套餐"));

        assertThat(product.getViewId()).isNotBlank();
        assertThat(product.getPrice()).isEqualByComparingTo("75.50");
        // There is one stored subitem row for each subitem passed in.
        assertThat(productSubitemService.count(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId()))).isEqualTo(2);
    }

    @Test
    void topProductAndMarketableProductSetTheirFlag() {
        Product product = product(unique("套餐"));

        assertThat(productService.topProduct(new TopProductVo(product.getViewId(), 1))).isTrue();
        assertThat(productService.marketableProduct(new MarketableProductVo(product.getViewId(), 1))).isTrue();

        assertThat(reload(product).getIsTop()).isEqualTo(1);
        assertThat(reload(product).getIsMarketable()).isEqualTo(1);
    }

    @Test
    void selectListProductPagesByNamePinnedFirstWithSalesAndProceeds() {
        String name = unique("列表套餐");
        Product sold = product(name + "A");
        Product pinned = product(name + "B");
        // All three products share the unique name prefix, so only they match the search below.
        product(name + "C");
        productService.topProduct(new TopProductVo(pinned.getViewId(), 1));
        ProductSubitem subitem = firstSubitem(sold);
        // Three orders of quantity one, each at a fresh address near the hospital, should give
        // sold a sales volume of 3.
        for (int i = 0; i < 3; i++) {
            orderService.saveOrder(orderVo(unique("u"), "张三", saveAddress(uniqueUserId(), NEAR).getId(), subitem, 1, "2030-01-02 09:00:00"));
        }

        // Page 1 of size 2 over three matches gives a total of 3 and two pages (3 / 2 rounded up),
        // with the pinned product leading page 1.
        PageResult<SelectListProductDto> page = productService.selectListProduct(new SelectListProductVo(name, 1, 2));

        assertThat(page.getTotal()).isEqualTo(3);
        assertThat(page.getTotalPages()).isEqualTo(2);
        assertThat(page.getContent()).hasSize(2);
        assertThat(page.getContent().get(0).getProductViewId()).isEqualTo(pinned.getViewId());
        SelectListProductDto soldDto = productService.selectListProduct(new SelectListProductVo(name + "A", 1, 10)).getContent().get(0);
        assertThat(soldDto.getSalesVolume()).isEqualTo(3);
        // 226.50 is three sales at the product's price of 75.50, not at the price of the one
        // subitem that was ordered.
        assertThat(soldDto.getProceeds()).isEqualByComparingTo("226.50");
    }

    @Test
    void deleteProductRemovesItAndItsSubitemsOrOneWithoutAny() {
        Product product = product(unique("套餐"));

        assertThat(productService.deleteProduct(new DeleteVo(product.getViewId()))).isTrue();

        assertThat(reload(product)).isNull();
        assertThat(productSubitemService.count(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId()))).isZero();
        // A product saved with no subitems can also be deleted.
        assertThat(productService.deleteProduct(new DeleteVo(saveProduct(1L, unique("套餐")).getViewId()))).isTrue();
    }

    @Test
    void detailProductGivesItsCategoryPackagesSpecificationAndSubitems() {
        ProductCategory category = new ProductCategory();
        category.setViewId(unique("c"));
        category.setName("居家护理");
        productCategoryService.save(category);
        SaveProductSubitemVo other = subitem("45.50", 2, 20);
        other.setSpecificationValueId(2L);
        other.setSpecificationValueName("规格子2");
        // All three subitems share material 1 and specification 1. Only other has value 2, and the
        // first and third are identical.
        Product product = saveProduct(category.getId(), unique("套餐"), subitem("30.00", 1, 10), other, subitem("30.00", 1, 10));

        DetailProductDto detail = productService.detailProduct(product.getViewId());

        assertThat(detail.getDetailProductDataDto().getProductCategoryName()).isEqualTo("居家护理");
        // Expects one material package for the shared material, one specification with two values
        // (1 and 2), and two subitem entries from the three saved.
        assertThat(detail.getDetailProductMaterialPackageDtoList()).hasSize(1);
        assertThat(detail.getDetailProductSpecificationDto().getSpecificationName()).isEqualTo("规格");
        assertThat(detail.getDetailProductSpecificationDto().getDetailProductSpecificationValueDtoList()).hasSize(2);
        assertThat(detail.getDetailProductSubitemDtoList()).hasSize(2);
    }

    @Test
    void updateProductReplacesTheSubitemsAndRepricesIt() {
        Product product = product(unique("套餐"));
        UpdateProductSubitemVo only = new UpdateProductSubitemVo();
        // Copies the matching properties of a save subitem into the update type, so the new
        // subitem has price 99.90 and 4 services.
        BeanUtils.copyProperties(subitem("99.90", 4, 40), only);
        String name = unique("新套餐");

        // The null image must leave the stored "logo.png" in place, as asserted below, while the
        // category changes to 5 and the name changes.
        assertThat(productService.updateProduct(new UpdateProductVo(new UpdateProductDataVo(5L, product.getId(), product.getViewId(), name, null),
                Arrays.asList(only)))).isTrue();

        Product updated = reload(product);
        assertThat(updated.getName()).isEqualTo(name);
        assertThat(updated.getImage()).isEqualTo("logo.png");
        assertThat(updated.getProductCategoryId()).isEqualTo(5L);
        assertThat(updated.getPrice()).isEqualByComparingTo(new BigDecimal("99.90"));
        // Only the new subitem remains, so price 99.90 and the single service count 4 show that
        // the old two were replaced.
        assertThat(productSubitemService.list(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId())))
                .extracting(ProductSubitem::getServiceTimes).containsExactly(4);
    }
}
