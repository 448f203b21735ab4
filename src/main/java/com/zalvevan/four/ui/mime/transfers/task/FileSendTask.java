/*
 * Client side of the transfer. It connects to the receiver, sends its key-agreement key with a
 * signature, derives one AES key from the receiver's reply, then streams each file as one
 * encrypted header frame followed by encrypted chunk frames, and finally waits for the receiver's
 * single confirmation. The static frame and key helpers are shared with ReceiveTask, so both sides
 * frame and encrypt the same way. The listener hears onStarted first, then onCompleted per file,
 * then onBatchCompleted on success or onBatchFailed on any exception.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import com.zalvevan.four.ui.mime.transfers.listener.AesGcmCipher;
import com.zalvevan.four.ui.mime.transfers.listener.FileHasher;
import com.zalvevan.four.ui.mime.transfers.listener.KeyAgreement;
import com.zalvevan.four.ui.mime.transfers.listener.KeystoreSigner;
import com.zalvevan.four.ui.mime.transfers.listener.ProgressReporter;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Sends files to the receiver at host. Protocol (DataOutputStream, each frame an int length and its
 * bytes): sender's Curve25519 key, its KeystoreSigner signature; receiver's Curve25519 key; then,
 * under AES-GCM with SHA-256 of the shared secret, the file count and per file an encrypted header
 * (name, size, md5) and the data as encrypted chunks; finally the receiver's ack (true).
 */
public class FileSendTask implements Runnable {
    /**
     * Each chunk frame carries at most 64 KiB (65536 bytes) of plain file data.
     */
    private static final int CHUNK = 64 * 1024;
    /**
     * Largest frame readFrame accepts, 66560 bytes: a full chunk plus 1024 bytes of room for what
     * encryption adds.
     */
    private static final int MAX_FRAME = CHUNK + 1024;

    private final List<FileTransfer> transfers;
    private final String host;
    private final TransferListener listener;

    public FileSendTask(FileTransfer transfer, String host, TransferListener listener) {
        // Wraps a single transfer as a one-item batch so both constructors share one path.
        this(Collections.singletonList(transfer), host, listener);
    }

    public FileSendTask(List<FileTransfer> transfers, String host, TransferListener listener) {
        this.transfers = transfers;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Declared outside the try so the catch can stop the reporter of whichever file was in
        // progress.
        ProgressReporter reporter = null;
        // Sending begins here, so the screens open their dialog even if the receiver is not reached.
        listener.onStarted(transfers.get(0));
        try (Socket socket = new Socket()) {
            // Gives up after 10 seconds if nothing answers on the receiver's port.
            socket.connect(new InetSocketAddress(host, SocketListenTask.PORT), 10000);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            KeyAgreement agreement = new KeyAgreement();
            // The public key and its signature go first so the receiver can check them before
            // answering with its own key.
            writeFrame(out, agreement.getPublicKey());
            writeFrame(out, new KeystoreSigner().sign(agreement.getPublicKey()));
            // The flush is needed: the buffered stream would otherwise hold the key back while
            // this side blocks reading the receiver's key, stalling both sides.
            out.flush();
            // Both sides pass the peer's public key to aesKey, which gives them the same AES key
            // without the key itself crossing the wire.
            SecretKey key = aesKey(agreement, readFrame(in));

            // The count is a bare int, not a frame; the receiver reads it with readInt before the
            // first header.
            out.writeInt(transfers.size());
            // One buffer is reused for every chunk of every file.
            byte[] buf = new byte[CHUNK];
            for (FileTransfer transfer : transfers) {
                File file = new File(transfer.getFilePath());
                // Hashed before sending so the receiver can check the bytes it saved; a null hash
                // is reported as a missing file.
                String md5 = FileHasher.md5Hex(file);
                if (md5 == null) {
                    throw new FileNotFoundException(file.getPath());
                }
                transfer.setMd5(md5);
                // Name, size and hash are packed into one buffer so they travel as a single
                // encrypted frame; writeUTF rejects a name whose encoded form exceeds 65535 bytes.
                ByteArrayOutputStream header = new ByteArrayOutputStream();
                DataOutputStream headerOut = new DataOutputStream(header);
                headerOut.writeUTF(transfer.getFileName());
                headerOut.writeLong(transfer.getFileSize());
                headerOut.writeUTF(md5);
                writeChunk(out, key, header.toByteArray(), header.size());

                // A new reporter for each file; the previous one was stopped when its file
                // finished.
                reporter = new ProgressReporter(transfer, listener);
                reporter.start();
                try (InputStream fileIn = new FileInputStream(file)) {
                    long sent = 0;
                    while (sent < transfer.getFileSize()) {
                        // Checked once per chunk. Thread.interrupted also clears the flag, and the
                        // exception ends the batch through the catch.
                        if (Thread.interrupted()) {
                            throw new InterruptedIOException("send cancelled");
                        }
                        // Never reads more than the declared size still needs: a 150000-byte file
                        // goes as chunks of 65536, 65536 and 18928 bytes, even if the file has
                        // grown since.
                        int n = fileIn.read(buf, 0, (int) Math.min(buf.length, transfer.getFileSize() - sent));
                        // A file that has shrunk below its declared size ends early, and the batch
                        // fails.
                        if (n < 0) {
                            throw new EOFException(file.getPath());
                        }
                        writeChunk(out, key, buf, n);
                        sent += n;
                        // The reporter reads this value to show progress.
                        transfer.setTransferred(sent);
                    }
                }
                reporter.stop();
                // Means the data was sent, not yet confirmed; the confirmation for the whole batch
                // comes only after the loop.
                listener.onCompleted(transfer);
            }
            // Pushes the last chunks out before blocking on the receiver's reply.
            out.flush();
            // The receiver writes true only after every file has passed its hash check; if it
            // fails and closes instead, readBoolean throws and the batch fails.
            if (!in.readBoolean()) {
                throw new IOException("receiver did not confirm the files");
            }
            listener.onBatchCompleted(transfers);
        } catch (Exception e) {
            if (reporter != null) {
                reporter.stop();
            }
            // Every failure, whether a connect timeout, a bad frame or a cancel, arrives here with
            // the whole list.
            listener.onBatchFailed(transfers, e);
        }
    }

    /**
     * The 32-byte SHA-256 digest of the shared secret becomes the AES key, so equal secrets on
     * both sides give equal keys.
     */
    static SecretKey aesKey(KeyAgreement agreement, byte[] peerPublicKey) throws GeneralSecurityException {
        byte[] secret = agreement.calculateSharedSecret(peerPublicKey);
        return AesGcmCipher.toAesKey(MessageDigest.getInstance("SHA-256").digest(secret));
    }

    static void writeFrame(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    /**
     * Rejects negative or oversized lengths before allocating, so a corrupt length cannot request
     * a huge array.
     */
    static byte[] readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        byte[] data = new byte[length];
        // readFully blocks until all bytes arrive and throws EOFException if the stream ends
        // first.
        in.readFully(data);
        return data;
    }

    /**
     * Only the first length bytes of data are encrypted, which lets the shared buffer carry a
     * short last chunk.
     */
    static void writeChunk(DataOutputStream out, SecretKey key, byte[] data, int length) throws IOException, GeneralSecurityException {
        writeFrame(out, AesGcmCipher.encrypt(data, 0, length, key));
    }

    static byte[] readChunk(DataInputStream in, SecretKey key) throws IOException, GeneralSecurityException {
        byte[] frame = readFrame(in);
        // The whole frame is passed to decrypt; its plain bytes are one chunk of file data or one
        // header.
        return AesGcmCipher.decrypt(frame, frame.length, key);
    }
}
