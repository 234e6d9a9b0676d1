package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuAppVersionInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

/**
 *  Mapper
 */
@Repository
public interface IpuAppVersionInfoMapper extends BaseMapper<IpuAppVersionInfo> {
}
