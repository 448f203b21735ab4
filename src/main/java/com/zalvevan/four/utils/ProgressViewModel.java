package com.zalvevan.four.utils;

import android.content.Context;

import com.zalvevan.four.ui.mime.transfers.task.ReceiveTask;

import java.util.concurrent.Future;

/** Holds one connection's receive task and its future, shared with the listener that resumes it. */
public class ProgressViewModel {
    public ReceiveTask task;
    public Future<?> taskFuture;

    public ProgressViewModel(Context context) {
    }
}
