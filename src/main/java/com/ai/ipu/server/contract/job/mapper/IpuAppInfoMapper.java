/*
 * MyBatis-Plus mapper giving generic CRUD access to IpuAppInfo records, with no custom queries.
 */
package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuAppInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface IpuAppInfoMapper extends BaseMapper<IpuAppInfo> {
}
