/*
 * Connection state lives in static fields, so it exists independently of the service object. One
 * OkHttp client serves every connection, and at most one socket is current. connect, release and
 * closeWebsocket all lock the class, so swapping the current socket is atomic. Each listener
 * reports an event only if release confirms that its socket is still current, which keeps replaced
 * or deliberately closed sockets silent. The service instance is kept only so closeWebsocket(true)
 * can stop it, and destroying the service closes the socket.
 */
package com.meldalin.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.meldalin.global.Urls;
import com.meldalin.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 答题 PK 的 WebSocket 连接。
 * 页面 startService 后向 handlerservice 发 what = CONNECT_ROOM、obj = 房间号的消息，这里连上该房间；
 * 连上后发 EventBean("连接成功")，连不上发 EventBean("连接失败：原因")；
 * 收到的每条消息原样发 EventBean2，连接断开发 EventBean2("socket_close")。
 * 事件在 OkHttp 的线程上发出，页面自己切回主线程。
 */
public class WebSocketService extends Service {

    /** 连接房间的消息，obj 为房间号 */
    public static final int CONNECT_ROOM = 15;

    private static final OkHttpClient client = new OkHttpClient();
    // 当前连接；OkHttp 线程和主线程都会读写，改动都在类锁内
    private static volatile WebSocket webSocket;

    /** 页面 startService 后马上发消息，所以在服务创建前就要有（主线程） */
    public static Handler handlerservice = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CONNECT_ROOM) {
                // String.valueOf turns a null obj into the room id "null".
                connect(String.valueOf(msg.obj));
            }
        }
    };

    private static synchronized void connect(String roomId) {
        closeWebsocket(false);
        // 对战连接地址：开始对战连接接口的 ws 形式，带上房间号
        String url = Urls.OpenConnect.replace("http://", "ws://") + "?roomId=" + roomId;
        Request request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            // Per connection: tells a failed connect attempt (EventBean) apart from a drop after
            // opening (socket_close).
            private boolean opened;

            @Override
            public void onOpen(WebSocket socket, Response response) {
                opened = true;
                EventBus.getDefault().post(new EventBean("连接成功"));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                EventBus.getDefault().post(new EventBean2(text));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Replies to the server's close with the normal code 1000, which completes the
                // close handshake so onClosed follows.
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                LogUtils.e("WebSocketService", String.valueOf(t));
                if (opened) {
                    closed(socket);
                } else if (release(socket)) {
                    // Only reported if this socket is still current; a failure after replacement
                    // or closeWebsocket is silent.
                    EventBus.getDefault().post(new EventBean("连接失败：" + t.getMessage()));
                }
            }

            // 只报当前连接的断开：页面自己关掉的（closeWebsocket）或已被新连接替换的不再通知
            private void closed(WebSocket socket) {
                if (release(socket)) {
                    EventBus.getDefault().post(new EventBean2("socket_close"));
                }
            }
        });
    }

    /** socket 是当前连接时把它清掉并返回 true；connect 赋值完成后才会进来 */
    private static synchronized boolean release(WebSocket socket) {
        // Identity check: a socket that has been replaced or cleared gets false.
        if (webSocket != socket) {
            return false;
        }
        webSocket = null;
        return true;
    }

    /**
     * 发消息；没有连接时不发
     */
    public static void sendMsg(String msg) {
        // The volatile field is read once into a local, so a clear from another thread between the
        // check and send cannot cause a null dereference. With no connection the message is
        // dropped.
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(msg);
        }
    }

    /**
     * 关闭连接
     *
     * @param isUser：页面主动关闭（退出对战），此时连同服务一起停掉
     */
    public static synchronized void closeWebsocket(boolean isUser) {
        // webSocket is cleared before close, so the listener's later release returns false and a
        // deliberate close posts no "socket_close".
        if (webSocket != null) {
            WebSocket socket = webSocket;
            webSocket = null;
            socket.close(1000, null);
        }
        // instance is null before onCreate and after onDestroy, so there is nothing to stop then.
        if (isUser && instance != null) {
            instance.stopSelf();
        }
    }

    private static WebSocketService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        closeWebsocket(false);
        super.onDestroy();
    }
}
