/*
 * Runs on the main thread after a background task throws, passing the exception to the handler
 * that was given to execute. It then dismisses the worker's progress dialog if the worker created
 * one.
 */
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
        // The handler that was passed to execute with the failed task.
        taskRunnable.handler.onError(exception);
        // On failure the task does not queue a dismissal, so this direct dismiss is what closes
        // the dialog.
        if(taskRunnable.worker.getProgressDialog(taskRunnable.worker)!=null){
            taskRunnable.worker.getProgressDialog(taskRunnable.worker).dismiss();
        }
    }
}
