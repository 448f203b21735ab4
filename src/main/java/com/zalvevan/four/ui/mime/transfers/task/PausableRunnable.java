/*
 * Base class for work that can be halted between steps: the subclass's run loop calls waitIfPaused
 * at safe points, and other threads call pause and resume. The volatile flag carries the request
 * and a private lock object parks the worker.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * A Runnable that can be paused and resumed
 */
public abstract class PausableRunnable implements  Runnable {
    static String TAG = "PausedRunnable";

    private final Object lock= new Object();
    protected volatile boolean isPaused = false;

    /**
     * 关闭流
     * @param closeable
     */
    public void closeQuietly(Closeable closeable){
        if(null != closeable){
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 继续
     */
    public void resume(){
        Log.i(TAG, "Resumed");
        // The flag is cleared before notifyAll so a woken worker rechecks it and sees false.
        isPaused = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 暂停
     */
    public void pause(){
        isPaused = true;
        Log.i(TAG, "Paused");
    }

    /**
     * 判断当前是否暂停，暂停就阻塞等待唤醒。。。
     * @throws InterruptedException
     */
    protected void waitIfPaused()throws  InterruptedException{
        synchronized (lock) {
            // The while loop puts the thread back to waiting after a spurious wakeup, or if pause
            // was called again before it woke.
            while (isPaused) {
                lock.wait();
            }
        }
    }
}
