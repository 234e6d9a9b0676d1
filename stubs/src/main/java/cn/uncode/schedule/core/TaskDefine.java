package cn.uncode.schedule.core;

import lombok.Data;

/**
 * 替代品（stub）：代替 uncode-schedule 的任务定义，uncode-schedule 不在公共仓库中。
 * 只含本项目调用到的属性：目标 bean 名称、目标方法名、cron 表达式。
 */
@Data
public class TaskDefine {

    /**
     * 目标 bean 名称
     */
    private String targetBean;

    /**
     * 目标方法名（public 无参方法）
     */
    private String targetMethod;

    /**
     * cron 表达式
     */
    private String cronExpression;
}
