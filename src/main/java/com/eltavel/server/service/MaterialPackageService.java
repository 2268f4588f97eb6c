/*
 * Declares material package operations on top of MyBatis-Plus CRUD: save, paged listing filtered
 * by name, batch delete and detail lookup by view id, and removal of single items. Every method
 * except saving returns a BaseResponse.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.DetailMaterialDto;
import com.eltavel.server.pojo.dto.QueryListMaterialDto;
import com.eltavel.server.pojo.entity.MaterialPackage;
import com.eltavel.server.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.server.pojo.vo.SaveMaterialVo;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

public interface MaterialPackageService extends IService<MaterialPackage> {

    /**
     * Returns void, so a caller learns of a failed save only through an exception.
     */
    void saveMaterialPackage(SaveMaterialVo saveMaterialVo);

    /**
     * 分页查询列表
     * @param search 耗材包名称
     * @param pageIndex 页数
     * @param pageSize 页条数
     */
    BaseResponse<PageResult<QueryListMaterialDto>> queryListMaterial(String search, Long pageIndex,Long pageSize);

    /**
     * 删除耗材包
     * @param packageViewIds 耗材包viewId列表
     */
    BaseResponse<String> deleteMaterialPackage(List<String> packageViewIds);

    /**
     * 查询详情
     * @param packageViewId 耗材包viewId
     */
    BaseResponse<DetailMaterialDto> detailMaterialPackage(String packageViewId);

    /**
     * 删除套餐项
     * @param deleteMaterialItemVo 删除参数
     */
    BaseResponse<String> deleteMaterialItem(DeleteMaterialItemVo deleteMaterialItemVo);
}
