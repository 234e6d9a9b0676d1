package com.ai.ipu.server.contract.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.ipu.server.contract.job.model.IpuAppVersionInfo;
import com.ai.ipu.server.contract.job.service.CommonService;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 设备数统计、按名称查询应用版本id
 */
class CommonServiceTest extends AlarmJobTestSupport {

    @Autowired
    private CommonService commonService;

    @Test
    void getDevTimeByEsCountsDistinctDevicesInWindow() throws Exception {
        docs("t_psie_ipu_app_start", doc("A1", "1.0", "d1", 1), doc("A1", "1.0", "d1", 2), doc("A1", "1.0", "d2", 3),
                doc("A1", "1.0", "d3", 30), doc("A1", "2.0", "d4", 1), doc("A2", "1.0", "d5", 1));
        long now = System.currentTimeMillis();
        Map<String, String> cond = new HashMap<>();
        cond.put("entity", "{\"appId\":\"A1\",\"appVersion\":\"1.0\"}");
        cond.put("startTime", String.valueOf(now - 15 * 60_000L));
        cond.put("endTime", String.valueOf(now));
        cond.put("timeFieldName", "storeTime");

        JSONObject devices = commonService.getDevTimeByEs("t_psie_ipu_app_start", cond);

        assertEquals(JSONObject.parseObject("{\"d1\":2,\"d2\":1}"), devices);
    }

    @Test
    void getIpuAppVersionIdByVersionName() {
        appVersion("A2", 1, "1.0");
        IpuAppVersionInfo version = appVersion("A1", 1, "1.0");

        assertEquals(version.getAppVersionId(), commonService.getIpuAppVersionId(version.getAppRecId(), "1.0"));
        assertNull(commonService.getIpuAppVersionId(version.getAppRecId(), "9.9"));
    }
}
