/*
 * A discount value object with no fields, so @Data adds only equals, hashCode and toString.
 */
package com.eltavel.server.pojo.vo;

import lombok.Data;

@Data
public class DiscountVo {

}
