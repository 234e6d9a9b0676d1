/*
 * Holds one row of the T_PSIE_IPU_ALARM_LOG table as a mutable bean that MyBatis-Plus maps to and
 * from columns and Jackson turns into JSON. Every field is a nullable wrapper or reference type
 * behind a plain getter and setter, so an unset column stays null instead of becoming zero.
 * equals, canEqual and hashCode all cover the thirteen fields, including the database-assigned
 * logId, so two objects are equal only when every field matches. toString prints the fields in
 * declaration order.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * The table name is given explicitly, so renaming the class does not change which table reads and
 * writes go to.
 */
@TableName("T_PSIE_IPU_ALARM_LOG")
public class IpuAlarmLog {
    /**
     * IdType.AUTO leaves the key to the database's auto-increment column, so the field is null on
     * a new object until MyBatis-Plus fills it back after an insert.
     */
    @TableId(value = "LOG_ID",type = IdType.AUTO)
    private Long logId;
    @TableField
    private Long instId;
    @TableField
    private Long ruleTypeId;
    @TableField
    private Integer searchRange;
    @TableField
    private String parameters;
    /**
     * ALARM_TIME is named outright, and the JsonFormat pattern makes Jackson read and write this
     * Date as text with second precision and no zone, so milliseconds are lost in JSON and the
     * zone applied is the mapper's own, which is UTC unless configured otherwise.
     */
    @TableField("ALARM_TIME")
    @JsonFormat( pattern = "yyyy-MM-dd HH:mm:ss")
    private Date alarmTime;
    @TableField
    private String alarmValue;
    @TableField
    private String receiveUserIds;
    @TableField
    private String pushTemplateId;
    @TableField
    private String pushTemplateContent;
    /**
     * This is an Integer rather than an int, so a row without a value reads back as null, and
     * unboxing it for arithmetic then throws NullPointerException.
     */
    @TableField
    private Integer pushSuccCount;
    @TableField
    private String pushRespContent;
    @TableField
    private Integer replayTimes;

    /**
     * The public no-argument constructor lets MyBatis-Plus and Jackson build an empty instance and
     * fill it afterwards.
     */
    public IpuAlarmLog() {
    }

    public Long getLogId() {
        return logId;
    }

    public Long getInstId() {
        return instId;
    }

    public Long getRuleTypeId() {
        return ruleTypeId;
    }

    public Integer getSearchRange() {
        return searchRange;
    }

