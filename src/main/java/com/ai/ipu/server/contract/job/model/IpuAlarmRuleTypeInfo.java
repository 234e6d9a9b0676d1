/*
 * MyBatis-Plus entity for table T_PSIE_IPU_ALARM_RULE_TYPE_INFO, with one row per alarm rule type.
 * Each row holds the type's name, the bean id of its crontab job, its search range, exception type
 * and push template, and the fallback send-count and reset-time values. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * IPU数据库实体类
 */
@TableName("T_PSIE_IPU_ALARM_RULE_TYPE_INFO")
@Data
public class IpuAlarmRuleTypeInfo {

    /**
     * The database generates the key on insert (IdType.AUTO), so ruleTypeId stays null on a new
     * object until an insert fills it in.
     */
    @TableId(value = "RULE_TYPE_ID", type = IdType.AUTO)
    private Long ruleTypeId;
    /**
     * 规则类型名
     */
    @TableField
    private String  ruleTypeName;
    /**
     * crontab bean id
     */
    @TableField
    private String  crontabBeanId;
    /**
     * 参数类型
     */
    @TableField
    private Integer paramUnitType;
    /**
     * 默认搜索范围
     */
    @TableField
    private Integer defaultSearchRange;
    /**
     * 异常类型
     */
    @TableField
    private Integer exceptionType;
    /**
     * 默认推送模板id
     */
    @TableField
    private String  pushTemplateId;
    /**
     * 推送模板内容
     */
    @TableField
    private String pushTemplateContent;
    /**
     * 规则类型名描述
     */
    @TableField
    private String ruleTypeRemark;
    /**
     * 默认赋值最大传送次数
     * 当用户不填时，默认使用该参数
     */
    @TableField
    private Integer defaultMaxSendTimes;
    /**
     * 默认复位时间
     * 当用户不填时，默认使用该参数
     */
    @TableField
    private Long    defaultResetTime;
    /**
     * Integer rather than int, so a row with no value reads back as null.
     */
    @TableField
    private Integer status;
}
