/*
 * Server side for one accepted socket. It checks the sender's signed key, answers with its own
 * key, then reads the file count and, for each file, a header and its chunks into a .part file
 * that is renamed only after its MD5 matches. The first file pauses the task until the listener
 * resumes it. When every file is in, it confirms to the sender, records the files through
 * TransferRecorder and reports the batch; any exception deletes the unfinished file and reports
 * onFailed.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import android.content.Context;
import android.os.Environment;

import com.zalvevan.four.ui.mime.transfers.listener.FileHasher;
import com.zalvevan.four.ui.mime.transfers.listener.KeyAgreement;
import com.zalvevan.four.ui.mime.transfers.listener.KeystoreSigner;
import com.zalvevan.four.ui.mime.transfers.listener.ProgressReporter;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Receives one sender's files over the protocol described in FileSendTask and saves them in the
 * public Downloads folder.
 */
public class ReceiveTask extends PausableRunnable {
    /**
     * Owned by this task: the try-with-resources closes it when run ends.
     */
    private final Socket socket;
    private final TransferListener listener;
    private final TransferRecorder recorder;

    public ReceiveTask(Socket socket, TransferListener listener, TransferRecorder recorder, Context context) {
        this.socket = socket;
        this.listener = listener;
        this.recorder = recorder;
    }

    @Override
    public void run() {
        List<FileTransfer> files = new ArrayList<>();
        // A placeholder, so onFailed has a transfer to report even when the failure comes before
        // the first header.
        FileTransfer current = new FileTransfer();
        ProgressReporter reporter = null;
        // Non-null only while a .part file is unfinished, so the catch knows what to delete.
        File part = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            byte[] senderKey = FileSendTask.readFrame(in);
            // The signature is verified before any key is sent, so a sender that fails the check
            // gets no reply.
            if (!KeystoreSigner.verify(senderKey, FileSendTask.readFrame(in))) {
                throw new SecurityException("the sender's key signature does not verify");
            }
            KeyAgreement agreement = new KeyAgreement();
            FileSendTask.writeFrame(out, agreement.getPublicKey());
            // Flushed so the sender, blocked reading this key, receives it.
            out.flush();
            SecretKey key = FileSendTask.aesKey(agreement, senderKey);

            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            // The file count is a bare int that the sender writes before the first encrypted
            // header.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                // Each header is its own encrypted frame holding the name, size and MD5 in the
                // order the sender wrote them.
                DataInputStream header = new DataInputStream(new ByteArrayInputStream(FileSendTask.readChunk(in, key)));
                current = new FileTransfer();
                // Path separators and characters that shared storage refuses become "_".
                current.setFileName(header.readUTF().replaceAll("[\\\\/:*?\"<>|]", "_"));
                current.setFileSize(header.readLong());
                current.setMd5(header.readUTF());
                File target = new File(dir, current.getFileName());
                current.setFilePath(target.getPath());
                // Only the first file is offered; later files in the batch follow without another
                // pause.
                if (i == 0) {
                    // The offer: paused before telling the listener, which resumes this task.
                    pause();
                    listener.onPaused(current);
                    // Blocks here until the listener resumes the task.
                    waitIfPaused();
                }
                // Data goes to a .part file first, so an incomplete download never appears under
                // its final name.
                part = new File(dir, current.getFileName() + ".part");
                reporter = new ProgressReporter(current, listener);
                reporter.start();
                try (OutputStream fileOut = new FileOutputStream(part)) {
                    // Reads until the byte count reaches the header's size; each chunk is one
                    // decrypted frame.
                    while (current.getTransferred() < current.getFileSize()) {
                        // Checked once per chunk so a cancel stops the read; the catch then
                        // removes the .part file.
                        if (Thread.interrupted()) {
                            throw new InterruptedIOException("receive cancelled");
                        }
                        byte[] data = FileSendTask.readChunk(in, key);
                        fileOut.write(data);
                        current.setTransferred(current.getTransferred() + data.length);
                    }
                }
                reporter.stop();
                // The .part file is renamed only when its MD5 matches the header; if the hashes
                // differ or the rename fails, the batch stops with an IOException.
                if (!current.getMd5().equals(FileHasher.md5Hex(part)) || !part.renameTo(target)) {
                    throw new IOException("md5 check failed for " + current.getFileName());
                }
                // Cleared after the rename so a later failure does not try to delete this file's
                // former .part path.
                part = null;
                files.add(current);
            }
            // The confirmation the sender waits for, sent only after every file has checked out.
            out.writeBoolean(true);
            out.flush();
            // Recording happens after the confirmation is sent, so it cannot delay the sender.
            for (FileTransfer file : files) {
                recorder.record(file);
            }
            listener.onBatchCompleted(files);
        } catch (Exception e) {
            if (reporter != null) {
                reporter.stop();
            }
            if (part != null) {
                part.delete();
            }
            // Reports the file in progress when the failure happened; files already renamed stay
            // in Downloads.
            listener.onFailed(current, e);
        }
    }
}
