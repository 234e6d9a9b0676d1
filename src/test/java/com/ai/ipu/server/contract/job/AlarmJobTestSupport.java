package com.ai.ipu.server.contract.job;

import cn.uncode.schedule.ConsoleManager;

import com.ai.ipu.server.contract.job.mapper.IpuAlarmLogMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmRuleInstMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmRuleRelaMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmRuleTypeInfoMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAppInfoMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAppVersionInfoMapper;
import com.ai.ipu.server.contract.job.mapper.UserInfoMapper;
import com.ai.ipu.server.contract.job.model.IpuAlarmLog;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleInst;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleRela;
import com.ai.ipu.server.contract.job.model.IpuAppInfo;
import com.ai.ipu.server.contract.job.model.IpuAppVersionInfo;
import com.ai.ipu.server.contract.job.model.UserInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import stubs.EsManageService;
import stubs.SmsService;

/**
 * 测试公共部分：程序自身的 Spring 容器（H2），ES 管理服务与短信服务的替代品在本 JVM 中以空闲端口启动
 */
@SpringBootTest(classes = AlarmJobApplication.class)
public abstract class AlarmJobTestSupport {

    static final String ANR_TASK = "alarmAnrTimeRateTask";
    static final String CRASH_TASK = "alarmCrashTimeRateTask";
    static final String VALID_MOBILE = "13800000001";

    private static final Path ES_DATA_DIR;
    private static final HttpServer ES_SERVER;
    private static final HttpServer SMS_SERVER;

    static {
        try {
            ES_DATA_DIR = Files.createTempDirectory("es-data");
            ES_SERVER = EsManageService.start(0, ES_DATA_DIR);
            SMS_SERVER = SmsService.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void serviceUrls(DynamicPropertyRegistry registry) {
        registry.add("es.manage.service", () -> "http://localhost:" + ES_SERVER.getAddress().getPort() + "/");
        registry.add("send.message.service", () -> "http://localhost:" + SMS_SERVER.getAddress().getPort() + "/");
    }

    @Autowired
    protected JdbcTemplate jdbcTemplate;
    @Autowired
    protected IpuAppInfoMapper appInfoMapper;
    @Autowired
    protected IpuAppVersionInfoMapper appVersionInfoMapper;
    @Autowired
    protected UserInfoMapper userInfoMapper;
    @Autowired
    protected IpuAlarmRuleInstMapper alarmRuleInstMapper;
    @Autowired
    protected IpuAlarmRuleRelaMapper alarmRuleRelaMapper;
    @Autowired
    protected IpuAlarmRuleTypeInfoMapper alarmRuleTypeInfoMapper;
    @Autowired
    protected IpuAlarmLogMapper alarmLogMapper;

    /**
     * 每个测试前：停止已注册的定时任务（避免定时执行干扰），清空用户数据与 ES 文档
     */
    @BeforeEach
    void cleanUp() throws IOException {
        removeAllTasks();
        for (String table : List.of("T_PSIE_IPU_ALARM_LOG", "T_PSIE_IPU_ALARM_RULE_RELA", "T_PSIE_IPU_ALARM_RULE_INST",
                "T_PSIE_IPU_APP_VERSION_INFO", "T_PSIE_IPU_APP_INFO", "T_PSIE_IPU_USER_INFO")) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        try (var files = Files.list(ES_DATA_DIR)) {
            for (Path file : files.toList()) {
                Files.delete(file);
            }
        }
    }

    protected static void removeAllTasks() {
        ConsoleManager.getScheduleManager().getScheduleDataManager().selectTask()
                .forEach(ConsoleManager::delScheduleTask);
    }

    /**
     * 新增应用及其一个版本，返回该版本
     */
    protected IpuAppVersionInfo appVersion(String appId, int appStatus, String versionName) {
        IpuAppInfo app = new IpuAppInfo();
        app.setAppName("应用" + appId);
        app.setAppId(appId);
        app.setStatus(appStatus);
        appInfoMapper.insert(app);
        IpuAppVersionInfo version = new IpuAppVersionInfo();
        version.setAppRecId(app.getAppRecId());
        version.setVersionName(versionName);
        appVersionInfoMapper.insert(version);
        return version;
    }

    /**
     * 新增接收用户，返回用户id
     */
    protected Long user(String userMobile) {
        UserInfo user = new UserInfo();
        user.setUserName("用户" + userMobile);
        user.setUserMobile(userMobile);
        userInfoMapper.insert(user);
        return user.getUserId();
    }

    /**
     * 新增生效的告警规则实例及其规则配置，返回规则配置
     */
    protected IpuAlarmRuleRela rule(String crontabBeanId, IpuAppVersionInfo version, String parameters, Long... userIds) {
        IpuAlarmRuleInst inst = new IpuAlarmRuleInst();
        inst.setAppRecId(version.getAppRecId());
        inst.setAppVersionId(version.getAppVersionId());
        inst.setReceiveUserIds(Arrays.stream(userIds).map(String::valueOf).collect(Collectors.joining(",")));
        inst.setReceiveType("2");
        inst.setStatus(1);
        alarmRuleInstMapper.insert(inst);
        IpuAlarmRuleRela rela = new IpuAlarmRuleRela();
        rela.setInstId(inst.getInstId());
        rela.setRuleTypeId(alarmRuleTypeInfoMapper.queryAlarmRuleTypeByBeanId(crontabBeanId).get(0).getRuleTypeId());
        rela.setParameters(parameters);
        alarmRuleRelaMapper.insert(rela);
        return rela;
    }

    /**
     * 写入 ES 索引文档，每行为 appId,appVersion,deviceId,storeTime
     */
    protected void docs(String index, String... rows) throws IOException {
        Files.writeString(ES_DATA_DIR.resolve(index + ".csv"),
                "appId,appVersion,deviceId,storeTime\n" + String.join("\n", rows) + "\n");
    }

    /**
     * 一行 ES 文档，storeTime 为若干分钟前
     */
    protected static String doc(String appId, String version, String deviceId, int minutesAgo) {
        return appId + "," + version + "," + deviceId + "," + (System.currentTimeMillis() - minutesAgo * 60_000L);
    }

    protected List<IpuAlarmLog> alarmLogs() {
        return alarmLogMapper.selectList(null);
    }

    protected int sendCount(IpuAlarmRuleRela rela) {
        return alarmRuleRelaMapper.selectById(rela.getRelaId()).getSendCount();
    }
}