    public String getParameters() {
        return parameters;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public String getReceiveUserIds() {
        return receiveUserIds;
    }

    public String getPushTemplateId() {
        return pushTemplateId;
    }

    public String getPushTemplateContent() {
        return pushTemplateContent;
    }

    public Integer getPushSuccCount() {
        return pushSuccCount;
    }

    public String getPushRespContent() {
        return pushRespContent;
    }

    public Integer getReplayTimes() {
        return replayTimes;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setInstId(Long instId) {
        this.instId = instId;
    }

    public void setRuleTypeId(Long ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public void setSearchRange(Integer searchRange) {
        this.searchRange = searchRange;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmValue(String alarmValue) {
        this.alarmValue = alarmValue;
    }

    public void setReceiveUserIds(String receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    public void setPushTemplateId(String pushTemplateId) {
        this.pushTemplateId = pushTemplateId;
    }

    public void setPushTemplateContent(String pushTemplateContent) {
        this.pushTemplateContent = pushTemplateContent;
    }

    public void setPushSuccCount(Integer pushSuccCount) {
        this.pushSuccCount = pushSuccCount;
    }

    public void setPushRespContent(String pushRespContent) {
        this.pushRespContent = pushRespContent;
    }

    public void setReplayTimes(Integer replayTimes) {
        this.replayTimes = replayTimes;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. A pair
     * counts as equal when both values are null or when the left value's equals accepts the right
     * one, so a null never matches a non-null value.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IpuAlarmLog)) {
            return false;
        } else {
            IpuAlarmLog other = (IpuAlarmLog)o;
            // Asking the other object's canEqual keeps equality symmetric. If a subclass overrides
            // canEqual to reject plain IpuAlarmLog instances, both directions return false, not
            // just one.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In the labeled block, break jumps past the trailing return false to the next
                // field, so reaching that return means this field differed.
                logIdEqual: {
                    Object this$logId = this.getLogId();
                    Object other$logId = other.getLogId();
                    if (this$logId == null) {
                        if (other$logId == null) {
                            break logIdEqual;
                        }
                    } else if (this$logId.equals(other$logId)) {
                        break logIdEqual;
                    }

                    return false;
                }

                // Here the same rule is written with early returns instead of a label, and both
                // shapes decide the same way.
                Object this$instId = this.getInstId();
                Object other$instId = other.getInstId();
                if (this$instId == null) {
                    if (other$instId != null) {
                        return false;
                    }
                } else if (!this$instId.equals(other$instId)) {
                    return false;
                }

                ruleTypeIdEqual: {
                    Object this$ruleTypeId = this.getRuleTypeId();
                    Object other$ruleTypeId = other.getRuleTypeId();
                    if (this$ruleTypeId == null) {
                        if (other$ruleTypeId == null) {
                            break ruleTypeIdEqual;
                        }
                    } else if (this$ruleTypeId.equals(other$ruleTypeId)) {
                        break ruleTypeIdEqual;
                    }

                    return false;
                }

                searchRangeEqual: {
                    Object this$searchRange = this.getSearchRange();
                    Object other$searchRange = other.getSearchRange();
                    if (this$searchRange == null) {
                        if (other$searchRange == null) {
                            break searchRangeEqual;
                        }
                    } else if (this$searchRange.equals(other$searchRange)) {
                        break searchRangeEqual;
                    }

                    return false;
                }

                parametersEqual: {
                    Object this$parameters = this.getParameters();
                    Object other$parameters = other.getParameters();
                    if (this$parameters == null) {
                        if (other$parameters == null) {
                            break parametersEqual;
                        }
                    } else if (this$parameters.equals(other$parameters)) {
                        break parametersEqual;
                    }

                    return false;
                }

                // Date equality compares millisecond instants, so two logs whose alarm times
                // differ by one millisecond are unequal even though the JSON pattern prints them
                // the same.
                Object this$alarmTime = this.getAlarmTime();
                Object other$alarmTime = other.getAlarmTime();
                if (this$alarmTime == null) {
                    if (other$alarmTime != null) {
                        return false;
                    }
                } else if (!this$alarmTime.equals(other$alarmTime)) {
                    return false;
                }

                alarmValueEqual: {
                    Object this$alarmValue = this.getAlarmValue();
                    Object other$alarmValue = other.getAlarmValue();
                    if (this$alarmValue == null) {
                        if (other$alarmValue == null) {
                            break alarmValueEqual;
                        }
                    } else if (this$alarmValue.equals(other$alarmValue)) {
                        break alarmValueEqual;
                    }

                    return false;
                }

                receiveUserIdsEqual: {
                    Object this$receiveUserIds = this.getReceiveUserIds();
                    Object other$receiveUserIds = other.getReceiveUserIds();
                    if (this$receiveUserIds == null) {
                        if (other$receiveUserIds == null) {
                            break receiveUserIdsEqual;
                        }
                    } else if (this$receiveUserIds.equals(other$receiveUserIds)) {
                        break receiveUserIdsEqual;
                    }

                    return false;
                }

                Object this$pushTemplateId = this.getPushTemplateId();
                Object other$pushTemplateId = other.getPushTemplateId();
                if (this$pushTemplateId == null) {
                    if (other$pushTemplateId != null) {
                        return false;
                    }
                } else if (!this$pushTemplateId.equals(other$pushTemplateId)) {
                    return false;
                }

                pushTemplateContentEqual: {
                    Object this$pushTemplateContent = this.getPushTemplateContent();
                    Object other$pushTemplateContent = other.getPushTemplateContent();
                    if (this$pushTemplateContent == null) {
                        if (other$pushTemplateContent == null) {
                            break pushTemplateContentEqual;
                        }
                    } else if (this$pushTemplateContent.equals(other$pushTemplateContent)) {
                        break pushTemplateContentEqual;
                    }

                    return false;
                }

                Object this$pushSuccCount = this.getPushSuccCount();
                Object other$pushSuccCount = other.getPushSuccCount();
                if (this$pushSuccCount == null) {
                    if (other$pushSuccCount != null) {
                        return false;
                    }
                } else if (!this$pushSuccCount.equals(other$pushSuccCount)) {
                    return false;
                }

                Object this$pushRespContent = this.getPushRespContent();
                Object other$pushRespContent = other.getPushRespContent();
                if (this$pushRespContent == null) {
                    if (other$pushRespContent != null) {
                        return false;
                    }
                } else if (!this$pushRespContent.equals(other$pushRespContent)) {
                    return false;
                }

                // The last field decides the result directly: returning true here means all
                // thirteen fields matched.
                Object this$replayTimes = this.getReplayTimes();
                Object other$replayTimes = other.getReplayTimes();
                if (this$replayTimes == null) {
                    if (other$replayTimes == null) {
                        return true;
                    }
                } else if (this$replayTimes.equals(other$replayTimes)) {
                    return true;
                }

                return false;
            }
        }
    }

    /**
     * This overridable hook is called by equals on the other object. Any subclass that changes
     * equals has to change this too, or symmetry breaks.
     */
    protected boolean canEqual(Object other) {
        return other instanceof IpuAlarmLog;
    }

    /**
     * Folds every field, in the same order as equals, into result = result * 59 + fieldHash, using
     * 43 for a null field, so equal objects always hash alike. With all fields null, the first two
     * steps give 1*59+43 = 102 and 102*59+43 = 6061. Later steps overflow int and wrap silently,
     * which does not matter for a hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Because logId feeds the hash, a log put into a HashSet before insert and then given its
        // generated key hashes differently and can no longer be found there.
        Object $logId = this.getLogId();
        // A Long hashes as its two 32-bit halves XORed together, so a logId of 7 makes this step
        // 1*59+7 = 66.
        result = result * PRIME + ($logId == null ? 43 : $logId.hashCode());
        Object $instId = this.getInstId();
        result = result * PRIME + ($instId == null ? 43 : $instId.hashCode());
        Object $ruleTypeId = this.getRuleTypeId();
        result = result * PRIME + ($ruleTypeId == null ? 43 : $ruleTypeId.hashCode());
        Object $searchRange = this.getSearchRange();
        result = result * PRIME + ($searchRange == null ? 43 : $searchRange.hashCode());
        Object $parameters = this.getParameters();
        result = result * PRIME + ($parameters == null ? 43 : $parameters.hashCode());
        Object $alarmTime = this.getAlarmTime();
        result = result * PRIME + ($alarmTime == null ? 43 : $alarmTime.hashCode());
        Object $alarmValue = this.getAlarmValue();
        result = result * PRIME + ($alarmValue == null ? 43 : $alarmValue.hashCode());
        Object $receiveUserIds = this.getReceiveUserIds();
        result = result * PRIME + ($receiveUserIds == null ? 43 : $receiveUserIds.hashCode());
        Object $pushTemplateId = this.getPushTemplateId();
        result = result * PRIME + ($pushTemplateId == null ? 43 : $pushTemplateId.hashCode());
        Object $pushTemplateContent = this.getPushTemplateContent();
        result = result * PRIME + ($pushTemplateContent == null ? 43 : $pushTemplateContent.hashCode());
        Object $pushSuccCount = this.getPushSuccCount();
        result = result * PRIME + ($pushSuccCount == null ? 43 : $pushSuccCount.hashCode());
        Object $pushRespContent = this.getPushRespContent();
        result = result * PRIME + ($pushRespContent == null ? 43 : $pushRespContent.hashCode());
        Object $replayTimes = this.getReplayTimes();
        result = result * PRIME + ($replayTimes == null ? 43 : $replayTimes.hashCode());
        return result;
    }

    /**
     * Reads each field through its getter. Null fields print as the text null, and alarmTime uses
     * Date's own toString rather than the JSON pattern.
     */
    public String toString() {
        return "IpuAlarmLog(logId=" + this.getLogId() + ", instId=" + this.getInstId() + ", ruleTypeId=" + this.getRuleTypeId() + ", searchRange=" + this.getSearchRange() + ", parameters=" + this.getParameters() + ", alarmTime=" + this.getAlarmTime() + ", alarmValue=" + this.getAlarmValue() + ", receiveUserIds=" + this.getReceiveUserIds() + ", pushTemplateId=" + this.getPushTemplateId() + ", pushTemplateContent=" + this.getPushTemplateContent() + ", pushSuccCount=" + this.getPushSuccCount() + ", pushRespContent=" + this.getPushRespContent() + ", replayTimes=" + this.getReplayTimes() + ")";
    }
}
