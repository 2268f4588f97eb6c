/*
 * Loads the application context through ServerTestBase and checks that 14 mapper beans and 14
 * service beans are registered, that PayService resolves, and that a count over orders runs.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.mapper.OrderMapper;
import com.eltavel.server.service.PayService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

class ApplicationContextTest extends ServerTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsOnMariaDbWithItsMappersAndServices() {
        // These two counts must change whenever a mapper or service is added or removed.
        assertThat(context.getBeanNamesForType(BaseMapper.class)).hasSize(14);
        assertThat(context.getBeanNamesForType(IService.class)).hasSize(14);
        assertThat(context.getBean(PayService.class)).isNotNull();
        // selectCount(null) counts all rows with no condition, so it passes only if the database
        // answers.
        assertThat(context.getBean(OrderMapper.class).selectCount(null)).isNotNull();
    }
}
