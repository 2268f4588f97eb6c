/*
 * Carries the single view id that a delete request targets.
 */
package com.eltavel.server.pojo.vo;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeleteVo {

    /**
     * Once validated, a null or zero-length string is rejected, but a whitespace-only id passes.
     */
    @NotEmpty(message = "viewId不能为空或null")
    private String viewId;
}
