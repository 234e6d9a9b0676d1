/*
 * Declares one parameterless, void operation that a caller triggers to run this check.
 */
package com.ai.ipu.server.contract.job.service;

public interface AlarmCrashTimeRateService {
    void executeAlarmCrashTimeRate();
}
