package com.calrano.utils;

public class FailureRunnable<T> implements Runnable {
    private final TaskRunnable<T> taskRunnable;
    private final Exception exception;

    public FailureRunnable(TaskRunnable<T> taskRunnable, Exception exception) {
        this.taskRunnable = taskRunnable;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Goes through the worker, so this is the handler most recently passed to execute.
        taskRunnable.worker.getTaskHandler(taskRunnable.worker).onError(exception);
        // This is the only dismissal on the failure path.
        if(taskRunnable.worker.getProgressDialog(taskRunnable.worker)!=null){
            taskRunnable.worker.getProgressDialog(taskRunnable.worker).dismiss();
        }
    }
}
