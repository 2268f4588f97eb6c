/*
 * Checks the product category service against the database: each test creates its own categories
 * with unique view ids and names, calls one service method, then reads rows back by id to see the
 * effect. Other rows may already exist, so list assertions are narrowed to the test's own
 * categories, and starting sequences are picked so that the expected order is known in advance.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.eltavel.server.pojo.entity.ProductCategory;
import com.eltavel.server.pojo.vo.DeleteVo;
import com.eltavel.server.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.server.pojo.vo.UpdateProductCategoryVo;
import com.eltavel.server.service.ProductCategoryService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ProductCategoryServiceTest extends ServerTestBase {

    @Autowired
    private ProductCategoryService productCategoryService;

    /**
     * Saves through the service's own save, so the category handed back carries the id that later
     * lookups use; only the sequence and the home flag vary between calls.
     */
    private ProductCategory category(int sequence, int displayedHome) {
        ProductCategory category = new ProductCategory();
        category.setViewId(unique("c"));
        category.setName(unique("分类"));
        category.setSequence(sequence);
        category.setIsDisplayedHome(displayedHome);
        productCategoryService.save(category);
        return category;
    }

    /**
     * Keeps the ids of the given categories in the order the service listed them, so other rows
     * can't affect the check; for example, [x, first, y, hidden, second] becomes [first, hidden,
     * second].
     */
    private static List<Long> idsIn(List<ProductCategory> list, ProductCategory... ours) {
        List<Long> wanted = Arrays.stream(ours).map(ProductCategory::getId).collect(Collectors.toList());
        return list.stream().map(ProductCategory::getId).filter(wanted::contains).collect(Collectors.toList());
    }

    @Test
    void updateProductCategoryChangesNameIconAndHomeDisplay() {
        ProductCategory category = category(1, 0);
        UpdateProductCategoryVo vo = new UpdateProductCategoryVo();
        vo.setViewId(category.getViewId());
        vo.setName("新分类");
        vo.setUrl("icon.png");
        vo.setIsDisplayedHome(1);

        // Code "1" is the success code; the update finds the row by view id, not by primary key.
        assertThat(productCategoryService.updateProductCategory(vo).getCode()).isEqualTo("1");

        ProductCategory updated = productCategoryService.getById(category.getId());
        assertThat(updated.getName()).isEqualTo("新分类");
        assertThat(updated.getIcon()).isEqualTo("icon.png");
        assertThat(updated.getIsDisplayedHome()).isEqualTo(1);
    }

    @Test
    void deleteProductCategoryIsRefusedWhileItHoldsProducts() {
        ProductCategory full = category(1, 1);
        saveProduct(full.getId(), unique("套餐"), subitem("10", 1, 1));
        ProductCategory empty = category(1, 1);

        // A category that still holds a product must be refused with this message and left in
        // place.
        assertThat(productCategoryService.deleteProductCategory(new DeleteVo(full.getViewId())).getMsg()).isEqualTo("请先移除分类中的套餐再删除分类");
        assertThat(productCategoryService.getById(full.getId())).isNotNull();

        assertThat(productCategoryService.deleteProductCategory(new DeleteVo(empty.getViewId())).getCode()).isEqualTo("1");
        assertThat(productCategoryService.getById(empty.getId())).isNull();
        // A second delete of the same view id finds nothing and returns the error code "0".
        assertThat(productCategoryService.deleteProductCategory(new DeleteVo(empty.getViewId())).getCode()).isEqualTo("0");
    }

    @Test
    void selectMaxSequenceGivesTheCategoryWithTheHighestSequence() {
        ProductCategory current = productCategoryService.selectMaxSequence();
        // Starting one above the current maximum, or at 1 on an empty table, makes the new
        // category the highest.
        ProductCategory highest = category(current == null ? 1 : current.getSequence() + 1, 0);
        assertThat(productCategoryService.selectMaxSequence().getId()).isEqualTo(highest.getId());
    }

    @Test
    void sequenceProductCategoryGivesEachItsPlaceInTheList() {
        // Starting sequences are negative, so none already equals the position it will be given.
        ProductCategory a = category(-7, 0), b = category(-8, 0), c = category(-9, 0);

        // The order c, a, b becomes sequences 0, 1, 2, with each id taking its zero-based index.
        assertThat(productCategoryService.sequenceProductCategory(new SequenceProductCategoryVo(Arrays.asList(c.getId(), a.getId(), b.getId())))).isTrue();

        assertThat(productCategoryService.getById(c.getId()).getSequence()).isZero();
        assertThat(productCategoryService.getById(a.getId()).getSequence()).isEqualTo(1);
        assertThat(productCategoryService.getById(b.getId()).getSequence()).isEqualTo(2);
    }

    @Test
    void theManagementListHasAllAndThePatientListOnlyThoseShownOnHomeBothBySequence() {
        // Ascending sequence gives first (-200), then hidden (-150), then second (-100); only
        // hidden has home flag 0, so only the patient list drops it.
        ProductCategory second = category(-100, 1), first = category(-200, 1), hidden = category(-150, 0);

        assertThat(idsIn(productCategoryService.getListProductCategoryManagement(), first, second, hidden))
                .containsExactly(first.getId(), hidden.getId(), second.getId());
        assertThat(idsIn(productCategoryService.getListProductCategoryPatient(), first, second, hidden))
                .containsExactly(first.getId(), second.getId());
    }
}
