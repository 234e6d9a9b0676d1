package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuAlarmRuleInst;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

/**
 *  Mapper
 */
@Repository
public interface IpuAlarmRuleInstMapper extends BaseMapper<IpuAlarmRuleInst> {
}
