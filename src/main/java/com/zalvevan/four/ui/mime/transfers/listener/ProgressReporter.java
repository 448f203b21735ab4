/*
 * Polls a FileTransfer every 500 ms on a single scheduler thread and reports progress to a
 * TransferListener. Each report carries the percentage, the speed over the last interval, the
 * remaining time at that speed, and the average speed and remaining time since start. start resets
 * the baseline and replaces any running scheduler, and stop ends the polling. lastBytes and
 * startedAt are set by start and then read by the task, so the listener runs on the scheduler
 * thread.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import com.zalvevan.four.ui.mime.transfers.task.FileTransfer;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProgressReporter {

    private final TransferListener listener;
    private final FileTransfer transfer;

    private Date startedAt;
    private long lastBytes;
    private ScheduledExecutorService executor;

    public ProgressReporter(FileTransfer transfer, TransferListener listener) {
        this.transfer = transfer;
        this.listener = listener;
    }

    public void start() {
        // Stopping first keeps a second start from leaving two schedulers running.
        stop();

        // The baseline means bytes moved before start do not count as the first interval's speed.
        this.lastBytes = transfer.getTransferred();
        this.startedAt = new Date();
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(reportTask, 500, 500, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow cancels future runs and interrupts a report in progress.
            executor.shutdownNow();
        }

        executor = null;
    }

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {

            long bytesTransferred = transfer.getTransferred();
            long fileSize = transfer.getFileSize();
            // For example, lastBytes 1,048,576 and now 1,572,864 give 512 KiB / 0.5 = 1024 KiB/s.
            // With fileSize 10,485,760, that leaves 8704 KiB / 1024, which truncates to 8 s.
            long lastTransferred = bytesTransferred - lastBytes;
            lastBytes = bytesTransferred;

            double transferPercentage = 100.0 * bytesTransferred / fileSize;

            double speed = 0;
            long remainingSeconds = 0;

            // When nothing moved in the interval, speed and remaining time stay 0, which avoids a
            // division by zero.
            if (lastTransferred > 0) {
                // The 0.5 divisor matches the 500 ms period set in start.
                speed = lastTransferred / 1024.0 / 0.5;
                remainingSeconds = (long) ((fileSize - bytesTransferred) / 1024.0 / speed);
            }

            Date now = new Date();
            long elapsedMillis = now.getTime() - startedAt.getTime();
            long elapsedSeconds = elapsedMillis / 1000;

            double averageSpeed = bytesTransferred / 1024.0 / (elapsedMillis / 1000.0);
            long averageRemainingSeconds = fileSize;

            if (bytesTransferred > 0) {
                averageRemainingSeconds = (long) ((fileSize - bytesTransferred) / 1024.0 / averageSpeed);
            }

            // The cast truncates the percentage, so 99.9 is reported as 99.
            listener.onProgress(transfer, elapsedSeconds, (int) transferPercentage, speed, remainingSeconds, averageSpeed, averageRemainingSeconds);
        }
    };

}
