/*
 * Static helpers for alarm jobs: one turns a pair of counts into a fixed-scale rate, and the other
 * formats epoch milliseconds as date-time text.
 */
package com.ai.ipu.server.contract.job.util;

import com.ai.ipu.server.contract.job.constants.AlarmJobConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 告警任务公共工具类
 */
public class CommonUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CommonUtil() {
    }

    /**
     * 计算比率，四舍五入保留比较精度位小数
     *
     * @param numerator   分子
     * @param denominator 分母，为0时比率为0
     * @param isPercent   是否以百分比表示
     * @return 比率
     */
    public static BigDecimal getPercentage(int numerator, int denominator, boolean isPercent) {
        if (denominator == 0) {
            // A zero denominator gives zero at the same scale as normal results, so callers never
            // hit a division error.
            return BigDecimal.ZERO.setScale(AlarmJobConstant.COMPARE_PRECISION);
        }
        BigDecimal rate = BigDecimal.valueOf(numerator);
        if (isPercent) {
            rate = rate.multiply(BigDecimal.valueOf(100));
        }
        // Multiplying before dividing keeps precision. For example, 1 of 4 gives 100/4 = 25 as a
        // percent or 0.25 otherwise, rounded HALF_UP to COMPARE_PRECISION places.
        return rate.divide(BigDecimal.valueOf(denominator), AlarmJobConstant.COMPARE_PRECISION, RoundingMode.HALF_UP);
    }

    /**
     * 时间戳转换为日期时间字符串
     *
     * @param timestamp 毫秒时间戳
     * @return yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public static String transLongToDateTimeString(long timestamp) {
        // A new formatter is built for each call, so no SimpleDateFormat is shared between
        // threads. It uses the JVM's default time zone.
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(new Date(timestamp));
    }
}
