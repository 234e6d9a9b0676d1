/*
 * Runs one pass of the ANR-per-launch alarm. It loads the rule type keyed by this task's crontab
 * bean id, then every rule-instance relation of that type. For each relation that has a threshold,
 * an active app and a known version, it counts app starts and ANR events in Elasticsearch over a
 * window ending now. It keeps the relation when the ANR percentage reaches the threshold, stamping
 * it with the rate, app name and window. sendMessage then texts each kept relation's receivers,
 * with judgeSendMessageCount deciding from the stored count, cap and reset time, and writes each
 * send to the alarm log and back to the relation's send count.
 */
package com.ai.ipu.server.contract.job.service.impl;

import com.ai.ipu.server.contract.job.constants.AlarmJobConstant;
import com.ai.ipu.server.contract.job.mapper.CustomAlarmMapper;
import com.ai.ipu.server.contract.job.model.AlarmRuleInstRela;
import com.ai.ipu.server.contract.job.model.IpuAlarmRuleTypeInfo;
import com.ai.ipu.server.contract.job.model.IpuAppInfo;
import com.ai.ipu.server.contract.job.model.UserInfo;
import com.ai.ipu.server.contract.job.service.AlarmAnrTimeRateService;
import com.ai.ipu.server.contract.job.service.CommonService;
import com.ai.ipu.server.contract.job.util.CommonUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AlarmAnrTimeRateServiceImpl implements AlarmAnrTimeRateService{

	private Logger log = LoggerFactory.getLogger(AlarmAnrTimeRateServiceImpl.class);

	@Autowired
	private CommonService commonService;

	@Autowired
	private CustomAlarmMapper customAlarmMapper;
	
	@Value("${elastic.index.app.start:t_psie_ipu_app_start}")
	private String appStartDataEsIndex;

	/**
	 * Both indexes are queried with the same filter map, so the start count and the ANR count
	 * cover the same app, version and window.
	 */
	@Value("${elastic.index.app.anr:t_psie_ipu_app_anr}")
	private String appAnrDataEsIndex;
	
	// 次数卡顿率的crontab_bean_id值是'alarmAnrTimeRateTask'
	private static String crontabBeanId = "alarmAnrTimeRateTask";

	/**
	 * Nothing is sent when no rule type matches the bean id. Filtering finishes before any message
	 * goes out, so send-count resets for relations below the threshold are written before any
	 * sends.
	 */
	@Override
	@Transactional
	public void executeAlarmAnrTimeRate() {
		// 根据crontab_bean_id获取告警规则类型
		IpuAlarmRuleTypeInfo typeInfo = commonService.getAlarmRuleType(crontabBeanId);
		if (typeInfo == null) {
			log.error("次数卡顿率没有对应的告警规则类型：crontab_bean_id = " + crontabBeanId);
			return;
		}
		
		List<AlarmRuleInstRela> instRelaList = this.getAlarmRuleInstRelaList(typeInfo);
		
		log.info("AlarmAnrTimeRate inst ======== " + instRelaList.size());
		
		this.sendMessage(typeInfo, instRelaList);
	}
	
	/**
	 * 功能描述：<br>
	 * 〈获取次数卡顿率，并判断是否需要发送预警信息〉
	 *
	 * @param typeInfo 告警规则类型实例
	 * @return List<AlarmRuleInstRela> 返回判断后需要发送预警信息的活动告警规则类型实例关系集合
	 */
	private List<AlarmRuleInstRela> getAlarmRuleInstRelaList(IpuAlarmRuleTypeInfo typeInfo) {
		// An empty list or a null first entry ends the pass with an empty result, so sendMessage
		// has nothing to do.
		List<AlarmRuleInstRela> allInstRelaList = customAlarmMapper.queryAlarmRuleInstRelaByTypeId(typeInfo.getRuleTypeId());
		if (CollectionUtils.isEmpty(allInstRelaList) || allInstRelaList.get(0) == null) {
			return new ArrayList<AlarmRuleInstRela>();
		}
		
		Integer defaultSearchRange = null;
		// The type's default range, in minutes, is used only when it is positive, otherwise 15
		// minutes. A positive range on a relation overrides either.
		if (typeInfo.getDefaultSearchRange() != null && typeInfo.getDefaultSearchRange().intValue() > 0) {
			defaultSearchRange = typeInfo.getDefaultSearchRange();
		} else {
			defaultSearchRange = 15; // 如果没有默认告警搜索范围，设置预警周期查时间范围为：15分钟
		}
		
		// 已查询过的应用信息map存储格式：key = app_rec_id，value = ipu_app_info的实例
		Map<Long, IpuAppInfo> appInfoMap = new HashMap<Long, IpuAppInfo>();
		
		List<AlarmRuleInstRela> resultInstRelaList = new ArrayList<AlarmRuleInstRela>();
		// 获取应用版本信息，判断卡顿率是否达到预警值，拼接告警信息表包含字段的值
		for(AlarmRuleInstRela instRela: allInstRelaList) {
			if (StringUtils.isEmpty(instRela.getParameters())) {
				// 如果未设置预警值，则不能产生预警
				log.debug("次数卡顿率未设置预警值：" + JSON.toJSONString(instRela));
				continue;
			}
			IpuAppInfo appinfo = null;
			// The cache also stores a null lookup result, so a missing app is fetched only once
			// per pass and each of its relations is skipped below.
			if (appInfoMap.containsKey(instRela.getAppRecId())) {
				appinfo = appInfoMap.get(instRela.getAppRecId());
			} else {
				appinfo = commonService.getIpuAppInfoById(instRela.getAppRecId());
				appInfoMap.put(instRela.getAppRecId(), appinfo);
			}

			// Status 0 is reported as a missing app; any other status except 1 is treated as
			// paused by the next check.
			if (appinfo == null || appinfo.getStatus() == 0 || StringUtils.isEmpty(appinfo.getAppId())) {
				// 如果应用不存在、状态为0或appId为空，则不能产生预警
				log.error("应用不存在：" + JSON.toJSONString(instRela));
				continue;
			}
			if (appinfo.getStatus() != 1) {
				// 如果应用已暂停使用，则不能产生预警
				log.info("应用已暂停使用：" + JSON.toJSONString(instRela));
				continue;
			}

			// 获取预警版本信息
			String versionName = commonService.getIpuAppVersionName(instRela.getAppRecId(),
					instRela.getAppVersionId());
			if (StringUtils.isEmpty(versionName)) {
				// 如果版本不存在，则不能产生预警
				log.debug("版本信息不存在：" + JSON.toJSONString(instRela));
				continue;
			}

			// This filter serves both counts: the entity JSON carries the appId and version name,
			// and the window is applied to the storeTime field.
			Map<String, Object> queryEntityMap = new HashMap<String, Object>();
			queryEntityMap.put("appId", appinfo.getAppId());
			queryEntityMap.put("appVersion", versionName);
			Map<String, String> data = new HashMap<>(6);
			data.put("entity", JSONObject.toJSONString(queryEntityMap));
			
			Integer searchRange = instRela.getSearchRange();
			// A null or non-positive relation range falls back to the default, and that value is
			// written onto the relation, which is later passed to insertIpuAlarmLog.
			if (instRela.getSearchRange() == null || instRela.getSearchRange() <= 0) {
				searchRange = defaultSearchRange;
				instRela.setSearchRange(defaultSearchRange);
			}
			// 计时结束时间
			long alarmEndTimestamp = System.currentTimeMillis();
			// 计时开始时间
			long alarmBeginTimestamp = alarmEndTimestamp - searchRange * 60L * 1000;

			// The window is from now minus the range to now, in epoch milliseconds; 60L keeps the
			// product in long, e.g. a 15-minute range puts the start 900,000 ms before the end.
			data.put("startTime", String.valueOf(alarmBeginTimestamp));
			data.put("endTime", String.valueOf(alarmEndTimestamp));
			data.put("timeFieldName", "storeTime");

			// 统计应用启动次数
			int startTime = commonService.getTotalTimeByEs(appStartDataEsIndex, data);
			// 统计应用卡顿次数
			int anrTime = commonService.getTotalTimeByEs(appAnrDataEsIndex, data);
			// A negative count is taken as a failed query; the relation is skipped and its send
			// count is left as it was.
			if (startTime < 0 || anrTime < 0) {
				// 如果ES统计失败，则不能判断是否达到预警值
				log.error("次数卡顿率ES统计失败：" + JSON.toJSONString(instRela));
				continue;
			}

			BigDecimal anrRate = CommonUtil.getPercentage(anrTime, startTime, true);
			
			// 预警值，四舍五入保留2位小数
			BigDecimal parameters = new BigDecimal(instRela.getParameters()).setScale(AlarmJobConstant.COMPARE_PRECISION, RoundingMode.HALF_UP);
			// A rate equal to the threshold already raises the alarm. The threshold string must
			// parse as a number; otherwise new BigDecimal throws NumberFormatException, which this
			// loop does not catch, so the whole pass stops.
			if (anrRate.compareTo(parameters) >= 0) {
				log.debug("达到次数卡顿率预警值：" + anrRate.toString());
				// These stamped fields travel with the relation into sendMessage, which puts the
				// app name and window into each SMS and hands the relation to insertIpuAlarmLog.
				instRela.setAlarmValue(anrRate.toString());
				instRela.setAlarmAppName(appinfo.getAppName());
				instRela.setAlarmBeginTimestamp(alarmBeginTimestamp);
				instRela.setAlarmEndTimestamp(alarmEndTimestamp);
				resultInstRelaList.add(instRela);
			} else {
				log.debug("未达到次数卡顿率预警值：" + anrRate.toString());
				// 从达到预警值变为没达到预警值，则sendCount设为0
				if (instRela.getSendCount() != null && instRela.getSendCount() > 0) {
					// After this reset, the next breach starts counting from 1 again in
					// judgeSendMessageCount.
					commonService.updateSendCountForAlarmRuleRela(instRela.getRelaId(), 0);
				}
			}
		}
		
		return resultInstRelaList;
	}

	/**
	 * 功能描述：<br>
	 * 〈发送次数卡顿率预警短信〉
	 *
	 * @param typeInfo     告警规则类型实例
	 * @param instRelaList 需要发送预警信息的活动告警规则类型实例关系集合
	 */
	@Transactional
	public void sendMessage(IpuAlarmRuleTypeInfo typeInfo, List<AlarmRuleInstRela> instRelaList) {
		// Each relation has its own try block, so an exception for one is logged and the remaining
		// relations are still processed.
		for (AlarmRuleInstRela instRela : instRelaList) {
			try {
				// 获取发送次数
				int newSendCount = this.judgeSendMessageCount(typeInfo, instRela);
				// A capped relation still gets a log entry with zero pushes and its current send
				// count, but its stored count is not updated, so it stays at the cap until the
				// reset time passes.
				if (newSendCount < 0) {
					// 达到最大发送次数，则不调用短信平台，记录告警日志
					commonService.insertIpuAlarmLog(typeInfo, instRela, 0, "{\"msg\": \"达到最大发送次数，,不发送短信\"}",
							instRela.getSendCount());
					continue;
				}

				List<UserInfo> userInfoList = commonService.getReceiveUserInfoList(
						instRela.getReceiveUserIds());

				int pushSuccCount = 0;
				List<Map<String, Object>> responseList = new ArrayList<Map<String, Object>>();
				// Every receiver gets the same template, and text_percent carries the configured
				// threshold, not the measured rate.
				for(UserInfo userInfo: userInfoList) {
					String phoneNumber = userInfo.getUserMobile();
					String templateId = typeInfo.getPushTemplateId();

					Map<String, String> infoMap = new HashMap<String, String>();
					infoMap.put("text_userName", userInfo.getUserName());
					infoMap.put("text_appName", instRela.getAlarmAppName());
					infoMap.put("date_beginTime", CommonUtil.transLongToDateTimeString(instRela.getAlarmBeginTimestamp()));
					infoMap.put("date_endTime", CommonUtil.transLongToDateTimeString(instRela.getAlarmEndTimestamp()));
					infoMap.put("text_expType", "次数卡顿率");
					infoMap.put("text_percent", instRela.getParameters());

					// The same responseList goes to every send and is serialized once after the
					// loop as the push response content.
					boolean isSendSuccess = commonService.executeSendMessage(phoneNumber, templateId, infoMap, responseList);
					if (isSendSuccess) {
						pushSuccCount++;
					}
				}

				String pushRespContent = JSON.toJSONString(responseList);

				// 告警日志记录预警信息
				commonService.insertIpuAlarmLog(typeInfo, instRela, pushSuccCount,
						pushRespContent, newSendCount);
				// 告警规则实例关系表更新发送次数
				commonService.updateSendCountForAlarmRuleRela(instRela.getRelaId(), newSendCount);
			} catch (Exception e) {
				this.log.error("次数卡顿率短信发送失败：" + JSON.toJSONString(instRela));
				this.log.error(e.getMessage());
			}
		}
	}

	/**
	 * 功能描述：<br>
	 * 〈根据最后一次的发送次数、发送时间、最大发送次数、按期推送发送次数对应的周期，获取新的发送次数〉
	 * 如果返回 -1，说明达到最大发送次数，则后续不再发送短信
	 *
	 * @param instRela              告警规则实例关系类
	 * @return int 新的发送次数；如果返回 -1，说明达到最大发送次数，则不再发送短信，否则继续发送短信
	 */
	private int judgeSendMessageCount(IpuAlarmRuleTypeInfo typeInfo, AlarmRuleInstRela instRela) {
		// A null count counts as 0. Examples: never sent gives 1; a cap of 3 with count 2 gives 3;
		// a null or non-positive cap means no limit, so count 5 gives 6.
		Integer sendCount = instRela.getSendCount() == null ? 0 : instRela.getSendCount();
		// 没有发送过，则直接返回1
		if (sendCount == 0 || instRela.getLastSendTime() == null) {
			return 1;
		}
		// The relation's cap replaces the type default whenever it is not null, so a relation cap
		// of 0 is kept and switches the limit off.
		Integer maxSendTimes = (instRela.getMaxSendTimes() == null) ? typeInfo.getDefaultMaxSendTimes()
				: instRela.getMaxSendTimes();
		
		if (maxSendTimes != null && maxSendTimes > 0) {
			if (sendCount < maxSendTimes) {
				// 当前发送次数小于最大发送次数，则返回最新的发送次数
				return sendCount + 1;
			} else {
				log.error("次数卡顿率已达到最大发送次数：instId = " + instRela.getInstId());
				// At the cap, a positive reset time in seconds reopens sending. With count 3, cap
				// 3 and reset 3600, againSendTime is the last send plus 3,600,000 ms. Before then
				// the method returns -1; after it, it returns 1, which sendMessage writes back to
				// restart the count. Without a positive reset time it returns -1 on every pass
				// until a pass below the threshold resets the count to 0.
				Long resetTime = instRela.getResetTime() == null ? 
						typeInfo.getDefaultResetTime() : instRela.getResetTime();
				if (resetTime != null && resetTime > 0) {
					Long lastSendTime = instRela.getLastSendTime().getTime();
					Long againSendTime = lastSendTime + resetTime * 1000;
					// 未到再次发送短信的时间，则不发送；否则发送次数重新开始计数
					if (againSendTime > System.currentTimeMillis()) {
						return -1;
					}

					log.info("次数卡顿率已达到再次发送短信的时间：instId = " + instRela.getInstId());
					return 1;
				}

				return -1;
			}
		} else {
			return sendCount + 1;
		}
	}
}
