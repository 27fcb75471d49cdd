/*
 * Plays the second phone in a battle room for the tests. join opens a WebSocket to the room URL
 * built from the backend's port and the room id, and waits for the handshake. post sends a
 * form-encoded request to an answer-game endpoint and returns the reply body as text. Tests read
 * every text the socket receives from heard. When answersAs is set, onMessage answers each
 * question the other player answers, sending a JSON reply over the same socket.
 */
package com.meldalin.games;

import com.google.gson.Gson;
import com.meldalin.bean.AnswerBean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** 另一台手机上的玩家：照 app 的请求和对战消息说话，直接连进对战房间。 */
final class Friend extends WebSocketClient {

    /**
     * Copy-on-write because onMessage adds from the socket's reader thread while the test thread
     * polls and reads it through Pk.until.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();
    /** 非空时：对方每答一题，这个玩家就跟着答错这一题。 */
    private final String answersAs;

    private Friend(URI uri, String answersAs) {
        super(uri);
        this.answersAs = answersAs;
    }

    static Friend join(Backend backend, String roomId, String answersAs) throws Exception {
        Friend f = new Friend(new URI("ws://127.0.0.1:" + backend.port() + "/wap/common/answerGame/start.do?roomId=" + roomId), answersAs);
        // Waits up to 10 seconds; the boolean result is not looked at, so callers learn the room
        // is live only by polling heard.
        f.connectBlocking(10, TimeUnit.SECONDS);
        return f;
    }

    /** 像 app 一样 POST 一个答题接口（经 JVM 的代理设置到 stand-in），返回回答的 JSON。 */
    static String post(String api, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // params are flat key/value pairs: index i is a name and i+1 its value, and only values
        // are URL-encoded; ("roomId","7","userIdTwo","u") gives roomId=7&userIdTwo=u, and an odd
        // count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://quiz.example/wap/common/answerGame/" + api).openConnection();
        // With output enabled, getOutputStream turns the default GET into a POST carrying the form
        // body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for an HTTP error status, so a failed call surfaces as an
        // exception rather than an error body.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    @Override
    public void onMessage(String message) {
        heard.add(message);
        // Only texts containing an "operation" key are parsed as answers; room updates and plain
        // words like "prepare" or "begin" leave theirs null.
        AnswerBean theirs = message.contains("\"operation\"") ? new Gson().fromJson(message, AnswerBean.class) : null;
        // Skips answers whose userId is answersAs itself, so this player's own answer relayed back
        // would not trigger another reply.
        if (answersAs != null && theirs != null && !answersAs.equals(theirs.getUserId())) {
            // LinkedHashMap keeps the JSON keys in this order: operation, userId, questionId,
            // time.
            Map<String, String> mine = new LinkedHashMap<>();
            mine.put("operation", "0");
            mine.put("userId", answersAs);
            mine.put("questionId", theirs.getQuestionId());
            mine.put("time", "5");
            send(new Gson().toJson(mine));
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only printed; a test notices them when its Pk.until wait times out.
        ex.printStackTrace();
    }
}
