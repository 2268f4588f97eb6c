/*
 * Describes one service use within an order, with the doctor who handled it, its status and its
 * appointment time, as a Lombok data class.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderUseRecordDto {

    @ApiModelProperty("uuid")
    private String useRecordViewId;

    @ApiModelProperty("医生ID")
    private Long useRecordDoctorId;

    @ApiModelProperty("医生姓名")
    private String useRecordDoctorName;

    private Integer useRecordStatus;

    /**
     * Kept as a String, not a date type, so its format is whatever the caller supplies.
     */
    private String useRecordAppointmentTime;

}
