/*
 * Contract for a WebSocket manager: it exposes the OkHttp socket and a numeric connection status,
 * starts and stops the connection, and sends text or binary frames, reporting each send as a
 * boolean.
 */
package com.dorrivik.xiandaojiaqishou.socket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * @Description websocket related interface
 */
interface IWsManager {
    WebSocket getWebSocket();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
