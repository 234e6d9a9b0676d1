/*
 * MyBatis-Plus mapper giving generic CRUD access to alarm rule types, plus a lookup of the active
 * types bound to a crontab bean id.
 */
package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuAlarmRuleTypeInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

@Repository
public interface IpuAlarmRuleTypeInfoMapper extends BaseMapper<IpuAlarmRuleTypeInfo> {
    /**
     * Only rows with STATUS 1 are returned, and an unmatched bean id gives an empty list.
     */
    @Select("SELECT * FROM T_PSIE_IPU_ALARM_RULE_TYPE_INFO WHERE STATUS = 1 AND CRONTAB_BEAN_ID = #{crontabBeanId}")
    List<IpuAlarmRuleTypeInfo> queryAlarmRuleTypeByBeanId(@Param("crontabBeanId") String crontabBeanId);
}
