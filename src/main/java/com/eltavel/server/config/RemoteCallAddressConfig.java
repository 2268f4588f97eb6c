package com.eltavel.server.config;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 远程调用地址: the aggregation pay gateway, and this service's own address for its callbacks.
 */
@Data
@Configuration
public class RemoteCallAddressConfig {

    @Value("${remote-call.pay-http-address}")
    private String payHttpAddress;

    @Value("${remote-call.pay-callback-address}")
    private String payCallbackAddress;
}
