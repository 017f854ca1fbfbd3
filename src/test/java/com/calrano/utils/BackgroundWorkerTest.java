/*
 * Checks that a BackgroundWorker task's result reaches onSuccess on the main thread and its
 * failure reaches onError. The task helper records each callback into a shared list. The finish
 * helper waits for the worker's future and then drains the main looper, and each test reads the
 * list only after that.
 */
package com.calrano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Every job's server call runs through BackgroundWorker: the result or the error reaches the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkerTest {
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Object> delivered = new ArrayList<>();

    private BackgroundWorker.TaskHandler<String> task(final Exception failure) {
        return new BackgroundWorker.TaskHandler<String>() {
            @Override
            public String doInBackground() throws IOException {
                // A non-null failure makes the task throw, and the cause keeps that failure; the
                // tests expect onError to receive this IOException itself.
                if (failure != null) throw new IOException("offline", failure);
                return "done";
            }

            @Override
            public void onSuccess(String data) {
                // Off the main thread the marker is recorded instead of the data, so an assertion
                // expecting "done" fails.
                delivered.add(Looper.myLooper() == Looper.getMainLooper() ? data : "off main thread");
            }

            @Override
            public void onError(Exception error) {
                delivered.add(error);
            }
        };
    }

    private void finish(BackgroundWorker worker) throws Exception {
        // The five-second limit makes a hung task fail the test instead of blocking it.
        worker.future.get(5, TimeUnit.SECONDS);
        // Main-looper callbacks run only when the looper is idled, so without this call the list
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultReachesOnSuccessOnTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackgroundWorker worker = BackgroundWorker.createWithMessage(context, "", task(null));
        assertNull(worker.progressDialog);
        finish(worker);
        assertEquals(List.of("done"), delivered);
    }

    @Test
    public void failureReachesOnError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackgroundWorker worker = BackgroundWorker.createWithMessage(context, null, task(new RuntimeException()));
        finish(worker);
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0) instanceof IOException);
    }

    @Test
    public void failureReachesItsOwnTaskWhenAnotherTaskFollowsOnTheWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackgroundWorker worker = new BackgroundWorker(context, (String) null);
        worker.execute(task(new RuntimeException()));
        final List<Object> later = new ArrayList<>();
        worker.execute(new BackgroundWorker.TaskHandler<String>() {
            @Override
            public String doInBackground() {
                return "later";
            }

            @Override
            public void onSuccess(String data) {
                later.add(data);
            }

            @Override
            public void onError(Exception error) {
                later.add(error);
            }
        });
        finish(worker);
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0) instanceof IOException);
        // The second task on the same worker must still deliver its own result after the first one
        // fails.
        assertEquals(List.of("later"), later);
    }
}
