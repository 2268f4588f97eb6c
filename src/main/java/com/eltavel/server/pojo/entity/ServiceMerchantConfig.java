/*
 * Maps one merchant's settings for the aggregation pay gateway: the app code, its apply id, a
 * merchant sequence and a signing key.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("service_merchant_config")
public class ServiceMerchantConfig {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("申请进驻ID")
    private String applyId;

    @ApiModelProperty("支付三方唯一ID")
    private String merchantSeq;

    /**
     * Stored as a plain string column in this row.
     */
    @ApiModelProperty("签名密钥")
    private String applyKey;
}
