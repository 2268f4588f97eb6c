/*
 * Manages material packages (header rows) and their items (child rows that point at the package's
 * numeric database id), while callers name packages by a generated view id. Saving inserts the
 * package first and then its items, because each item needs the id the package insert produced.
 * Listing pages over packages and runs one extra item query per package on the page. Deleting by
 * view id removes a package's items before the package itself, and the detail call returns the
 * numeric item ids that item deletion takes. Saves and deletes run inside Spring transactions, so
 * a runtime failure rolls back every row written in that call.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.MaterialItemMapper;
import com.eltavel.server.mapper.MaterialPackageMapper;
import com.eltavel.server.pojo.dto.DetailMaterialDto;
import com.eltavel.server.pojo.dto.DetailMaterialItemDto;
import com.eltavel.server.pojo.dto.DetailMaterialPackageDto;
import com.eltavel.server.pojo.dto.QueryListItemDto;
import com.eltavel.server.pojo.dto.QueryListMaterialDto;
import com.eltavel.server.pojo.dto.QueryListPackageDto;
import com.eltavel.server.pojo.entity.MaterialItem;
import com.eltavel.server.pojo.entity.MaterialPackage;
import com.eltavel.server.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.server.pojo.vo.SaveMaterialItemVo;
import com.eltavel.server.pojo.vo.SaveMaterialPackageVo;
import com.eltavel.server.pojo.vo.SaveMaterialVo;
import com.eltavel.server.service.MaterialPackageService;
import com.eltavel.server.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Every query goes through the two injected mappers rather than the inherited ServiceImpl helpers.
 */
@Service
public class MaterialPackageServiceImpl extends ServiceImpl<MaterialPackageMapper,MaterialPackage> implements MaterialPackageService {
    @Autowired
    private MaterialPackageMapper materialPackageMapper;

    /**
     * Items are always found by their material_package_id column, which holds the package's
     * numeric id, never its view id.
     */
    @Autowired
    private MaterialItemMapper materialItemMapper;
    /**
     * 新增物料包
     * @param saveMaterialVo
     */
    @Override
    @Transactional
    public void saveMaterialPackage(SaveMaterialVo saveMaterialVo) {
        // 物料包信息
        SaveMaterialPackageVo saveMaterialPackageVo = saveMaterialVo.getSaveMaterialPackageVo();
        MaterialPackage materialPackage = new MaterialPackage();
        // A random UUID becomes the package's outward key; list, detail and delete all look
        // packages up by this view_id column.
        materialPackage.setViewId(UniqueKeyGenerator.generateUUID()); // 对外唯一ID
        materialPackage.setAppCode(saveMaterialPackageVo.getAppCode());
        materialPackage.setName(saveMaterialPackageVo.getPackageName());
        // The total price is stored as the request sends it; nothing here adds it up from the item
        // prices or quantities.
        materialPackage.setTotalPrice(saveMaterialPackageVo.getTotalPrice());
        // The insert must come first: the loop below reads materialPackage.getId(), which
        // MyBatis-Plus fills in on the entity during insert.
        materialPackageMapper.insert(materialPackage);
        // 物料项信息
        List<SaveMaterialItemVo> saveMaterialItemVoList = saveMaterialVo.getSaveMaterialItemVoList();
        // A null or empty item list still leaves a saved package that has no items.
        if(!CollectionUtils.isEmpty(saveMaterialItemVoList)){
            for(SaveMaterialItemVo saveMaterialItemVo : saveMaterialItemVoList){
                MaterialItem materialItem = new MaterialItem();
                materialItem.setMaterialPackageId(materialPackage.getId());
                materialItem.setName(saveMaterialItemVo.getItemName());
                materialItem.setPrice(saveMaterialItemVo.getPrice());
                materialItem.setQuantity(saveMaterialItemVo.getQuantity());
                // Items are inserted one row at a time, and because of @Transactional an exception
                // on any of them also undoes the package insert.
                materialItemMapper.insert(materialItem);
            }
        }
    }

