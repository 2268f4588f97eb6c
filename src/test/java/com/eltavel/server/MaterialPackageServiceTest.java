/*
 * Checks the material package service: packages are saved with their items through
 * saveMaterialPackage, listed by name a page at a time, read in detail by view id, and deleted
 * with their items, while the specification services get a plain save and read. savePackage gives
 * each test a package of two items and fetches it back by name, so every name is made unique with
 * unique(). Tests share one database, so counts are kept to rows the test itself made, except
 * where only a lower bound is checked.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.pojo.dto.DetailMaterialDto;
import com.eltavel.server.pojo.dto.QueryListMaterialDto;
import com.eltavel.server.pojo.entity.MaterialItem;
import com.eltavel.server.pojo.entity.MaterialPackage;
import com.eltavel.server.pojo.entity.Specification;
import com.eltavel.server.pojo.entity.SpecificationValue;
import com.eltavel.server.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.server.pojo.vo.SaveMaterialItemVo;
import com.eltavel.server.pojo.vo.SaveMaterialPackageVo;
import com.eltavel.server.pojo.vo.SaveMaterialVo;
import com.eltavel.server.service.MaterialItemService;
import com.eltavel.server.service.MaterialPackageService;
import com.eltavel.server.service.SpecificationService;
import com.eltavel.server.service.SpecificationValueService;
import com.ebaiyihui.framework.page.PageResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MaterialPackageServiceTest extends ServerTestBase {

    @Autowired
    private MaterialPackageService materialPackageService;
    @Autowired
    private MaterialItemService materialItemService;
    @Autowired
    private SpecificationService specificationService;
    @Autowired
    private SpecificationValueService specificationValueService;

    /**
     * The total of 25.00 matches the items, 5.00 × 3 for the gauze plus 10.00 × 1 for the gloves;
     * the save returns nothing the helper uses, so the package is read back by its name, which
     * must match exactly one row.
     */
    private MaterialPackage savePackage(String name) {
        SaveMaterialPackageVo data = new SaveMaterialPackageVo();
        data.setAppCode("HYT");
        data.setPackageName(name);
        data.setTotalPrice(new BigDecimal("25.00"));
        SaveMaterialItemVo gauze = new SaveMaterialItemVo();
        gauze.setItemName("纱布");
        gauze.setPrice(new BigDecimal("5.00"));
        gauze.setQuantity(3);
        SaveMaterialItemVo gloves = new SaveMaterialItemVo();
        gloves.setItemName("手套");
        gloves.setPrice(new BigDecimal("10.00"));
        gloves.setQuantity(1);
        materialPackageService.saveMaterialPackage(new SaveMaterialVo(data, Arrays.asList(gauze, gloves)));
        return materialPackageService.getOne(new QueryWrapper<MaterialPackage>().eq("name", name));
    }

    /**
     * Counts item rows linked by material_package_id, so it still reaches a package's items after
     * the package row itself is gone.
     */
    private long itemCount(MaterialPackage materialPackage) {
        return materialItemService.count(new QueryWrapper<MaterialItem>().eq("material_package_id", materialPackage.getId()));
    }

    @Test
    void saveMaterialPackageStoresItWithItsItems() {
        MaterialPackage saved = savePackage(unique("耗材包"));
        assertThat(saved.getViewId()).isNotBlank();
        assertThat(saved.getTotalPrice()).isEqualByComparingTo("25");
        assertThat(itemCount(saved)).isEqualTo(2);
    }

    @Test
    void queryListMaterialPagesByNameNewestFirstWithItems() {
        String name = unique("列表耗材包");
        savePackage(name + "A");
        MaterialPackage newest = savePackage(name + "B");

        // Page 1 of size 1 over the two packages named with this prefix: a total of 2 gives 2
        // pages, and the one row shown is B, the one saved last.
        PageResult<QueryListMaterialDto> page = materialPackageService.queryListMaterial(name, 1L, 1L).getData();

        assertThat(page.getTotal()).isEqualTo(2);
        assertThat(page.getTotalPages()).isEqualTo(2);
        assertThat(page.getContent()).hasSize(1);
        assertThat(page.getContent().get(0).getQueryListPackageDto().getPackageViewId()).isEqualTo(newest.getViewId());
        assertThat(page.getContent().get(0).getQueryListItemDtoList()).hasSize(2);
        // With no name the list is not filtered, so it holds at least these two and whatever other
        // tests left behind.
        assertThat(materialPackageService.queryListMaterial(null, 1L, 1L).getData().getTotal()).isGreaterThanOrEqualTo(2);
    }

    @Test
    void detailMaterialPackageGivesThePackageAndItsItems() {
        MaterialPackage saved = savePackage(unique("耗材包"));

        DetailMaterialDto detail = materialPackageService.detailMaterialPackage(saved.getViewId()).getData();

        assertThat(detail.getDetailMaterialPackageDto().getName()).isEqualTo(saved.getName());
        assertThat(detail.getDetailMaterialPackageDto().getAppCode()).isEqualTo("HYT");
        assertThat(detail.getDetailMaterialItemDtoList()).extracting("name").containsExactlyInAnyOrder("纱布", "手套");
        // A view id that matches no package gives the code 0 rather than an exception.
        assertThat(materialPackageService.detailMaterialPackage(unique("gone")).getCode()).isEqualTo("0");
    }

    @Test
    void deleteMaterialPackageRemovesThePackagesAndTheirItemsPassingOverOneAlreadyGone() {
        MaterialPackage a = savePackage(unique("耗材包")), b = savePackage(unique("耗材包"));

        // The unknown view id sits between the real ones; both real packages still go, so a miss
        // does not stop the rest of the list.
        materialPackageService.deleteMaterialPackage(Arrays.asList(a.getViewId(), unique("gone"), b.getViewId()));

        assertThat(materialPackageService.listByIds(Arrays.asList(a.getId(), b.getId()))).isEmpty();
        assertThat(itemCount(a) + itemCount(b)).isZero();
    }

    @Test
    void deleteMaterialItemRemovesTheListedItems() {
        MaterialPackage saved = savePackage(unique("耗材包"));
        // Either of the two items will do; the other one must remain afterwards.
        MaterialItem item = materialItemService.list(new QueryWrapper<MaterialItem>().eq("material_package_id", saved.getId())).get(0);

        materialPackageService.deleteMaterialItem(new DeleteMaterialItemVo(Collections.singletonList(item.getId())));

        assertThat(materialItemService.getById(item.getId())).isNull();
        assertThat(itemCount(saved)).isEqualTo(1);
    }

    @Test
    void specificationsAndTheirValuesAreSavedAndReadBackThroughTheirServices() {
        Specification specification = new Specification();
        specification.setName("护理时长");
        // The save fills in the generated id, which the value row then links to.
        specificationService.save(specification);
        SpecificationValue value = new SpecificationValue();
        value.setSpecificationId(specification.getId());
        value.setName("60分钟");
        specificationValueService.save(value);

        assertThat(specificationService.getById(specification.getId()).getName()).isEqualTo("护理时长");
        assertThat(specificationValueService.list(new QueryWrapper<SpecificationValue>().eq("specification_id", specification.getId())))
                .extracting(SpecificationValue::getName).containsExactly("60分钟");
        // Only the value row is removed; the specification row stays in the database.
        assertThat(specificationValueService.removeById(value.getId())).isTrue();
    }
}
