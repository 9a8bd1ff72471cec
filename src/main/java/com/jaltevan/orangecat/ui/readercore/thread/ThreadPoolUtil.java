/*
 * Process-wide holder of two executors: a fixed pool for parallel background work and a
 * single-thread executor that runs its tasks one at a time in the order they were submitted.
 * Callers reach both through getInstance.
 */
package com.jaltevan.orangecat.ui.readercore.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池类
 */

public class ThreadPoolUtil {
    public ExecutorService service;
    public ExecutorService single;
    public static final ThreadPoolUtil manager = new ThreadPoolUtil();

    public ThreadPoolUtil(){
        // The pool size is three threads per available processor, so 8 cores give 24 threads.
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()* 3);
        single = Executors.newSingleThreadExecutor();
    }


    public static ThreadPoolUtil getInstance(){
        return manager;
    }



    /**
     * 添加到单线程执行器
     */
    public void addSingleTask(Runnable r){
        single.execute(r);
    }
    /**
     * 添加到线程池
     */
    public void addTask(Runnable r){
        service.execute(r);
    }




}
