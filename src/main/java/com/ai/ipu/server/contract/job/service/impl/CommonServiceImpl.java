/*
 * Serves the alarm job with lookups and side effects: it reads application, version, rule-type and
 * user rows through MyBatis-Plus mappers, asks a remote search service over HTTP POST for event
 * totals and distinct device counts, sends SMS through a second HTTP service, and writes alarm
 * logs and send counters. Version id and version name lookups share one private query helper.
 * Their results are kept in two static maps whose keys join the application id and the second
 * argument with an underscore, so repeat lookups skip the database. The remote calls and the
 * version query catch exceptions and report failure as null, -1 or false. The two write methods
 * run as nested transactions.
 */
package com.ai.ipu.server.contract.job.service.impl;

import com.ai.ipu.basic.string.StringUtil;
import com.ai.ipu.server.contract.job.mapper.CustomAlarmMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmLogMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmRuleRelaMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAlarmRuleTypeInfoMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAppInfoMapper;
import com.ai.ipu.server.contract.job.mapper.IpuAppVersionInfoMapper;
import com.ai.ipu.server.contract.job.mapper.UserInfoMapper;
import com.ai.ipu.server.contract.job.model.AlarmRuleInstRela;
import com.ai.ipu.server.contract.job.model.IpuAlarmLog;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleRela;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleTypeInfo;
import com.ai.ipu.server.contract.job.model.IpuAppInfo;
import com.ai.ipu.server.contract.job.model.IpuAppVersionInfo;
import com.ai.ipu.server.contract.job.model.UserInfo;
import com.ai.ipu.server.contract.job.service.CommonService;
import com.ai.ipu.server.contract.job.util.HttpServiceUtil;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommonServiceImpl implements CommonService {
    private Logger log = LoggerFactory.getLogger(CommonServiceImpl.class);

    @Autowired
    private IpuAppInfoMapper appInfoMapper;
    @Autowired
    private IpuAppVersionInfoMapper appVersionInfoMapper;
    @Autowired
    private IpuAlarmRuleTypeInfoMapper alarmRuleTypeInfoMapper;
    @Autowired
    private CustomAlarmMapper customAlarmMapper;
    @Autowired
    private UserInfoMapper userInfoMapper;
    @Autowired
    private IpuAlarmRuleRelaMapper alarmRuleRelaMapper;
    @Autowired
    private IpuAlarmLogMapper alarmLogMapper;

    /**
     * Kept as a String because it goes straight into the String-valued request map as searchSize;
     * defaults to 10000.
     */
    @Value("${elastic.search.limit.count:10000}")
    private String limitCount;
    /**
     * Endpoint for both search-service methods; the request's methods field picks total or
     * distinct.
     */
    @Value("${es.manage.service:Emtpy}")
    private String esManageService;
    @Value("${send.message.service:Emtpy}")
    private String sendMessageService;

    /**
     * Static, so the cache is shared by every instance of the service; the key is appRecId + "_" +
     * versionName, e.g. "12_1.0.3".
     */
    private static Map<String, Long> appVersionIdMap = new HashMap<>();
    /**
     * Keyed by appRecId + "_" + appVersionId, e.g. "12_5"; it is a separate map from the id cache,
     * so a version name such as "5" cannot clash with an id key.
     */
    private static Map<String, String> appVersionNameMap = new HashMap<>();
    private static final String elasticsearchMethodsTotal = "total";
    private static final String elasticsearchMethodsDistinct = "distinct";

    /**
     * 根据主表标识，查询应用信息
     *
     * @param appRecId
     * @return
     */
    @Override
    public IpuAppInfo getIpuAppInfoById(Long appRecId) {
        // Non-positive ids count as absent, so no query runs for 0 or negatives.
        if (null == appRecId || appRecId <= 0) {
            return null;
        }
        return appInfoMapper.selectById(appRecId);
    }

    /**
     * 根据主表标识
     * 以及 应用版本信息，查询该应用版本的主键
     *
     * @param appRecId
     * @param versionName
     * @return
     */
    @Override
    public Long getIpuAppVersionId(Long appRecId, String versionName) {
        if (null == appRecId || appRecId <= 0 || StringUtils.isEmpty(versionName)) {
            return null;
        }

        String key = appRecId + "_" + versionName;
        Long appVersionId = appVersionIdMap.get(key);
        // A cached 0 is treated as a miss, so the database is asked again.
        if (null != appVersionId && 0 != appVersionId) {
            return appVersionId;
        }

        // Queries by version name only; the null id keeps the helper from adding an app_version_id
        // filter.
        IpuAppVersionInfo ipuAppVersionInfo = getIpuAppVersionInfo(appRecId, null, versionName);
        if (null == ipuAppVersionInfo) {
            return null;
        }

        // Only found rows are cached, so a missing version is looked up again on every call.
        appVersionIdMap.put(key, ipuAppVersionInfo.getAppVersionId());
        return ipuAppVersionInfo.getAppVersionId();
    }

    /**
     * 根据主表标识
     * 以及 应用版本信息，查询该应用的应用版本名称
     *
     * @param appRecId
     * @param appVersionId
     * @return
     */
    @Override
    public String getIpuAppVersionName(Long appRecId, Long appVersionId) {
        if (null == appRecId || appRecId <= 0 || null == appVersionId || appVersionId <= 0) {
            return null;
        }

        String key = appRecId + "_" + appVersionId;
        String appVersionName = appVersionNameMap.get(key);
        // Empty names count as misses; the store below only ever caches non-empty names.
        if (StringUtils.isNotEmpty(appVersionName)) {
            return appVersionName;
        }

        IpuAppVersionInfo ipuAppVersionInfo = getIpuAppVersionInfo(appRecId, appVersionId, null);
        if (null == ipuAppVersionInfo || StringUtil.isEmpty(ipuAppVersionInfo.getVersionName())) {
            return null;
        }

        appVersionNameMap.put(key, ipuAppVersionInfo.getVersionName());
        return ipuAppVersionInfo.getVersionName();
    }

    /**
     * 根据主表标识
     * 以及 应用版本信息/应用版本主键，查询appversioninfo
     *
     * @param appRecId
     * @param appVersionId
     * @param versionName
     * @return
     */
    private IpuAppVersionInfo getIpuAppVersionInfo(Long appRecId, Long appVersionId, String versionName) {
        try {
            QueryWrapper<IpuAppVersionInfo> queryWrapper = new QueryWrapper<>();

            // app_rec_id is always filtered. The other two conditions are added only when given:
            // passing both narrows the match, and passing neither matches any version of the app.
            queryWrapper.eq("app_rec_id", appRecId);
            if (null != appVersionId && 0 != appVersionId) {
                queryWrapper.eq("app_version_id", appVersionId);
            }
            if (StringUtils.isNotEmpty(versionName)) {
                queryWrapper.eq("version_name", versionName);
            }

            List<IpuAppVersionInfo> list = appVersionInfoMapper.selectList(queryWrapper);
            // Only the first row is used when several versions match.
            if (null == list || list.isEmpty() || null == list.get(0)) {
                return null;
            }

            return list.get(0);
        } catch (Exception ex) {
            // Query errors are logged and turned into null, so callers see the same result as for
            // a missing row.
            log.error("getIpuAppVersionInfo query error, msg=" + ex.getMessage());
            return null;
        }
    }

    /**
     * 查询报警规则类型配置类
     *
     * @param crontabBeanId
     * @return
     */
    @Override
    public IpuAlarmRuleTypeInfo getAlarmRuleType(String crontabBeanId) {
        // The first matching rule type wins; an empty or null list gives null.
        List<IpuAlarmRuleTypeInfo> typeInfoList = alarmRuleTypeInfoMapper.queryAlarmRuleTypeByBeanId(crontabBeanId);

        return CollectionUtils.isEmpty(typeInfoList) ? null : typeInfoList.get(0);
    }

    /**
     * 从ES中统计总次数
     *
     * @param esIndex 表名
     * @param data    查询条件
     * @return 总次数，统计失败时返回 -1
     */
    @Override
    public int getTotalTimeByEs(String esIndex, Map<String, String> data) {
        try {
            // Writes into the caller's map, so the tableName and methods keys stay set after the
            // call returns.
            data.put("tableName", esIndex);
            data.put("methods", elasticsearchMethodsTotal);

            String resultStr = HttpServiceUtil.sendPost(esManageService, data, Charset.forName("UTF-8"));
            if (StringUtils.isEmpty(resultStr)) {
                log.error("ES统计总次数失败");
                return -1;
            }
            JSONObject dataJson = JSONObject.parseObject(resultStr);
            // A response without x_RESULDATA counts as a failure. Every failure, including a
            // thrown exception, gives -1, so a genuine count of 0 stays distinguishable.
            if (null == dataJson ||
                    null == dataJson.get("x_RESULDATA")) {
                log.error("ES统计总次数失败");
                return -1;
            }
            return dataJson.getIntValue("x_RESULDATA");
        } catch (Exception e) {
            log.error("ES统计总次数失败：" + e.getMessage());
            return -1;
        }
    }

    /**
     * 从ES中统计设备数量
     *
     * @param esIndex 表名
     * @param data    查询条件
     * @return
     */
    @Override
    public JSONObject getDevTimeByEs(String esIndex, Map<String, String> data) {
        try {
            data.put("tableName", esIndex);
            data.put("methods", elasticsearchMethodsDistinct);
            // Caps how many distinct values the search service returns; the value comes from
            // elastic.search.limit.count.
            data.put("searchSize", limitCount);
            data.put("distinctField", "deviceId");

            String resultStr = HttpServiceUtil.sendPost(esManageService, data, Charset.forName("UTF-8"));
            if (StringUtils.isEmpty(resultStr)) {
                log.error("从ES中统计设备数量失败");
                return null;
            }

            JSONObject dataJson = JSONObject.parseObject(resultStr);
            if (null == dataJson ||
                    null == dataJson.get("x_RESULDATA")) {
                log.error("从ES中统计设备数量失败");
                return null;
            }

            // Returns the x_RESULDATA object as-is; none of its fields are read here.
            return dataJson.getJSONObject("x_RESULDATA");
        } catch (Exception e) {
            log.error("从ES中统计设备数量失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取接收警告信息的用户信息
     *
     * @param receiveUserIds
     * @return
     */
    @Override
    public List<UserInfo> getReceiveUserInfoList(String receiveUserIds) {
        if (StringUtils.isEmpty(receiveUserIds)) {
            return new ArrayList<>();
        }

        // Ids are split on commas without trimming, e.g. "3,7" becomes ["3", "7"].
        List<String> userIdList = Arrays.asList(receiveUserIds.split(","));
        List<UserInfo> userInfoList = userInfoMapper.selectBatchIds(userIdList);
        // An empty result or a null first element gives a new empty list rather than null.
        if (CollectionUtils.isEmpty(userInfoList) ||
                null == userInfoList.get(0)) {
            return new ArrayList<>();
        }

        return userInfoList;
    }

    /**
     * 执行短信发送
     *
     * @param phoneNumber
     * @param templateId
     * @param infoMap
     * @param responseList
     * @return
     */
    @Override
    public boolean executeSendMessage(String phoneNumber, String templateId,
                                      Map<String, String> infoMap, List<Map<String, Object>> responseList) {
        // These three checks return false before anything is added to responseList.
        if (StringUtils.isBlank(phoneNumber)) {
            log.error("手机号码为空");
            return false;
        }
        if (StringUtils.isBlank(templateId)) {
            log.error("短信模板id为空");
            return false;
        }
        if (MapUtils.isEmpty(infoMap)) {
            log.error("模版占位符内容为空");
            return false;
        }

        log.info("发送短信： phoneNumber = " + phoneNumber
                + "， templateId = " + templateId);

        // This same map is the request body and, once responseMgs is added, the record appended to
        // responseList.
        Map<String, Object> data = new HashMap<>(3);
        data.put("phoneNumber", phoneNumber);
        data.put("templateId", templateId);
        data.put("infoMap", infoMap);
        try {
            log.debug("sendMessageService Url = " + sendMessageService);
            String resultStr = HttpServiceUtil.sendPostRequest(sendMessageService, data, Charset.forName("UTF-8"));
            log.debug("发送短信接口响应：" + resultStr);
            JSONObject resultJsonObject = JSONObject.parseObject(resultStr);
            // A null parse result is recorded with a fixed message and ends in false.
            if (null == resultJsonObject) {
                data.put("responseMgs", "response is null");
                responseList.add(data);

                log.error("短信发送失败：  response is null");
                return false;
            }

            String responseMgs = resultJsonObject.getString("msg");
            // The response is recorded before the code is checked, so responseList gets an entry
            // for failures as well as successes.
            data.put("responseMgs", responseMgs);
            responseList.add(data);

            String resultCode = resultJsonObject.getString("code");
            // Both "0" and "0000" count as success; any other code, or none, falls through to
            // return false.
            if ("0".equals(resultCode) || "0000".equals(resultCode)) {
                log.info("短信发送成功");
                return true;
            }

            log.error("短信发送失败：" + responseMgs);
        } catch (Exception e) {
            // Exceptions, including those from the HTTP call, are recorded in responseList with a
            // fixed message and end in false.
            data.put("responseMgs", "sendMessage failure");
            responseList.add(data);

            log.error("短信发送异常：" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加报警日志
     *
     * @param typeInfo     当前查询的报警规则
     * @param pushSuccCount
     * @param pushRespContent
     * @return
     */
    @Override
    @Transactional(propagation = Propagation.NESTED)
    public IpuAlarmLog insertIpuAlarmLog(IpuAlarmRuleTypeInfo typeInfo,
                                            AlarmRuleInstRela instRela,
                                            int pushSuccCount, String pushRespContent, int newSendCount) {
        // NESTED propagation runs this insert in a savepoint when an outer transaction exists, so
        // it can roll back without undoing the outer work.
        IpuAlarmLog alarmLog = new IpuAlarmLog();

        alarmLog.setInstId(instRela.getInstId());
        alarmLog.setRuleTypeId(typeInfo.getRuleTypeId());
        alarmLog.setSearchRange(instRela.getSearchRange());
        alarmLog.setParameters(instRela.getParameters());
        alarmLog.setAlarmTime(new Date());
        alarmLog.setAlarmValue(instRela.getAlarmValue());
        alarmLog.setReceiveUserIds(instRela.getReceiveUserIds());

        alarmLog.setPushTemplateId(typeInfo.getPushTemplateId());
        // 发送成功
        alarmLog.setPushSuccCount(pushSuccCount);
        alarmLog.setPushRespContent(pushRespContent);
        // replayTimes takes newSendCount as given; this method neither reads nor changes the rule
        // relation's own counter.
        alarmLog.setReplayTimes(newSendCount);

        // The same object is returned after the insert, so the caller holds what was stored.
        alarmLogMapper.insert(alarmLog);
        return alarmLog;
    }

    /**
     * 更新已推送的信息
     *
     * @param relaId
     * @param newSendCount
     */
    @Override
    @Transactional(propagation = Propagation.NESTED)
    public IpuAlarmRuleRela updateSendCountForAlarmRuleRela(Long relaId, int newSendCount) {
        // A missing relation row returns null and writes nothing.
        IpuAlarmRuleRela alarmRuleRela = alarmRuleRelaMapper.selectById(relaId);
        if (null == alarmRuleRela) {
            return null;
        }

        alarmRuleRela.setSendCount(newSendCount);

        // lastSendTime moves only for a positive count, so resetting to 0 keeps the previous send
        // time.
        if (newSendCount > 0) {
            alarmRuleRela.setLastSendTime(new Date());
        }
        alarmRuleRelaMapper.updateById(alarmRuleRela);

        return alarmRuleRela;
    }
}
