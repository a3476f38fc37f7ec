/*
 * Wraps one long-lived worker thread that runs queued Runnables one at a time, in the order they
 * were queued. execute adds a task and signals the worker. Holding the shared lock, the worker
 * takes and runs each task, setting singleEnd false before and true after so callers can poll
 * isEnd. shutdown stops the thread. activeWorker clears the queue and, when the old thread has
 * ended, starts a new thread on the same Worker, which lets a pool reuse the shell.
 */
package com.cydenix.jugo.node.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务外壳的定义，主要包含一个内部的异步处理线程，该线程不断读取任务队列，当任务完整执行后，singleEnd成员标志位
 * 为true，该外壳可继续执行后续任务，active方式就可以继续投入使用
 *
 */
public class TaskShell {
    private boolean working = true;
    /**
     * Volatile so isEnd sees the worker's writes; false until the first task finishes.
     */
    private volatile boolean singleEnd = false;

    private ReentrantLock lock = new ReentrantLock();
    private Condition lockCon = lock.newCondition();

    private Thread workThread;
    private Worker mainWorker;

    public TaskShell() {

        mainWorker = new Worker();
        workThread = new Thread(mainWorker);
        workThread.setName("TashShell.Worker");
        workThread.setPriority(Thread.MAX_PRIORITY);
        workThread.start();

    }

    private BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();

    /**
     * The worker keeps the lock while a task runs, so this call waits until the current task
     * returns before queuing.
     */
    public void execute(Runnable task) {
        try {
            lock.lock();
            tasks.offer(task);
            lockCon.signal();
        } finally {
            lock.unlock();
        }
    }

    public void shutdown() {
        // The interrupt wakes a worker parked in await, and the resulting InterruptedException
        // ends the run loop.
        working = false;

        if (null != workThread)
            workThread.interrupt();
    }

    public boolean isEnd() {
        return singleEnd;
    }

    public void activeWorker(){
        working = true;
        tasks.clear();
        if (!workThread.isAlive() || workThread.isInterrupted()){
            // A thread starts once only, so a new one takes over the same worker.
            workThread = new Thread(mainWorker, "TashShell.Worker");
            workThread.setPriority(Thread.MAX_PRIORITY);
            workThread.start();
        }
    }

    public boolean isAlive() {
        return workThread.isAlive();
    }


    /**
     * Drops tasks not yet taken; a task already running is unaffected.
     */
    public void resetQueue(){
        tasks.clear();
    }

    /**
     * 任务处理工作线程
     */
    private class Worker implements Runnable {
        public Worker() {
        }

        @Override
        public void run() {
            try {
                while (working) {
                    lock.lock();
                    try {
                        if (tasks.isEmpty() == false) {
                            Runnable task = tasks.take();
                            singleEnd = false;
                            try {
                                task.run();
                            } catch (RuntimeException e) {
                                // A failing task ends itself, not this worker.
                                e.printStackTrace();
                            }
                            singleEnd = true;
                        } else {
                            // Releases the lock while waiting; after a signal the loop rechecks
                            // working and the queue.
                            lockCon.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                System.out.println("++++++++++++++++++++++ 工作线程结束 +++++++++++++++++++++");
            }
        }
    }
}
