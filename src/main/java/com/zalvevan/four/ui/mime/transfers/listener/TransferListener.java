/*
 * Callback interface for file transfer events, reported both for single transfers and for batches.
 * It covers start, progress, pause, completion, failure and cancellation.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import com.zalvevan.four.ui.mime.transfers.task.FileTransfer;

import java.util.List;

public interface TransferListener {

  void onCompleted(FileTransfer transfer);

  void onBatchCompleted(List<FileTransfer> batch);

  void onStarted(FileTransfer transfer);

  void onPaused(FileTransfer transfer);

  void onFailed(FileTransfer transfer, Exception e);

  void onBatchFailed(List<FileTransfer> batch, Exception e);

  void onCancelled(FileTransfer transfer);

  /**
   * As ProgressReporter calls it, speeds are in KiB per second, times are whole seconds, and the
   * percentage is truncated.
   */
  void onProgress(
      FileTransfer transfer,
      long elapsedSeconds,
      int percentageCompleted,
      double speed,
      long remainingTime,
      double averageSpeed,
      long averageRemainingTime);

}
