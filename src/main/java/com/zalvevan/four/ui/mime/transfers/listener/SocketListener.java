/*
 * Callback interface that receives a client Socket through one accept method.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import java.net.Socket;

public interface SocketListener {

    void accept(Socket clientSocket);

}
