package com.ai.ipu.server.contract.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.ipu.server.contract.job.model.IpuAlarmLog;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleRela;
import com.ai.ipu.server.contract.job.model.IpuAppVersionInfo;
import com.ai.ipu.server.contract.job.service.AlarmAnrTimeRateService;
import com.ai.ipu.server.contract.job.service.AlarmCrashTimeRateService;
import com.ai.ipu.server.contract.job.service.CommonService;
import com.ai.ipu.server.contract.job.util.CommonUtil;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.Connection;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * 次数卡顿率、次数崩溃率告警任务及其规则
 */
class AlarmJobTest extends AlarmJobTestSupport {

    private static final String START_INDEX = "t_psie_ipu_app_start";
    private static final String ANR_INDEX = "t_psie_ipu_app_anr";

    @Autowired
    private AlarmAnrTimeRateService alarmAnrTimeRateService;
    @Autowired
    private AlarmCrashTimeRateService alarmCrashTimeRateService;
    @Autowired
    private CommonService commonService;

    @Test
    void anrRateReachingThresholdSendsToEveryReceiver() throws Exception {
        IpuAlarmRuleRela rela = rule(ANR_TASK, appVersion("A1", 1, "1.0"), "33.33", user(VALID_MOBILE), user("13800000002"));
        // 范围内启动3次、卡顿1次，范围外与其他版本的文档不计
        docs(START_INDEX, doc("A1", "1.0", "d1", 1), doc("A1", "1.0", "d2", 2), doc("A1", "1.0", "d3", 3),
                doc("A1", "1.0", "d4", 30), doc("A1", "2.0", "d5", 1));
        docs(ANR_INDEX, doc("A1", "1.0", "d1", 1), doc("A1", "1.0", "d1", 30), doc("A1", "2.0", "d5", 1));

        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        List<IpuAlarmLog> logs = alarmLogs();
        assertEquals(1, logs.size());
        assertEquals("33.33", logs.get(0).getAlarmValue());
        assertEquals(2, logs.get(0).getPushSuccCount());
        assertEquals(1, logs.get(0).getReplayTimes());
        assertEquals(15, logs.get(0).getSearchRange());
        assertTrue(logs.get(0).getPushRespContent().contains("13800000002"));
        assertEquals(1, sendCount(rela));
    }

    @Test
    void crashRateReachingThresholdSendsAlarm() throws Exception {
        IpuAlarmRuleRela rela = rule(CRASH_TASK, appVersion("A1", 1, "1.0"), "50", user(VALID_MOBILE));
        docs(START_INDEX, doc("A1", "1.0", "d1", 1), doc("A1", "1.0", "d2", 1));
        docs("t_psie_ipu_app_crash", doc("A1", "1.0", "d1", 1));

        alarmCrashTimeRateService.executeAlarmCrashTimeRate();

        List<IpuAlarmLog> logs = alarmLogs();
        assertEquals(1, logs.size());
        assertEquals(rela.getRuleTypeId(), logs.get(0).getRuleTypeId());
        assertEquals("50.00", logs.get(0).getAlarmValue());
        assertEquals(1, logs.get(0).getPushSuccCount());
        assertEquals(1, sendCount(rela));
    }