    @Override
    public BaseResponse<PageResult<QueryListMaterialDto>> queryListMaterial(String search, Long pageIndex, Long pageSize) {
        PageResult<QueryListMaterialDto> pageResult = new PageResult<>();
        // 先根据搜索条件查询包主表信息
        Page<MaterialPackage> page = new Page<>(pageIndex,pageSize,true);
        QueryWrapper<MaterialPackage> wrapper = new QueryWrapper<>();
        // The LIKE on name is added only when search is neither null nor empty, so a blank search
        // pages over every package.
        wrapper.like(StringUtils.isNotEmpty(search),"name",search);
        wrapper.orderByDesc("create_time");
        Page<MaterialPackage> materialPackagePage = materialPackageMapper.selectPage(page, wrapper);
        List<MaterialPackage> materialPackagesList = materialPackagePage.getRecords();
        // 查询后的结果数据转换为前端数据格式
        List<QueryListMaterialDto> list = new ArrayList<>();
        // Each package on the page triggers its own item query, so a page of 10 packages costs 1
        // page query, 1 count query and 10 item queries.
        for(MaterialPackage materialPackage:materialPackagesList){
            QueryListMaterialDto queryListMaterialDto = new QueryListMaterialDto();
            QueryListPackageDto queryListPackageDto = new QueryListPackageDto();
            queryListPackageDto.setPackageName(materialPackage.getName());
            queryListPackageDto.setPackageViewId(materialPackage.getViewId());
            queryListPackageDto.setPackageCreateTime(materialPackage.getCreateTime());
            queryListPackageDto.setPackageTotalPrice(materialPackage.getTotalPrice());
            queryListMaterialDto.setQueryListPackageDto(queryListPackageDto);
            // 隐藏字段-查询包子表数据
            List<QueryListItemDto> queryListItemDtoList = new ArrayList<>();
            QueryWrapper<MaterialItem> wrapperItem = new QueryWrapper<>();
            // Items are matched on the package's numeric id, which the list result itself never
            // exposes.
            wrapperItem.eq("material_package_id",materialPackage.getId());
            List<MaterialItem> materialItems = materialItemMapper.selectList(wrapperItem);
            for(MaterialItem materialItem:materialItems){
                QueryListItemDto queryListItemDto = new QueryListItemDto();
                queryListItemDto.setItemName(materialItem.getName());
                queryListItemDto.setItemPrice(materialItem.getPrice());
                queryListItemDto.setItemQuantity(materialItem.getQuantity());
                queryListItemDtoList.add(queryListItemDto);
            }
            queryListMaterialDto.setQueryListItemDtoList(queryListItemDtoList);
            list.add(queryListMaterialDto);
        }
        pageResult.setContent(list);
        // The long total is turned into an int through its string form; Integer.parseInt throws
        // NumberFormatException once the count passes Integer.MAX_VALUE.
        pageResult.setTotal(Integer.parseInt(Long.toString(materialPackagePage.getTotal())));
        // Pages is total divided by size, rounded up: 25 rows at size 10 gives 3.
        pageResult.setTotalPages(Integer.parseInt(Long.toString(materialPackagePage.getPages())));
        // The page size and number are echoed from the request, not read back from the page
        // object.
        pageResult.setPageSize(pageSize.intValue());
        pageResult.setPageNum(pageIndex.intValue());
        return BaseResponse.success(pageResult);
    }

