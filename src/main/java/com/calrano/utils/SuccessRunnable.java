/*
 * Runs on the main thread after a background task returns, passing the stored result to the
 * handler's onSuccess. It then dismisses the worker's progress dialog if one exists.
 */
package com.calrano.utils;

public class SuccessRunnable<T> implements Runnable {
    private final TaskRunnable<T> taskRunnable;

    public SuccessRunnable(TaskRunnable<T> taskRunnable) {
        this.taskRunnable = taskRunnable;
    }

    @Override
    public void run() {
        // The result was stored on the task before this runnable was posted, so it is already set
        // here.
        taskRunnable.handler.onSuccess(taskRunnable.result);
        if(taskRunnable.worker.getProgressDialog(taskRunnable.worker)!=null){
            taskRunnable.worker.getProgressDialog(taskRunnable.worker).dismiss();
        }

    }
}
