/*
 * MyBatis-Plus entity for table T_PSIE_IPU_APP_INFO, with one row per app. Each row holds the
 * app's package id, its third-party platform id and key, the creator and creation time, its type,
 * usage status, icon and description. The primitive int status defaults to 0 (normal use) when
 * unset. Lombok @Data supplies the accessors.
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
 * 应用参数信息，IPU中表名：T_PSIE_IPU_APP_INFO
 */
@TableName("T_PSIE_IPU_APP_INFO")
@Data
public class IpuAppInfo {

    /**
     * The database generates this key on insert (IdType.AUTO); IpuAppVersionInfo carries a field
     * of the same name.
     */
    @TableId(value = "APP_REC_ID", type = IdType.AUTO)
    private Long appRecId;

    /**
     *应用名称
     */
    @TableField
    private String appName;

    /**
     *包名
     */
    @TableField
    private String appPackageId;

    /**
     *应用在第三方管理平台中的名称
     */
    @TableField
    private String appId;

    /**
     *应用在第三方管理平台中的密钥
     */
    @TableField
    private String appKey;

    /**
     *创建人
     */
    @TableField
    private Long createUserId;

    /**
     *创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @TableField(value = "CREATE_TIME")
    private Date createTime;

    /**
     *      android(0);
     *     ios（1）;
     */
    @TableField
    private String appType;

    /**
     *正常使用(0) / 暂停使用(1) / 不再使用(2)
     */
    @TableField
    private int status;

    /**
     *APP图标;
     */
    @TableField
    private String appIcon;

    /**
     * 描述
     */
    @TableField
    private String appDesc;
}
