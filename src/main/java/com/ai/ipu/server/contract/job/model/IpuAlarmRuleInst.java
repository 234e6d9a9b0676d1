package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * The explicit table name ties the bean to its table regardless of the class name.
 */
@TableName("T_PSIE_IPU_ALARM_RULE_INST")
public class IpuAlarmRuleInst {
    /**
     * instId is the key assigned by the database's auto-increment and stays null until an insert
     * fills it in.
     */
    @TableId(value = "INST_ID",type = IdType.AUTO)
    private Long instId;
    @TableField
    private Long appRecId;
    @TableField
    private Long appVersionId;
    @TableField
    private String receiveUserIds;
    @TableField
    private String receiveType;
    /**
     * status is an Integer, so null is a possible value separate from any code. Comparing it with
     * a primitive unboxes it and throws NullPointerException when it is null.
     */
    @TableField
    private Integer status;
    @TableField
    private String createUserId;
    /**
     * CREATE_TIME is named outright. Jackson writes and parses it with the second-precision
     * pattern, so sub-second parts do not survive a trip through JSON.
     */
    @TableField("CREATE_TIME")
    @JsonFormat( pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * The no-argument constructor lets MyBatis-Plus and Jackson create the object empty before
     * setting its fields.
     */
    public IpuAlarmRuleInst() {
    }

    public Long getInstId() {
        return instId;
    }

    public Long getAppRecId() {
        return appRecId;
    }

    public Long getAppVersionId() {
        return appVersionId;
    }

    public String getReceiveUserIds() {
        return receiveUserIds;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setInstId(Long instId) {
        this.instId = instId;
    }

    public void setAppRecId(Long appRecId) {
        this.appRecId = appRecId;
    }

    public void setAppVersionId(Long appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setReceiveUserIds(String receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns false at the first differing field and true only once createTime, the last field,
     * also matches. Two nulls count as equal, but a null and a value do not.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IpuAlarmRuleInst)) {
            return false;
        } else {
            IpuAlarmRuleInst other = (IpuAlarmRuleInst)o;
            // Calling canEqual on the other object means a subclass that narrows canEqual is
            // rejected from either side, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // break leaves the block when the keys match and skips the return false that
                // follows it.
                instIdEqual: {
                    Object this$instId = this.getInstId();
                    Object other$instId = other.getInstId();
                    if (this$instId == null) {
                        if (other$instId == null) {
                            break instIdEqual;
                        }
                    } else if (this$instId.equals(other$instId)) {
                        break instIdEqual;
                    }

                    return false;
                }

                Object this$appRecId = this.getAppRecId();
                Object other$appRecId = other.getAppRecId();
                if (this$appRecId == null) {
                    if (other$appRecId != null) {
                        return false;
                    }
                } else if (!this$appRecId.equals(other$appRecId)) {
                    return false;
                }

                appVersionIdEqual: {
                    Object this$appVersionId = this.getAppVersionId();
                    Object other$appVersionId = other.getAppVersionId();
                    if (this$appVersionId == null) {
                        if (other$appVersionId == null) {
                            break appVersionIdEqual;
                        }
                    } else if (this$appVersionId.equals(other$appVersionId)) {
                        break appVersionIdEqual;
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

                Object this$receiveType = this.getReceiveType();
                Object other$receiveType = other.getReceiveType();
                if (this$receiveType == null) {
                    if (other$receiveType != null) {
                        return false;
                    }
                } else if (!this$receiveType.equals(other$receiveType)) {
                    return false;
                }

                Object this$status = this.getStatus();
                Object other$status = other.getStatus();
                if (this$status == null) {
                    if (other$status != null) {
                        return false;
                    }
                } else if (!this$status.equals(other$status)) {
                    return false;
                }

                Object this$createUserId = this.getCreateUserId();
                Object other$createUserId = other.getCreateUserId();
                if (this$createUserId == null) {
                    if (other$createUserId != null) {
                        return false;
                    }
                } else if (!this$createUserId.equals(other$createUserId)) {
                    return false;
                }

                // Date.equals compares millisecond instants, so times that print alike under the
                // JSON pattern can still differ here.
                Object this$createTime = this.getCreateTime();
                Object other$createTime = other.getCreateTime();
                if (this$createTime == null) {
                    if (other$createTime != null) {
                        return false;
                    }
                } else if (!this$createTime.equals(other$createTime)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof IpuAlarmRuleInst;
    }

    /**
     * Uses the same 59-multiplier fold as the other models, in the field order of equals, with 43
     * for a null field. A status of 1 instead of 2 changes this step by 1, and the final hash by
     * 59*59 = 3481 after the two remaining steps, with int overflow wrapping.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $instId = this.getInstId();
        result = result * PRIME + ($instId == null ? 43 : $instId.hashCode());
        Object $appRecId = this.getAppRecId();
        result = result * PRIME + ($appRecId == null ? 43 : $appRecId.hashCode());
        Object $appVersionId = this.getAppVersionId();
        result = result * PRIME + ($appVersionId == null ? 43 : $appVersionId.hashCode());
        Object $receiveUserIds = this.getReceiveUserIds();
        result = result * PRIME + ($receiveUserIds == null ? 43 : $receiveUserIds.hashCode());
        Object $receiveType = this.getReceiveType();
        result = result * PRIME + ($receiveType == null ? 43 : $receiveType.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $createUserId = this.getCreateUserId();
        result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        return result;
    }

    /**
     * Null fields print as null, and createTime uses Date's default text form, not the JSON
     * pattern.
     */
    public String toString() {
        return "IpuAlarmRuleInst(instId=" + this.getInstId() + ", appRecId=" + this.getAppRecId() + ", appVersionId=" + this.getAppVersionId() + ", receiveUserIds=" + this.getReceiveUserIds() + ", receiveType=" + this.getReceiveType() + ", status=" + this.getStatus() + ", createUserId=" + this.getCreateUserId() + ", createTime=" + this.getCreateTime() + ")";
    }
}
