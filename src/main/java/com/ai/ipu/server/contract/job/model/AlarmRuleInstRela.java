package com.ai.ipu.server.contract.job.model;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

/**
 * 预警规则实例+规则配置 集成的模型
 */
@Data
@ToString
public class AlarmRuleInstRela {

    /**
     * 规则实例id
     */
    private Long instId;

    /**
     * 应用记录ID
     */
    private Long appRecId;

    /**
     * 应用版本记录ID
     */
    private Long appVersionId;

    /**
     * 接收用户id集合
     */
    private String receiveUserIds;

    /**
     * 接收类型，1：邮件，2：短信，3：系统消息
     */
    private String receiveType;

    /**
     * 规则关系ID
     */
    private Long relaId;

    /**
     * 规则类型ID
     */
    private Long ruleTypeId;

    /**
     * 查询范围(分钟)
     */
    private Integer searchRange;

    /**
     * 参数配置：用户自己定义下配置格式
     */
    private String parameters;

    /**
     * 最大发送次数
     */
    private Integer maxSendTimes;

    /**
     * 重置时间 单位：秒
     */
    private Long resetTime;

    /**
     * 发送次数
     */
    private Integer sendCount;

    /**
     * 最近发送时间
     */
    private Date lastSendTime;


    /**
     * 生成规则日志关注，同一范围内的同规则值记录
     * 告警值
     */
    private String alarmValue;

    /**
     * 告警应用
     */
    private String alarmAppName;

    /**
     * 告警开始时间戳
     */
    private long alarmBeginTimestamp;

    /**
     * 告警结束时间戳
     */
    private long alarmEndTimestamp;
}
