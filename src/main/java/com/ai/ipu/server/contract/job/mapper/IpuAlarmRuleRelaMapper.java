package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuAlarmRuleRela;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

/**
 *  Mapper
 */
@Repository
public interface IpuAlarmRuleRelaMapper extends BaseMapper<IpuAlarmRuleRela> {
}
