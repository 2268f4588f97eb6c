package com.eltavel.server;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;

/**
 * MapperScan registers every mapper interface under com.eltavel.server.mapper; a mapper moved outside
 * that package is not picked up.
 */
@SpringBootApplication
@EnableEurekaClient
@MapperScan("com.eltavel.server.mapper")
@EnableDiscoveryClient
public class ByhServiceServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ByhServiceServerApplication.class, args);
    }

}
