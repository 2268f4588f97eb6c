/*
 * Carries a package's creation time, view id, name and total price as a Lombok data object; the
 * creation time uses the same yyyy-MM-dd HH:mm:ss pattern when bound from request parameters and
 * when written to or read from JSON.
 */
package com.eltavel.server.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryListPackageDto {
    /*套餐创建时间*/
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date packageCreateTime;
    /*套餐viewid*/
    private String packageViewId;
    /*套餐名称*/
    private String packageName;
    /*套餐价格*/
    private BigDecimal packageTotalPrice;
}
