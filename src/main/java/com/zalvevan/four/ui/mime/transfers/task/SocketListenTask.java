package com.zalvevan.four.ui.mime.transfers.task;

import android.util.Log;

import com.zalvevan.four.ui.mime.transfers.listener.SocketListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

/**
 * Listens on the transfer port until its thread is interrupted (Future.cancel(true)), handing each
 * accepted socket to the listener.
 */
public class SocketListenTask implements Runnable {
    public static final int PORT = 8988;

    private final SocketListener listener;

    public SocketListenTask(SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The short accept timeout lets the loop see the interrupt; closing the server socket on
        // the way out frees the port.
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.setSoTimeout(500);
            server.bind(new InetSocketAddress(PORT));
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    listener.accept(server.accept());
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (IOException e) {
            Log.e("SocketListenTask", "listening failed", e);
        }
    }
}
