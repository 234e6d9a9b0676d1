/*
 * MyBatis-Plus mapper giving generic CRUD access to IpuJobServer records, and it declares no
 * custom queries.
 */
package com.ai.ipu.server.contract.job.mapper;

import com.ai.ipu.server.contract.job.model.IpuJobServer;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface IpuJobServerMapper extends BaseMapper<IpuJobServer> {
}
