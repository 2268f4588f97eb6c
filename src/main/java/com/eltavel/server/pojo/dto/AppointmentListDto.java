/*
 * Holds one appointment list row as display strings plus an integer status; Lombok's all-args
 * constructor takes the nine fields in declaration order, so reordering them changes callers.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentListDto {

    private String appointmentViewId;
    private String AppointmentTime;
    private String patientName;
    private String patientPhone;
    private Integer appointmentStatus;
    private String AppointmentDoctorName;
    private String productName;
    private String materialName;
    private String specificationValueName;

}
