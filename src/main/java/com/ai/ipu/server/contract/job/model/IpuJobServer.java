/*
 * A MyBatis-Plus entity for the T_PSIE_IPU_JOB_SERVER table: each instance is one row, and each
 * annotated field is one column. Its Long key has the same name and type as the jobServerId column
 * in IpuJobInfo, so job rows can carry a server key as a plain value. The class holds state only:
 * it does no validation, so the URL and package strings are stored as given. Equality, hashing and
 * the text form all cover all six fields.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

@TableName("T_PSIE_IPU_JOB_SERVER")
public class IpuJobServer {
    /**
     * IdType.AUTO lets the database assign the key on insert, so a new object should leave
     * jobServerId null; MyBatis-Plus writes the generated value back into this field afterwards.
     */
    @TableId(value = "JOB_SERVER_ID", type = IdType.AUTO)
    private Long jobServerId;
    @TableField
    private String jobServerName;
    @TableField
    private String jobServerPackage;
    @TableField
    private String jobServerDesc;
    @TableField
    private String jobServerUrl;
    /**
     * A boxed Integer, so a missing column value stays null instead of becoming 0.
     */
    @TableField
    private Integer status;

    public Long getJobServerId() {
        return this.jobServerId;
    }

    public String getJobServerName() {
        return this.jobServerName;
    }

    public String getJobServerPackage() {
        return this.jobServerPackage;
    }

    public String getJobServerDesc() {
        return this.jobServerDesc;
    }

    public String getJobServerUrl() {
        return this.jobServerUrl;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setJobServerId(final Long jobServerId) {
        this.jobServerId = jobServerId;
    }

    public void setJobServerName(final String jobServerName) {
        this.jobServerName = jobServerName;
    }

    public void setJobServerPackage(final String jobServerPackage) {
        this.jobServerPackage = jobServerPackage;
    }

    public void setJobServerDesc(final String jobServerDesc) {
        this.jobServerDesc = jobServerDesc;
    }

    public void setJobServerUrl(final String jobServerUrl) {
        this.jobServerUrl = jobServerUrl;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    /**
     * Equal only when all six fields match, jobServerId included, with null equal to null. An
     * unsaved object and the same data reloaded with a key are therefore not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IpuJobServer)) {
            return false;
        }
        final IpuJobServer other = (IpuJobServer) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$jobServerId = this.getJobServerId();
        final Object other$jobServerId = other.getJobServerId();
        if (this$jobServerId == null ? other$jobServerId != null : !this$jobServerId.equals(other$jobServerId)) {
            return false;
        }
        final Object this$jobServerName = this.getJobServerName();
        final Object other$jobServerName = other.getJobServerName();
        if (this$jobServerName == null ? other$jobServerName != null : !this$jobServerName.equals(other$jobServerName)) {
            return false;
        }
        final Object this$jobServerPackage = this.getJobServerPackage();
        final Object other$jobServerPackage = other.getJobServerPackage();
        if (this$jobServerPackage == null ? other$jobServerPackage != null : !this$jobServerPackage.equals(other$jobServerPackage)) {
            return false;
        }
        final Object this$jobServerDesc = this.getJobServerDesc();
        final Object other$jobServerDesc = other.getJobServerDesc();
        if (this$jobServerDesc == null ? other$jobServerDesc != null : !this$jobServerDesc.equals(other$jobServerDesc)) {
            return false;
        }
        final Object this$jobServerUrl = this.getJobServerUrl();
        final Object other$jobServerUrl = other.getJobServerUrl();
        if (this$jobServerUrl == null ? other$jobServerUrl != null : !this$jobServerUrl.equals(other$jobServerUrl)) {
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
        return other instanceof IpuJobServer;
    }

    /**
     * Starts at 1 and applies result = result * 59 + fieldHash to each field in declaration order,
     * using 43 for null. For example, a null jobServerId followed by a null name gives 1 * 59 + 43
     * = 102, then 102 * 59 + 43 = 6061. Changing any field changes the hash, so instances stored
     * in hash-based collections must not be modified.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $jobServerId = this.getJobServerId();
        result = result * PRIME + (($jobServerId == null) ? 43 : $jobServerId.hashCode());
        final Object $jobServerName = this.getJobServerName();
        result = result * PRIME + (($jobServerName == null) ? 43 : $jobServerName.hashCode());
        final Object $jobServerPackage = this.getJobServerPackage();
        result = result * PRIME + (($jobServerPackage == null) ? 43 : $jobServerPackage.hashCode());
        final Object $jobServerDesc = this.getJobServerDesc();
        result = result * PRIME + (($jobServerDesc == null) ? 43 : $jobServerDesc.hashCode());
        final Object $jobServerUrl = this.getJobServerUrl();
        result = result * PRIME + (($jobServerUrl == null) ? 43 : $jobServerUrl.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + (($status == null) ? 43 : $status.hashCode());
        return result;
    }

    /**
     * Lists every field, with null ones printed as null; the URL appears exactly as stored.
     */
    @Override
    public String toString() {
        return "IpuJobServer(jobServerId=" + this.getJobServerId() + ", jobServerName=" + this.getJobServerName() + ", jobServerPackage=" + this.getJobServerPackage() + ", jobServerDesc=" + this.getJobServerDesc() + ", jobServerUrl=" + this.getJobServerUrl() + ", status=" + this.getStatus() + ")";
    }
}
