/*
 * A MyBatis-Plus entity for the T_PSIE_IPU_JOB_INFO table: each instance is one row, and each
 * annotated field is one column. Every value is stored as a plain string, number or boolean-like
 * integer, so checking a cron expression or parameter is left to whoever reads the row. The class
 * has no constructor logic or validation, so callers fill it through the setters. Equality,
 * hashing and the text form all cover every field, including the generated key.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

@TableName("T_PSIE_IPU_JOB_INFO")
public class IpuJobInfo {
    /**
     * IdType.AUTO leaves key generation to the database, so a new object should carry a null jobId
     * before insert; MyBatis-Plus writes the generated key back into this field after the insert.
     */
    @TableId(value = "JOB_ID", type = IdType.AUTO)
    private Long jobId;
    /**
     * A Long with the same name and type as the key of IpuJobServer, so a job row can carry that
     * server key as a plain column value; nothing here enforces that the server row exists.
     */
    @TableField
    private Long jobServerId;
    @TableField
    private String jobName;
    @TableField
    private String jobDesc;
    @TableField
    private String jobBean;
    @TableField
    private String jobMethod;
    @TableField
    private String jobCron;
    @TableField
    private String jobParam;
    /**
     * The boxed Integer allows null, meaning a column with no value; equals and hashCode both
     * handle that case.
     */
    @TableField
    private Integer status;

    public Long getJobId() {
        return this.jobId;
    }

    public Long getJobServerId() {
        return this.jobServerId;
    }

    public String getJobName() {
        return this.jobName;
    }

    public String getJobDesc() {
        return this.jobDesc;
    }

    public String getJobBean() {
        return this.jobBean;
    }

    public String getJobMethod() {
        return this.jobMethod;
    }

    public String getJobCron() {
        return this.jobCron;
    }

    public String getJobParam() {
        return this.jobParam;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setJobId(final Long jobId) {
        this.jobId = jobId;
    }

    public void setJobServerId(final Long jobServerId) {
        this.jobServerId = jobServerId;
    }

    public void setJobName(final String jobName) {
        this.jobName = jobName;
    }

    public void setJobDesc(final String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public void setJobBean(final String jobBean) {
        this.jobBean = jobBean;
    }

    public void setJobMethod(final String jobMethod) {
        this.jobMethod = jobMethod;
    }

    public void setJobCron(final String jobCron) {
        this.jobCron = jobCron;
    }

    public void setJobParam(final String jobParam) {
        this.jobParam = jobParam;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    /**
     * Two jobs are equal only when all nine fields match, jobId included. A new object with a null
     * jobId therefore stops equalling a copy of itself once the database has assigned a key. Two
     * nulls count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IpuJobInfo)) {
            return false;
        }
        final IpuJobInfo other = (IpuJobInfo) o;
        // Asking the other object's canEqual keeps the comparison symmetric if a subclass
        // overrides canEqual to refuse plain IpuJobInfo instances.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$jobId = this.getJobId();
        final Object other$jobId = other.getJobId();
        if (this$jobId == null ? other$jobId != null : !this$jobId.equals(other$jobId)) {
            return false;
        }
        final Object this$jobServerId = this.getJobServerId();
        final Object other$jobServerId = other.getJobServerId();
        if (this$jobServerId == null ? other$jobServerId != null : !this$jobServerId.equals(other$jobServerId)) {
            return false;
        }
        final Object this$jobName = this.getJobName();
        final Object other$jobName = other.getJobName();
        if (this$jobName == null ? other$jobName != null : !this$jobName.equals(other$jobName)) {
            return false;
        }
        final Object this$jobDesc = this.getJobDesc();
        final Object other$jobDesc = other.getJobDesc();
        if (this$jobDesc == null ? other$jobDesc != null : !this$jobDesc.equals(other$jobDesc)) {
            return false;
        }
        final Object this$jobBean = this.getJobBean();
        final Object other$jobBean = other.getJobBean();
        if (this$jobBean == null ? other$jobBean != null : !this$jobBean.equals(other$jobBean)) {
            return false;
        }
        final Object this$jobMethod = this.getJobMethod();
        final Object other$jobMethod = other.getJobMethod();
        if (this$jobMethod == null ? other$jobMethod != null : !this$jobMethod.equals(other$jobMethod)) {
            return false;
        }
        final Object this$jobCron = this.getJobCron();
        final Object other$jobCron = other.getJobCron();
        if (this$jobCron == null ? other$jobCron != null : !this$jobCron.equals(other$jobCron)) {
            return false;
        }
        final Object this$jobParam = this.getJobParam();
        final Object other$jobParam = other.getJobParam();
        if (this$jobParam == null ? other$jobParam != null : !this$jobParam.equals(other$jobParam)) {
            return false;
        }
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof IpuJobInfo;
    }

    /**
     * Folds the fields in declaration order as result = result * 59 + fieldHash, with 43 standing
     * in for a null field. If every field is null, the first step gives 1 * 59 + 43 = 102 and the
     * second gives 102 * 59 + 43 = 6061. Int overflow simply wraps. Because every setter changes
     * the hash, an instance must not be modified while it sits in a HashSet or serves as a HashMap
     * key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $jobId = this.getJobId();
        result = result * PRIME + (($jobId == null) ? 43 : $jobId.hashCode());
        final Object $jobServerId = this.getJobServerId();
        result = result * PRIME + (($jobServerId == null) ? 43 : $jobServerId.hashCode());
        final Object $jobName = this.getJobName();
        result = result * PRIME + (($jobName == null) ? 43 : $jobName.hashCode());
        final Object $jobDesc = this.getJobDesc();
        result = result * PRIME + (($jobDesc == null) ? 43 : $jobDesc.hashCode());
        final Object $jobBean = this.getJobBean();
        result = result * PRIME + (($jobBean == null) ? 43 : $jobBean.hashCode());
        final Object $jobMethod = this.getJobMethod();
        result = result * PRIME + (($jobMethod == null) ? 43 : $jobMethod.hashCode());
        final Object $jobCron = this.getJobCron();
        result = result * PRIME + (($jobCron == null) ? 43 : $jobCron.hashCode());
        final Object $jobParam = this.getJobParam();
        result = result * PRIME + (($jobParam == null) ? 43 : $jobParam.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + (($status == null) ? 43 : $status.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, with null fields shown as the text null; jobParam
     * is printed in full whatever its length.
     */
    @Override
    public String toString() {
        return "IpuJobInfo(jobId=" + this.getJobId() + ", jobServerId=" + this.getJobServerId() + ", jobName=" + this.getJobName() + ", jobDesc=" + this.getJobDesc() + ", jobBean=" + this.getJobBean() + ", jobMethod=" + this.getJobMethod() + ", jobCron=" + this.getJobCron() + ", jobParam=" + this.getJobParam() + ", status=" + this.getStatus() + ")";
    }
}