    @Transactional
    @Override
    public BaseResponse<String> deleteMaterialPackage(List<String> packageViewIds) {
        // Each view id is handled on its own, and the whole loop shares one transaction, so a
        // failure partway through rolls back the earlier deletions.
        for(String viewId:packageViewIds){
            // 根据包的ViewId查询包的Id
            QueryWrapper<MaterialPackage> queryWrapper = new QueryWrapper();
            queryWrapper.eq("view_id",viewId);
            // selectOne expects at most one row per view_id, and MyBatis-Plus throws if it finds
            // more.
            MaterialPackage materialPackage = materialPackageMapper.selectOne(queryWrapper);
            // Unknown view ids are skipped without error, and so is a repeated id, because its
            // package is already gone by the second pass.
            if (materialPackage == null) {
                continue;
            }
            // 先删除子表的内容
            QueryWrapper<MaterialItem> deleteWrapper = new QueryWrapper();
            deleteWrapper.eq("material_package_id",materialPackage.getId());
            // Items are removed before the package so that no item row is left pointing at a
            // deleted package id; the package is then deleted with the same view_id wrapper.
            materialItemMapper.delete(deleteWrapper);
            // 再删除包主表内容
            materialPackageMapper.delete(queryWrapper);
        }
        // The response is success even when no view id matched anything.
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<DetailMaterialDto> detailMaterialPackage(String packageViewId) {
        // 所有要返回的值
        DetailMaterialDto detailMaterialDto = new DetailMaterialDto();
        // 查询包的基本信息
        QueryWrapper<MaterialPackage> materialPackageQueryWrapper = new QueryWrapper();
        materialPackageQueryWrapper.eq("view_id",packageViewId);
        MaterialPackage materialPackage = materialPackageMapper.selectOne(materialPackageQueryWrapper);
        // A missing view id returns an error response instead of an empty detail.
        if (materialPackage == null) {
            return BaseResponse.error("物料包不存在");
        }
        DetailMaterialPackageDto detailMaterialPackageDto = new DetailMaterialPackageDto();
        detailMaterialPackageDto.setAppCode(materialPackage.getAppCode());
        detailMaterialPackageDto.setName(materialPackage.getName());
        detailMaterialPackageDto.setTotalPrice(materialPackage.getTotalPrice());
        // Unlike the list view, the detail exposes the numeric package id and item ids;
        // deleteMaterialItem works on those item ids.
        detailMaterialPackageDto.setId(materialPackage.getId());
        detailMaterialPackageDto.setViewId(materialPackage.getViewId());
        detailMaterialPackageDto.setCreateTime(materialPackage.getCreateTime());
        detailMaterialPackageDto.setUpdateTime(materialPackage.getUpdateTime());
        detailMaterialDto.setDetailMaterialPackageDto(detailMaterialPackageDto);
        // 查询该包下的物品项
        QueryWrapper<MaterialItem> materialItemQueryWrapper = new QueryWrapper<>();
        materialItemQueryWrapper.eq("material_package_id",materialPackage.getId());
        List<MaterialItem> materialItems = materialItemMapper.selectList(materialItemQueryWrapper);
        List<DetailMaterialItemDto> detailMaterialItemDtos = new ArrayList<>();
        for(MaterialItem materialItem:materialItems){
            DetailMaterialItemDto detailMaterialItemDto = new DetailMaterialItemDto();
            detailMaterialItemDto.setId(materialItem.getId());
            detailMaterialItemDto.setMaterialPackageId(materialItem.getMaterialPackageId());
            detailMaterialItemDto.setName(materialItem.getName());
            detailMaterialItemDto.setPrice(materialItem.getPrice());
            detailMaterialItemDto.setQuantity(materialItem.getQuantity());
            detailMaterialItemDtos.add(detailMaterialItemDto);
        }
        detailMaterialDto.setDetailMaterialItemDtoList(detailMaterialItemDtos);
        return BaseResponse.success(detailMaterialDto);
    }

    @Transactional
    @Override
    public BaseResponse<String> deleteMaterialItem(DeleteMaterialItemVo deleteMaterialItemVo) {
        // Ids are internal numeric item ids; an id that matches nothing deletes zero rows and
        // raises no error.
        List<Long> itemIds = deleteMaterialItemVo.getItemIds();
        itemIds.stream().forEach((itemId)->{
            // Each id is a separate delete by primary key, and the package row, including its
            // stored total price, is left as it is.
            materialItemMapper.deleteById(itemId);
        });
        // Success is returned whatever number of rows was actually deleted.
        return BaseResponse.success();
    }
}
