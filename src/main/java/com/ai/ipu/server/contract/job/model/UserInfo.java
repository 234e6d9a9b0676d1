/*
 * Maps one row of the alarm recipient user table to a MyBatis-Plus entity, and Lombok generates
 * its accessors, equals, hashCode and toString.
 */
package com.ai.ipu.server.contract.job.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 告警接收用户信息，IPU中表名：T_PSIE_IPU_USER_INFO
 */
@TableName("T_PSIE_IPU_USER_INFO")
@Data
public class UserInfo {

    /**
     * The database's auto-increment fills this key, so leave it null on insert.
     */
    @TableId(value = "USER_ID", type = IdType.AUTO)
    private Long userId;

    /**
     * 用户名称
     */
    @TableField
    private String userName;

    /**
     * 用户手机号码
     */
    @TableField
    private String userMobile;
}
