package com.calrano.utils;

import com.calrano.utils.BackgroundWorker.TaskHandler;

/**
 * A task that can be executed in background and call the handler appropriately.
 *
 * @param <T> The type of data to be returned after execution.
 */
public class TaskRunnable<T> implements Runnable {
    public final BackgroundWorker worker;
    public final TaskHandler<T> handler;
    /**
     * Written on the worker thread and read on the main thread by SuccessRunnable, after the post.
     */
    public T result;

    public TaskRunnable(BackgroundWorker worker, TaskHandler<T> handler) {
        this.worker = worker;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Dismissal is posted before the success runnable, so it runs first. When doInBackground
        // throws, this is skipped and FailureRunnable dismisses instead. Any exception, runtime
        // ones included, goes to onError.
        try {
            result = this.handler.doInBackground();
            worker.dismissWorker(worker);
            worker.getMainHandler(worker).post(new SuccessRunnable<>(this));
        } catch (Exception e) {
            worker.getMainHandler(worker).post(new FailureRunnable<>(this, e));
        }
    }

}