    @Test
    void rateUnderThresholdResetsSendCountButEsFailureKeepsIt() throws Exception {
        IpuAlarmRuleRela rela = rule(ANR_TASK, appVersion("A1", 1, "1.0"), "10", user(VALID_MOBILE));
        rela.setSendCount(2);
        rela.setLastSendTime(new Date());
        alarmRuleRelaMapper.updateById(rela);
        docs(START_INDEX, doc("A1", "1.0", "d1", 1));

        // ES 管理服务不可达：不能判断是否达到预警值，发送次数不变
        Object commonServiceImpl = AopTestUtils.getUltimateTargetObject(commonService);
        Object esManageService = ReflectionTestUtils.getField(commonServiceImpl, "esManageService");
        try (ServerSocket closed = new ServerSocket(0)) {
            ReflectionTestUtils.setField(commonServiceImpl, "esManageService", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            alarmAnrTimeRateService.executeAlarmAnrTimeRate();
        } finally {
            ReflectionTestUtils.setField(commonServiceImpl, "esManageService", esManageService);
        }
        assertEquals(2, sendCount(rela));

        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        assertTrue(alarmLogs().isEmpty());
        assertEquals(0, sendCount(rela));
    }

    @Test
    void failedWriteForOneRuleKeepsTheOtherRulesAlarm() throws Exception {
        Long userId = user(VALID_MOBILE);
        IpuAlarmRuleRela locked = rule(CRASH_TASK, appVersion("A1", 1, "1.0"), "50", userId);
        IpuAlarmRuleRela other = rule(CRASH_TASK, appVersion("A2", 1, "1.0"), "50", userId);
        docs(START_INDEX, doc("A1", "1.0", "d1", 1), doc("A2", "1.0", "d2", 1));
        docs("t_psie_ipu_app_crash", doc("A1", "1.0", "d1", 1), doc("A2", "1.0", "d2", 1));

        // 另一连接正在修改第一条规则且未提交：其发送次数更新等锁超时而失败
        try (Connection editor = jdbcTemplate.getDataSource().getConnection()) {
            editor.setAutoCommit(false);
            editor.createStatement().executeUpdate("UPDATE T_PSIE_IPU_ALARM_RULE_RELA SET MAX_SEND_TIMES = 5 WHERE RELA_ID = "
                    + locked.getRelaId());
            alarmCrashTimeRateService.executeAlarmCrashTimeRate();
            editor.rollback();
        }

        assertEquals(1, sendCount(other));
        assertEquals(2, alarmLogs().size());
    }

    @Test
    void maxSendTimesStopsSmsUntilResetTime() throws Exception {
        IpuAlarmRuleRela rela = rule(ANR_TASK, appVersion("A1", 1, "1.0"), "50", user(VALID_MOBILE));
        rela.setMaxSendTimes(3);
        rela.setResetTime(3600L);
        rela.setSendCount(3);
        rela.setLastSendTime(new Date());
        alarmRuleRelaMapper.updateById(rela);
        docs(START_INDEX, doc("A1", "1.0", "d1", 1));
        docs(ANR_INDEX, doc("A1", "1.0", "d1", 1));

        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        IpuAlarmLog stopped = alarmLogs().get(0);
        assertEquals(0, stopped.getPushSuccCount());
        assertEquals(3, stopped.getReplayTimes());
        assertTrue(stopped.getPushRespContent().contains("达到最大发送次数"));
        assertEquals(3, sendCount(rela));

        // 超过重置时间（秒）后重新从1开始发送
        rela.setLastSendTime(new Date(System.currentTimeMillis() - 3601_000L));
        alarmRuleRelaMapper.updateById(rela);
        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        assertEquals(1, alarmLogs().get(1).getPushSuccCount());
        assertEquals(1, sendCount(rela));
    }

    @Test
    void noAlarmWithoutThresholdOrActiveAppOrKnownVersion() throws Exception {
        Long userId = user(VALID_MOBILE);
        rule(ANR_TASK, appVersion("A1", 1, "1.0"), null, userId);
        rule(ANR_TASK, appVersion("A2", 2, "1.0"), "1", userId);
        rule(ANR_TASK, appVersion("A3", 0, "1.0"), "1", userId);
        IpuAppVersionInfo unknownVersion = appVersion("A4", 1, "1.0");
        unknownVersion.setAppVersionId(unknownVersion.getAppVersionId() + 1000);
        rule(ANR_TASK, unknownVersion, "1", userId);
        IpuAppVersionInfo missingApp = new IpuAppVersionInfo();
        missingApp.setAppRecId(unknownVersion.getAppRecId() + 1000);
        missingApp.setAppVersionId(unknownVersion.getAppVersionId());
        rule(ANR_TASK, missingApp, "1", userId);
        for (String index : List.of(START_INDEX, ANR_INDEX)) {
            docs(index, doc("A1", "1.0", "d1", 1), doc("A2", "1.0", "d1", 1), doc("A3", "1.0", "d1", 1),
                    doc("A4", "1.0", "d1", 1));
        }

        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        assertTrue(alarmLogs().isEmpty());
    }

    @Test
    void receiverWithEmptyOrInvalidMobileIsNotCounted() throws Exception {
        rule(ANR_TASK, appVersion("A1", 1, "1.0"), "50", user(""), user("1380000"), user(VALID_MOBILE));
        docs(START_INDEX, doc("A1", "1.0", "d1", 1));
        docs(ANR_INDEX, doc("A1", "1.0", "d1", 1));

        alarmAnrTimeRateService.executeAlarmAnrTimeRate();

        IpuAlarmLog log = alarmLogs().get(0);
        assertEquals(1, log.getPushSuccCount());
        assertTrue(log.getPushRespContent().contains("手机号码不是11位数字"));
    }

    @Test
    void percentageRoundsHalfUpAndZeroDenominatorGivesZero() {
        assertEquals(new BigDecimal("66.67"), CommonUtil.getPercentage(2, 3, true));
        assertEquals(new BigDecimal("0.33"), CommonUtil.getPercentage(1, 3, false));
        assertEquals(0, BigDecimal.ZERO.compareTo(CommonUtil.getPercentage(5, 0, true)));
    }
}
