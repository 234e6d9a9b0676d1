package com.ai.ipu.server.contract.job.constants;

/**
 *
 * 常量类
 */
public class AlarmJobConstant {

    /**
     * 比较精度
     */
    public static final int COMPARE_PRECISION = 2;
}
