package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 物料套餐Dto
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialDto {
    /**
     * 物料套餐主体信息
     */
    private DetailMaterialPackageDto detailMaterialPackageDto;
    /**
     * 物料项目
     */
    private List<DetailMaterialItemDto> detailMaterialItemDtoList;
}
