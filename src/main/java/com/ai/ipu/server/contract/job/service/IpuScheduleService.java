/*
 * Declares a single void entry point that starts every scheduled job.
 */
package com.ai.ipu.server.contract.job.service;

public interface IpuScheduleService {
    void runAllJob();
}
