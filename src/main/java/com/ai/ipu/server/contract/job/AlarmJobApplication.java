/*
 * Starts the alarm job service as a Spring Boot application, registers the MyBatis mappers from
 * the mapper package, provides a schedule manager bean, and then passes control to the schedule
 * service to start the jobs.
 */
package com.ai.ipu.server.contract.job;

import cn.uncode.schedule.ScheduleManager;

import com.ai.ipu.server.contract.job.service.IpuScheduleService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 告警定时任务服务启动类：启动后按数据库配置注册本服务的全部定时任务
 */
@SpringBootApplication
@MapperScan("com.ai.ipu.server.contract.job.mapper")
public class AlarmJobApplication {

    public static void main(String[] args) {
        SpringApplication.run(AlarmJobApplication.class, args);
    }

    /**
     * 定时任务调度管理器
     */
    @Bean
    public ScheduleManager scheduleManager() {
        return new ScheduleManager();
    }

    /**
     * 容器启动完成后注册全部定时任务
     */
    @Bean
    public ApplicationRunner runAllJobRunner(IpuScheduleService ipuScheduleService) {
        // Spring runs each ApplicationRunner once after the context has refreshed, so every bean,
        // including the schedule manager, already exists when runAllJob is called.
        return args -> ipuScheduleService.runAllJob();
    }
}
