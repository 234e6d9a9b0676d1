package cn.uncode.schedule;

import cn.uncode.schedule.core.TaskDefine;

/**
 * 替代品（stub）：代替 uncode-schedule 的任务控制台，uncode-schedule 不在公共仓库中。
 * 只含本项目调用到的方法，任务交给 Spring 容器中的 {@link ScheduleManager} 在内存中调度，不使用 ZooKeeper。
 */
public class ConsoleManager {

    private static ScheduleManager scheduleManager;

    private ConsoleManager() {
    }

    static void setScheduleManager(ScheduleManager manager) {
        scheduleManager = manager;
    }

    /**
     * 获取调度管理器
     */
    public static ScheduleManager getScheduleManager() {
        if (scheduleManager == null) {
            throw new IllegalStateException("调度管理器未启动");
        }
        return scheduleManager;
    }

    /**
     * 添加定时任务：目标 bean 或方法不存在、cron 表达式错误时抛出异常
     */
    public static void addScheduleTask(TaskDefine taskDefine) throws NoSuchMethodException {
        getScheduleManager().addTask(taskDefine);
    }

    /**
     * 删除定时任务
     */
    public static void delScheduleTask(TaskDefine taskDefine) {
        getScheduleManager().delTask(taskDefine);
    }
}
