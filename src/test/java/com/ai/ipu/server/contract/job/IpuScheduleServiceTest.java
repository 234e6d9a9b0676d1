package com.ai.ipu.server.contract.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.uncode.schedule.ConsoleManager;
import cn.uncode.schedule.core.TaskDefine;

import com.ai.ipu.server.contract.job.service.IpuScheduleService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.DefaultApplicationArguments;

/**
 * 启动与任务注册、按 cron 定时执行
 */
class IpuScheduleServiceTest extends AlarmJobTestSupport {

    @Autowired
    private ApplicationRunner runAllJobRunner;
    @Autowired
    private IpuScheduleService ipuScheduleService;

    @AfterEach
    void removeTestJobs() {
        removeAllTasks();
        jdbcTemplate.update("DELETE FROM T_PSIE_IPU_JOB_INFO WHERE JOB_NAME LIKE 'test%'");
        jdbcTemplate.update("UPDATE T_PSIE_IPU_JOB_SERVER SET STATUS = 1");
    }

    @Test
    void startRegistersActiveJobsAndSkipsIncompleteOnes() throws Exception {
        addJob("testEmptyCron", "alarmAnrTimeRateServiceImpl", "executeAlarmAnrTimeRate", "", 1);
        addJob("testUnknownBean", "noSuchBean", "executeAlarmAnrTimeRate", "0 */5 * * * ?", 1);
        addJob("testBadCron", "alarmAnrTimeRateServiceImpl", "executeAlarmAnrTimeRate", "every minute", 1);
        addJob("testInactive", "alarmCrashTimeRateServiceImpl", "executeAlarmCrashTimeRate", "* * * * * ?", 0);

        runAllJobRunner.run(new DefaultApplicationArguments());
        Set<String> expected = Set.of("alarmAnrTimeRateServiceImpl.executeAlarmAnrTimeRate@0 */5 * * * ?",
                "alarmCrashTimeRateServiceImpl.executeAlarmCrashTimeRate@0 */5 * * * ?");
        assertEquals(expected, tasks());

        // 再次注册：先删除原有任务，不会重复
        ipuScheduleService.runAllJob();
        assertEquals(2, ConsoleManager.getScheduleManager().getScheduleDataManager().selectTask().size());
        assertEquals(expected, tasks());
    }

    @Test
    void noActiveJobServerRegistersNothing() {
        ipuScheduleService.runAllJob();
        jdbcTemplate.update("UPDATE T_PSIE_IPU_JOB_SERVER SET STATUS = 0");

        ipuScheduleService.runAllJob();

        assertTrue(tasks().isEmpty());
    }

    @Test
    void registeredJobRunsOnItsCron() throws Exception {
        Long userId = user(VALID_MOBILE);
        rule(ANR_TASK, appVersion("A1", 1, "1.0"), "50", userId);
        docs("t_psie_ipu_app_start", doc("A1", "1.0", "d1", 1));
        docs("t_psie_ipu_app_anr", doc("A1", "1.0", "d1", 1));
        jdbcTemplate.update("UPDATE T_PSIE_IPU_JOB_INFO SET JOB_CRON = '* * * * * ?' WHERE JOB_BEAN = 'alarmAnrTimeRateServiceImpl'");
        try {
            ipuScheduleService.runAllJob();
            long deadline = System.currentTimeMillis() + 10_000;
            while (alarmLogs().isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
        } finally {
            jdbcTemplate.update("UPDATE T_PSIE_IPU_JOB_INFO SET JOB_CRON = '0 */5 * * * ?'");
        }
        assertEquals("100.00", alarmLogs().get(0).getAlarmValue());
    }

    private void addJob(String name, String bean, String method, String cron, int status) {
        jdbcTemplate.update("INSERT INTO T_PSIE_IPU_JOB_INFO (JOB_SERVER_ID, JOB_NAME, JOB_BEAN, JOB_METHOD, JOB_CRON, STATUS) "
                + "SELECT JOB_SERVER_ID, ?, ?, ?, ?, ? FROM T_PSIE_IPU_JOB_SERVER", name, bean, method, cron, status);
    }

    private static Set<String> tasks() {
        List<TaskDefine> tasks = ConsoleManager.getScheduleManager().getScheduleDataManager().selectTask();
        return tasks.stream().map(task -> task.getTargetBean() + "." + task.getTargetMethod() + "@" + task.getCronExpression())
                .collect(Collectors.toSet());
    }
}
