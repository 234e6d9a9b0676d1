package com.ai.ipu.server.contract.job.service;

import com.ai.ipu.server.contract.job.model.AlarmRuleInstRela;
import com.ai.ipu.server.contract.job.model.IpuAlarmLog;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleRela;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleTypeInfo;
import com.ai.ipu.server.contract.job.model.IpuAppInfo;
import com.ai.ipu.server.contract.job.model.UserInfo;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public interface CommonService {

    IpuAppInfo getIpuAppInfoById(Long appId);

    Long getIpuAppVersionId(Long appId, String appVersion);

    String getIpuAppVersionName(Long appId, Long appVesionId);

    IpuAlarmRuleTypeInfo getAlarmRuleType(String alarmRuleType);

    int getTotalTimeByEs(String esUrl, Map<String, String> cond);

    JSONObject getDevTimeByEs(String esUrl, Map<String, String> cond);

    List<UserInfo> getReceiveUserInfoList(String userIds);

    boolean executeSendMessage(String receiverTypes, String message, Map<String, String> cond, List<Map<String, Object>> receiveUserInfoList);

    IpuAlarmLog insertIpuAlarmLog(IpuAlarmRuleTypeInfo alarmRuleType, AlarmRuleInstRela alarmRuleInstRela, int alarmCount, String message, int retFlag);

    IpuAlarmRuleRela updateSendCountForAlarmRuleRela(Long alarmRuleInstId, int alarmCount);
}
