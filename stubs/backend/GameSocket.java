// Stand-in for the quiz game's WebSocket server (a game server: not rebuilt, only relayed), on the
// served Java-WebSocket library. It listens on its own loopback port; Backend's front hands it
// the app's ws:// upgrade (ws://.../wap/common/answerGame/start.do?roomId=<room>) as raw bytes.
// Each text frame goes to every socket of the room, the sender included (the app counts its own
// echoed answer and the robot's answer that it sends itself); when one side sends "1" or leaves,
// the other sockets of the room are closed.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GameSocket extends WebSocketServer {

    /** 房间号 -> 房间里的连接 */
    private final Map<String, List<WebSocket>> rooms = new LinkedHashMap<String, List<WebSocket>>();
    private final CountDownLatch started = new CountDownLatch(1);

    private GameSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    /** 在一个空闲的本机端口上启动，等到它在监听为止。 */
    static GameSocket open() throws InterruptedException {
        GameSocket s = new GameSocket();
        s.setDaemon(true);
        s.start();
        s.started.await(10, TimeUnit.SECONDS);
        return s;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        String room = resource.contains("roomId=") ? resource.substring(resource.indexOf("roomId=") + 7).split("&")[0] : "";
        conn.setAttachment(room);
        synchronized (rooms) {
            List<WebSocket> peers = rooms.get(room);
            if (peers == null) {
                peers = new ArrayList<WebSocket>();
                rooms.put(room, peers);
            }
            peers.add(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        for (WebSocket peer : peers(conn)) {
            peer.send(message);
        }
        if ("1".equals(message)) {
            leave(conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        leave(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("game socket: " + ex);
    }

    private List<WebSocket> peers(WebSocket conn) {
        synchronized (rooms) {
            List<WebSocket> peers = rooms.get(conn.<String>getAttachment());
            return peers == null ? new ArrayList<WebSocket>() : new ArrayList<WebSocket>(peers);
        }
    }

    /** conn 离开房间：房间里其余的连接都关掉。 */
    private void leave(WebSocket conn) {
        List<WebSocket> others;
        synchronized (rooms) {
            others = rooms.remove(conn.<String>getAttachment());
        }
        if (others != null) {
            for (WebSocket peer : others) {
                if (peer != conn) {
                    peer.close();
                }
            }
        }
    }
}
