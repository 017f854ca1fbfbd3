package com.calrano.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Runs a TaskHandler on a single-thread executor owned by this worker. It can show an
 * indeterminate progress dialog and delivers the result on the main thread.
 */
public class BackgroundWorker<T> {
    public Executor executor;
    public Future future;
    public ProgressDialog progressDialog = null;
    public Handler mainHandler;

    /**
     * progressMessage is a string resource id. Any negative value shows no dialog.
     */
    public BackgroundWorker(Context context, int progressMessage) {
        mainHandler = new Handler(context.getMainLooper());
        // Always true in a new instance, so every worker gets its own thread.
        if (executor == null) {
            executor = newIdleEndingExecutor();
        }
        if (progressMessage > -1)
            progressDialog = ProgressDialog.show(context, "", context.getString(progressMessage), true);
    }

    public BackgroundWorker(Context context, String progressMessage) {

        mainHandler = new Handler(context.getMainLooper());
        if (executor == null) {
            executor = newIdleEndingExecutor();
        }
        // A null or empty message shows no dialog.
        if (progressMessage != null && !progressMessage.equals("")) {
            progressDialog = ProgressDialog.show(context, "", progressMessage, true);
        }
    }

    private static ExecutorService newIdleEndingExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /**
     * Static accessors used by TaskRunnable, SuccessRunnable and FailureRunnable.
     */
    public static void dismissWorker(BackgroundWorker worker) {
        worker.dismissProgress();
    }

    public static ProgressDialog getProgressDialog(BackgroundWorker worker) {
        return worker.progressDialog;
    }

    public static Handler getMainHandler(BackgroundWorker worker) {
        return worker.mainHandler;
    }

    public static BackgroundWorker createWithTitleRes(Context context, int progressMessage,
                                                      TaskHandler<?> handler) {
        BackgroundWorker worker = new BackgroundWorker(context, progressMessage);
        worker.execute(handler);
        return worker;
    }

    public static BackgroundWorker createWithMessage(Context context, String progressMessage,
                                                     TaskHandler<?> handler) {
        BackgroundWorker worker = new BackgroundWorker(context, progressMessage);
        worker.execute(handler);
        return worker;
    }

    /**
     * Posts to the main thread because TaskRunnable calls this from the worker thread. A dismiss
     * that throws, for example after the window is gone, is caught and only logged.
     */
    public final void dismissProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Execute task on the thread provided.
     *
     * @param handler The anonymous class that implements {@link TaskHandler}. The class handles the result of the task.
     * @param <T>     The type of data to be returned after execution.
     */
    public <T> void execute(TaskHandler<T> handler) {
        // A second execute queues its task behind the first on the same thread.
        TaskRunnable<T> taskRunnable = new TaskRunnable<T>(this, handler);
        // The cast holds because both constructors assign a single-thread ExecutorService.
        this.future = ((ExecutorService) executor).submit(taskRunnable);
    }

    public interface TaskHandler<T> {
        /**
         * Define the task that needs to be done here. Return data of type T directly or throw exception
         *
         * @return an object of type T. Throw an exception if error occurred.
         * @throws IOException   Error that occurred during execution
         * @throws JSONException Error that occurred during execution
         */
        T doInBackground() throws Exception;

        /**
         * Callback called when execution is successful.
         *
         * @param data the object of type T returned as a result of execution.
         */
        void onSuccess(T data);

        /**
         * Callback called if execution failed.
         *
         * @param error the error that occurred during execution.
         */
        void onError(Exception error);
    }
}
