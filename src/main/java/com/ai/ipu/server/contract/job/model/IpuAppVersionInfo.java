/*
 * MyBatis-Plus entity for table T_PSIE_IPU_APP_VERSION_INFO, with one row per app version. Each
 * row records whether the version is usable, plus its dsym URL, content and time, and the
 * processing status.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * 应用版本信息，IPU中表名：T_PSIE_IPU_APP_VERSION_INFO
 */
@TableName("T_PSIE_IPU_APP_VERSION_INFO")
@Data
public class IpuAppVersionInfo {

    @TableId(value = "APP_VERSION_ID", type = IdType.AUTO)
    private Long appVersionId;

    /**
     * Holds the same value as IpuAppInfo.appRecId for the owning app.
     */
    @TableField
    private Long appRecId;

    @TableField
    private String versionName;

    @TableField
    private Long versionCode;

    /**
     *暂停使用(0) / 正常使用(1)
     */
    @TableField
    private int versionStatus;

    @TableField
    private String dsymUrl;

    /**
     *状态    未处理（-1）正在处理（0）已处理（1）受理失败（2）
     */
    @TableField
    private int status;

    @TableField
    private String dsymContent;

    /**
     * Written to JSON as yyyy-MM-dd HH:mm:ss and mapped explicitly to the DSYM_TIME column.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @TableField(value = "DSYM_TIME")
    private Date dsymTime;

}
