package com.sydedex.mapapi;

import android.os.Handler;

/**
 * 定周期执行任务
 */
abstract class PeriodicTask {
	// 持续时间
	protected int duration;

	// 每次执行的等待间隔
	protected int interval;

	// 消息处理器
	Handler handler = null;

	// 是否正在运行
	boolean running = false;

	// 如果工作任务，已执行的时间
	int elapsed = 0;
	
	// 工作任务
	private Runnable tickTask = new TickRunnable(this);

	/**
	 * 构造当前周期性任务类
	 * 
	 * @param duration
	 *            任务的持续时间
	 * @param interval
	 *            每轮动作的执行间隔时间
	 */
	public PeriodicTask(int duration, int interval) {
		// A duration of -1 means the task runs until stop() is called.
		this.duration = duration;
		this.interval = interval;
	}

	/**
	 * 启动任务
	 */
	public final void start() {
		// Calling start() while running keeps the elapsed time and posts one more tick.
		if (!running) {
			handler = new Handler();
			running = true;
			elapsed = 0;
		}
		postTick();
	}

	/**
	 * 终止任务
	 */
	public final void stop() {
		// A task not started, or already finished, has no handler and nothing to stop.
		if (handler == null)
			return;
		running = false;
		// Ticks run on the thread that created the Handler in start(), so start() must be called
		// on a thread with a Looper. stop() runs the tick inline, so onFinished is called and the
		// handler is cleared right away.
		tickTask.run();
	}

	/**
	 * 工作任务是否正在运行
	 * 
	 * @return 如果工作任务正在运行，返回值为'true'，否则返回值为'false'
	 */
	public final boolean isRunning() {
		return running;
	}

	/**
	 * 执行一次重复工作
	 */
	protected abstract void onTick();

	/**
	 * 任务执行完毕时调用
	 */
	protected abstract void onFinished();

	/**
	 * 请求一次重复工作
	 */
	protected final void postTick() {
		// Throws if called before start() or after the task has finished, because the handler is
		// null then.
		handler.post(tickTask);
	}
}
