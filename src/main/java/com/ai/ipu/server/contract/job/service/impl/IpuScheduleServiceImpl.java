/*
 * Rebuilds the scheduler's task list from the database. It first reads the tasks currently
 * registered with the schedule console, retrying with growing pauses, and deletes each one. It
 * then finds the active job server row for the configured server name and registers a cron task
 * for each active job row of that server that has a bean, method and cron. Deletion comes before
 * registration, so tasks from an earlier run are cleared before the active ones are added.
 */
package com.ai.ipu.server.contract.job.service.impl;

import cn.uncode.schedule.ConsoleManager;
import cn.uncode.schedule.core.TaskDefine;

import com.ai.ipu.server.contract.job.mapper.IpuJobInfoMapper;
import com.ai.ipu.server.contract.job.mapper.IpuJobServerMapper;
import com.ai.ipu.server.contract.job.model.IpuJobInfo;
import com.ai.ipu.server.contract.job.model.IpuJobServer;
import com.ai.ipu.server.contract.job.service.IpuScheduleService;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class IpuScheduleServiceImpl implements IpuScheduleService {
    private Logger log = LoggerFactory.getLogger(IpuScheduleServiceImpl.class);

    @Autowired
    IpuJobServerMapper ipuJobServerMapper;
    @Autowired
    IpuJobInfoMapper ipuJobInfoMapper;

    /**
     * Selects which job_server row, and so which job rows, this instance starts.
     */
    @Value("${ipu.job.server.name:ipu-contact-alarm-job}")
    private String jobServerName;

    @Override
    public void runAllJob() {
        List<TaskDefine> taskDefineList = null;
        // 先删除所有已启动的任务
        // 删除原有的
        int i = 1;
        // Allows up to ten attempts. After failure i the thread sleeps i seconds, so ten failures
        // wait 1+2+…+10 = 55 seconds and leave taskDefineList null.
        while (i < 11) {
            try {
                log.debug("第" + i + "次查询当前已存在的任务");
                taskDefineList = ConsoleManager.getScheduleManager().getScheduleDataManager().selectTask();

                break;
            } catch (Exception e) {
                log.error("第" + i + "次查询异常：" + e.getMessage());
                e.printStackTrace();

                try {
                    Thread.sleep(i * 1000);
                    i++;
                } catch (InterruptedException e1) {
                    log.error("第" + i + "次查询异常，结束查询：" + e1.getMessage());
                    e1.printStackTrace();
                    // Restores the interrupt flag and returns before any deletion or registration.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        // A null list left by failed retries also lands in the else branch, so nothing is deleted
        // but jobs are still started.
        if (CollectionUtils.isNotEmpty(taskDefineList)) {
            log.debug("删除之前的所有任务：" + taskDefineList.size());
            for (TaskDefine taskDefine : taskDefineList) {
                try {
                    // A failed delete is logged and the loop goes on to the next task.
                    ConsoleManager.delScheduleTask(taskDefine);
                } catch (Exception e) {
                    log.error("删除失败：" + JSON.toJSONString(taskDefine));
                    log.error(e.getMessage());
                }
            }
        } else {
            log.info("没有可删除的任务：0");
        }

        // 查询job_server
        QueryWrapper<IpuJobServer> queryServerWrapper = new QueryWrapper<>();

        queryServerWrapper.eq("job_server_name", jobServerName);
        queryServerWrapper.eq("status", 1);
        List<IpuJobServer> jobServerList = ipuJobServerMapper.selectList(queryServerWrapper);
        // 查询启动job列表
        if (CollectionUtils.isEmpty(jobServerList) || null == jobServerList.get(0)
                || null == jobServerList.get(0).getJobServerId()) {
            log.error("没有可启动的任务");
            return;
        }

        // If several active servers share the name, only the first is used.
        Long jobServerId = jobServerList.get(0).getJobServerId();
        // 查询定时job
        QueryWrapper<IpuJobInfo> queryInfoWrapper = new QueryWrapper<>();
        queryInfoWrapper.eq("job_server_id", jobServerId);
        queryInfoWrapper.eq("status", 1);
        List<IpuJobInfo> jobInfoList = ipuJobInfoMapper.selectList(queryInfoWrapper);
        if (CollectionUtils.isEmpty(jobInfoList)) {
            log.error("没有可启动的任务");
            return;
        }

        // 逐个启动任务列表中的任务
        for (IpuJobInfo ipuJobInfo : jobInfoList){
            try {
                log.info("启动任务：" + JSON.toJSONString(ipuJobInfo));
                // Jobs missing a bean, method or cron are skipped, and a job that fails to start
                // does not stop the rest.
                if (StringUtils.isAnyEmpty(ipuJobInfo.getJobBean(),
                        ipuJobInfo.getJobMethod(), ipuJobInfo.getJobCron())){
                    log.error("启动失败：关键信息为空");
                    continue;
                }

                TaskDefine task = new TaskDefine();
                task.setTargetBean(ipuJobInfo.getJobBean());
                task.setTargetMethod(ipuJobInfo.getJobMethod());
                task.setCronExpression(ipuJobInfo.getJobCron());

                ConsoleManager.addScheduleTask(task);

                log.info("启动成功");
            } catch (Exception e) {
                log.error("启动失败：" + e.getMessage());
            }
        }

    }
}
