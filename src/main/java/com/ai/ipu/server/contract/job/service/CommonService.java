/*
 * Groups the shared lookups and side effects that alarm jobs use. These are reading app and
 * version data by app record id, fetching an alarm rule type by a string id, and querying a named
 * index with string filters for either an int total or a JSONObject. It also covers resolving
 * receiving users from an id string, sending a templated message that reports success as a boolean
 * and takes a response list, recording an alarm log, and updating a relation's send count.
 */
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

    IpuAppInfo getIpuAppInfoById(Long appRecId);

    Long getIpuAppVersionId(Long appRecId, String versionName);

    String getIpuAppVersionName(Long appRecId, Long appVersionId);

    IpuAlarmRuleTypeInfo getAlarmRuleType(String crontabBeanId);

    int getTotalTimeByEs(String esIndex, Map<String, String> data);

    JSONObject getDevTimeByEs(String esIndex, Map<String, String> data);

    List<UserInfo> getReceiveUserInfoList(String receiveUserIds);

    boolean executeSendMessage(String phoneNumber, String templateId, Map<String, String> infoMap, List<Map<String, Object>> responseList);

    IpuAlarmLog insertIpuAlarmLog(IpuAlarmRuleTypeInfo typeInfo, AlarmRuleInstRela instRela, int pushSuccCount, String pushRespContent, int newSendCount);

    IpuAlarmRuleRela updateSendCountForAlarmRuleRela(Long relaId, int newSendCount);
}
