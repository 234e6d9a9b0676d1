/*
 * Holds one row of T_PSIE_IPU_ALARM_RULE_RELA as a mutable bean. It pairs an instId with a
 * ruleTypeId and carries searchRange and parameters, the same four fields IpuAlarmLog has, plus
 * send counters and a last send time. The bean holds no logic over its counters, so any limit on
 * sendCount relative to maxSendTimes is up to the code that updates it. equals and hashCode cover
 * all nine fields in declaration order with the same null handling as the other models.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * The table name is fixed here rather than derived from the class name.
 */
@TableName("T_PSIE_IPU_ALARM_RULE_RELA")
public class IpuAlarmRuleRela {
    /**
     * relaId comes from the database's auto-increment, so it is null before insert and set by
     * MyBatis-Plus afterwards.
     */
    @TableId(value = "RELA_ID",type = IdType.AUTO)
    private Long relaId;
    @TableField
    private Long instId;
    @TableField
    private Long ruleTypeId;
    @TableField
    private Integer searchRange;
    @TableField
    private String parameters;
    /**
     * This is a nullable Integer, so a row without a limit reads back as null, not zero.
     */
    @TableField
    private Integer maxSendTimes;
    /**
     * This is a plain Long column rather than a Date, so Jackson applies no date formatting to it,
     * and the code that writes it sets its unit.
     */
    @TableField
    private Long resetTime;
    /**
     * This is a nullable Integer, so incrementing it with getSendCount() + 1 throws
     * NullPointerException on a row where it is null.
     */
    @TableField
    private Integer sendCount;
    /**
     * LAST_SEND_TIME is named outright, and Jackson formats it with second precision and no zone,
     * dropping milliseconds in JSON.
     */
    @TableField("LAST_SEND_TIME")
    @JsonFormat( pattern = "yyyy-MM-dd HH:mm:ss")
    private Date lastSendTime;

    /**
     * The no-argument constructor is needed by MyBatis-Plus and Jackson to build an instance
     * before setting its fields.
     */
    public IpuAlarmRuleRela() {
    }

    public Long getRelaId() {
        return relaId;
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

    public Integer getMaxSendTimes() {
        return maxSendTimes;
    }

    public Long getResetTime() {
        return resetTime;
    }

    public Integer getSendCount() {
        return sendCount;
    }

    public Date getLastSendTime() {
        return lastSendTime;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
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

    public void setMaxSendTimes(Integer maxSendTimes) {
        this.maxSendTimes = maxSendTimes;
    }

    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }

    public void setSendCount(Integer sendCount) {
        this.sendCount = sendCount;
    }

    public void setLastSendTime(Date lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    /**
     * Stops with false at the first field that differs and returns true only after lastSendTime
     * also matches. Two nulls count as equal, but a null against a value does not.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IpuAlarmRuleRela)) {
            return false;
        } else {
            IpuAlarmRuleRela other = (IpuAlarmRuleRela)o;
            // The other side's canEqual is checked so that a subclass rejecting this type is
            // refused in both directions, keeping equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A matching or doubly null key breaks out of the block, so the return false
                // inside is reached only on a mismatch.
                relaIdEqual: {
                    Object this$relaId = this.getRelaId();
                    Object other$relaId = other.getRelaId();
                    if (this$relaId == null) {
                        if (other$relaId == null) {
                            break relaIdEqual;
                        }
                    } else if (this$relaId.equals(other$relaId)) {
                        break relaIdEqual;
                    }

                    return false;
                }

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

                Object this$maxSendTimes = this.getMaxSendTimes();
                Object other$maxSendTimes = other.getMaxSendTimes();
                if (this$maxSendTimes == null) {
                    if (other$maxSendTimes != null) {
                        return false;
                    }
                } else if (!this$maxSendTimes.equals(other$maxSendTimes)) {
                    return false;
                }

                // Long.equals compares numeric values, so two separately loaded rows with the same
                // resetTime match even though their Long objects are different instances.
                Object this$resetTime = this.getResetTime();
                Object other$resetTime = other.getResetTime();
                if (this$resetTime == null) {
                    if (other$resetTime != null) {
                        return false;
                    }
                } else if (!this$resetTime.equals(other$resetTime)) {
                    return false;
                }

                sendCountEqual: {
                    Object this$sendCount = this.getSendCount();
                    Object other$sendCount = other.getSendCount();
                    if (this$sendCount == null) {
                        if (other$sendCount == null) {
                            break sendCountEqual;
                        }
                    } else if (this$sendCount.equals(other$sendCount)) {
                        break sendCountEqual;
                    }

                    return false;
                }

                // Date.equals compares millisecond instants, which is finer than the JSON pattern
                // shows.
                Object this$lastSendTime = this.getLastSendTime();
                Object other$lastSendTime = other.getLastSendTime();
                if (this$lastSendTime == null) {
                    if (other$lastSendTime != null) {
                        return false;
                    }
                } else if (!this$lastSendTime.equals(other$lastSendTime)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof IpuAlarmRuleRela;
    }

    /**
     * Folds the nine fields as result * 59 + fieldHash, with 43 for null, in the order of equals.
     * With relaId null and instId 3, the first two steps give 1*59+43 = 102 and then 102*59+3 =
     * 6021. Later steps may overflow int and wrap.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $relaId = this.getRelaId();
        result = result * PRIME + ($relaId == null ? 43 : $relaId.hashCode());
        Object $instId = this.getInstId();
        result = result * PRIME + ($instId == null ? 43 : $instId.hashCode());
        Object $ruleTypeId = this.getRuleTypeId();
        result = result * PRIME + ($ruleTypeId == null ? 43 : $ruleTypeId.hashCode());
        Object $searchRange = this.getSearchRange();
        result = result * PRIME + ($searchRange == null ? 43 : $searchRange.hashCode());
        Object $parameters = this.getParameters();
        result = result * PRIME + ($parameters == null ? 43 : $parameters.hashCode());
        Object $maxSendTimes = this.getMaxSendTimes();
        result = result * PRIME + ($maxSendTimes == null ? 43 : $maxSendTimes.hashCode());
        Object $resetTime = this.getResetTime();
        result = result * PRIME + ($resetTime == null ? 43 : $resetTime.hashCode());
        Object $sendCount = this.getSendCount();
        result = result * PRIME + ($sendCount == null ? 43 : $sendCount.hashCode());
        Object $lastSendTime = this.getLastSendTime();
        result = result * PRIME + ($lastSendTime == null ? 43 : $lastSendTime.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order through their getters. Nulls print as null, and
     * lastSendTime uses Date's default text form.
     */
    public String toString() {
        return "IpuAlarmRuleRela(relaId=" + this.getRelaId() + ", instId=" + this.getInstId() + ", ruleTypeId=" + this.getRuleTypeId() + ", searchRange=" + this.getSearchRange() + ", parameters=" + this.getParameters() + ", maxSendTimes=" + this.getMaxSendTimes() + ", resetTime=" + this.getResetTime() + ", sendCount=" + this.getSendCount() + ", lastSendTime=" + this.getLastSendTime() + ")";
    }
}
