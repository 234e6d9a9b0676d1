package com.ai.ipu.basic.string;

/**
 * 替代品（stub）：代替 IPU 基础库 ipu-basic 中的 StringUtil，该库不在公共仓库中。
 * 只含本项目调用到的方法，按调用方的用法编写。
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 字符串为 null 或长度为 0 时返回 true
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
