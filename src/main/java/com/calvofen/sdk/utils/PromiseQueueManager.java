/*
 * Runs asynchronous tasks one at a time on the main thread. enqueue appends a task to the shared
 * list, and each task's callback receives a runnable that, when invoked, drops the head of the
 * list and posts the next task. The list head is the task currently running or posted, and the
 * lock guards each add and remove.
 */
package com.calvofen.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class PromiseQueueManager {
    private static final String TAG = PromiseQueueManager.class.getSimpleName();
    public static PromiseQueueManager instance = new PromiseQueueManager();

    private CopyOnWriteArrayList<Runnable> list = new CopyOnWriteArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    private ReentrantLock lock = new ReentrantLock();

    private PromiseQueueManager() {
    }

    private void runCallback(RunnableNext callback) {
        // Each callback must invoke this runnable once it finishes; until it does, later tasks
        // stay queued.
        Runnable dispatchRunnable = this::next;
        callback.run(dispatchRunnable);
    }

    public void enqueue(RunnableNext callback) {
        lock();
        Log.d(TAG, "enqueue: begin");
        Runnable task = () -> runCallback(callback);
        list.add(task);
        // A size of one means the queue was empty and nothing is running, so the task is posted
        // now; otherwise the running task's next call posts it.
        if (list.size() == 1) {
            handler.post(task);
        }
        Log.d(TAG, "enqueue: end");
        unlock();
    }

    private void next() {
        lock();

        Log.d(TAG, "next: begin");
        list.remove(0);
        if (list.size() > 0) {
            handler.post(list.get(0));
        }

        Log.d(TAG, "next: end");
        unlock();
    }

    private void lock() {
        try {
            lock.lock();
        } catch (Exception e) {
            //quiet
        }
    }

    private void unlock() {
        try {
            lock.unlock();
        } catch (Exception e) {
            //quiet
        }
    }

    public interface RunnableNext {
        public void run(Runnable next);
    }
}
