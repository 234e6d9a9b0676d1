package cn.uncode.schedule;

import cn.uncode.schedule.core.TaskDefine;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * 替代品（stub）：代替 uncode-schedule 的调度管理器，uncode-schedule 不在公共仓库中。
 * 任务保存在内存中（不使用 ZooKeeper），按 bean 名称从 Spring 容器取得目标对象，
 * 用 Spring 的 CronTrigger 按 cron 表达式调用其 public 无参方法。
 * 需作为 Spring bean 创建，创建后注册到 {@link ConsoleManager}。
 */
public class ScheduleManager extends ThreadPoolTaskScheduler implements ApplicationContextAware {

    private final Map<TaskDefine, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();

    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        ConsoleManager.setScheduleManager(this);
    }

    /**
     * 任务数据管理：内存实现中即为调度管理器本身
     */
    public ScheduleManager getScheduleDataManager() {
        return this;
    }

    /**
     * 查询当前已存在的任务
     */
    public List<TaskDefine> selectTask() {
        return new ArrayList<>(tasks.keySet());
    }

    void addTask(TaskDefine taskDefine) throws NoSuchMethodException {
        Object bean = applicationContext.getBean(taskDefine.getTargetBean());
        Method method = bean.getClass().getMethod(taskDefine.getTargetMethod());
        CronTrigger trigger = new CronTrigger(taskDefine.getCronExpression());
        tasks.put(taskDefine, schedule(new ScheduledMethodRunnable(bean, method), trigger));
    }

    void delTask(TaskDefine taskDefine) {
        ScheduledFuture<?> future = tasks.remove(taskDefine);
        if (future != null) {
            future.cancel(false);
        }
    }
}
