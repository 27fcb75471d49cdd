// Stand-in for the app's own servers (they can't be had): one small HTTP server on the JDK's
// com.sun.net.httpserver, no framework. The app's URLs stay as they are; the JVM's proxy setting
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) sends every request here, so requests come
// in absolute form ("POST http://app.sample-portal.example/wap/...do HTTP/1.1"). The host is read
// from the URI or the Host header, but routes are chosen by PATH only: the same service is reached
// through different hosts in different files (Urls.java vs hard-coded hosts such as
// "http://app.example/..."); a route registered for a path ending in "/" answers each path in that
// directory. State lives in memory in Store; answers are built from it.
// Unknown paths answer 404 and are logged to System.err, save pictures (.png/.jpg/.gif/.webp, with or
// without an "@..." size suffix), which answer a small solid PNG. Pay endpoints answer unpaid.
// The port that port() gives is a small front: a plain request is relayed to the HTTP server;
// "CONNECT host:443" (the app's https:// URLs, with -Dhttps.proxyHost/-Dhttps.proxyPort set to the
// same port) is answered "200 Connection established" and its bytes relayed to an HTTPS server on
// the same handler, whose key store standin.p12 (make-keystore.sh) names the app's hosts; the JVM
// trusts it through -Djavax.net.ssl.trustStore. A WebSocket upgrade is relayed to upgradePort.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Route {
        /** 返回值：Map/List/bean 写成 JSON；String 原样发送（JSON 文本，以 "<" 开头的作 HTML 页面）；byte[] 原样发送（如图片）。 */
        Object handle(Request req) throws Exception;
    }

    public static final class Request {
        public final String host, path, method;
        /** query + urlencoded 表单 + multipart 文本字段 */
        public final Map<String, String> params;
        /** multipart 文件，按字段名 */
        public final Map<String, byte[]> files;

        Request(String host, String path, String method, Map<String, String> params, Map<String, byte[]> files) {
            this.host = host;
            this.path = path;
            this.method = method;
            this.params = Collections.unmodifiableMap(params);
            this.files = Collections.unmodifiableMap(files);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String dflt) {
            String v = params.get(name);
            return v == null ? dflt : v;
        }
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private HttpsServer tls;
    private ServerSocket front;
    /** WebSocket 升级请求转给本机的这个端口（0：没有）。 */
    public volatile int upgradePort;

    /** 自签名证书所在的 PKCS12 密钥库（口令 standin）。 */
    public static final String KEY_STORE = System.getProperty("backend.keyStore", "stubs/backend/standin.p12");

    private Backend() {
        HomeRoutes.register(this);
        DiscoverRoutes.register(this);
        AccountRoutes.register(this);
        CommunityRoutes.register(this);
        TopicRoutes.register(this);
        CircleRoutes.register(this);
        CourseRoutes.register(this);
        TrainingRoutes.register(this);
        GoodsRoutes.register(this);
        GameRoutes.register(this);
    }

    /** port 为 0 时取一个空闲端口；只绑定本机回环地址。 */
    public static Backend start(int port) throws IOException {
        final Backend b = new Backend();
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                b.serve(ex);
            }
        };
        InetAddress loopback = InetAddress.getLoopbackAddress();
        b.server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        b.server.createContext("/", handler);
        b.server.setExecutor(Executors.newCachedThreadPool());
        b.server.start();
        b.tls = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        b.tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        b.tls.createContext("/", handler);
        b.tls.setExecutor(Executors.newCachedThreadPool());
        b.tls.start();
        b.front = new ServerSocket(port, 50, loopback);
        daemon(new Runnable() {
            @Override
            public void run() {
                while (!b.front.isClosed()) {
                    try {
                        final Socket client = b.front.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                b.relay(client);
                            }
                        });
                    } catch (IOException e) {
                        // 关闭时 accept 抛出
                    }
                }
            }
        });
        return b;
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            FileInputStream in = new FileInputStream(KEY_STORE);
            try {
                ks.load(in, "standin".toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-front");
        t.setDaemon(true);
        t.start();
    }

    /** 读请求头：CONNECT 接到 HTTPS 服务，WebSocket 升级接到 upgradePort，其余接到 HTTP 服务。 */
    private void relay(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                head.write(c);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String text = new String(head.toByteArray(), UTF8);
            int target;
            if (text.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF8));
                client.getOutputStream().flush();
                head.reset();
                target = tls.getAddress().getPort();
            } else if (text.toLowerCase().contains("upgrade: websocket") && upgradePort != 0) {
                target = upgradePort;
            } else {
                target = server.getAddress().getPort();
            }
            final Socket upstream = new Socket(InetAddress.getLoopbackAddress(), target);
            upstream.getOutputStream().write(head.toByteArray());
            pipe(client, upstream);
            pipe(upstream, client);
        } catch (IOException e) {
            close(client);
        }
    }

    /** 把 from 的字节抄到 to，一端结束就关闭两端。 */
    private static void pipe(final Socket from, final Socket to) {
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException e) {
                    // 对端关闭
                } finally {
                    close(from);
                    close(to);
                }
            }
        });
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // 已关闭
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // 已关闭
        }
        server.stop(0);
        tls.stop(0);
    }

    /** 几个部分都要的路径（如播放凭证）由先登记的那个回答。 */
    public synchronized void route(String path, Route route) {
        if (!routes.containsKey(path)) {
            routes.put(path, route);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') >= 0) {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            String method = ex.getRequestMethod();
            Route route;
            synchronized (this) {
                route = routes.get(path);
                if (route == null) { // 末段是参数的路径（如商城的商品别名）按所在目录登记，以 "/" 结尾
                    route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
                }
            }
            if (route == null && path.matches("(?i).*\\.(png|jpe?g|gif|webp)(@.*)?")) {
                ex.getRequestBody().close();
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            if (route == null) {
                ex.getRequestBody().close();
                System.err.println("backend: no route for " + method + " " + host + path);
                send(ex, 404, "application/json; charset=utf-8",
                        ("{\"status\":404,\"message\":\"no route\",\"path\":" + gson.toJson(path) + "}").getBytes(UTF8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
            parseUrlEncoded(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
                parseUrlEncoded(new String(body, UTF8), params);
            }
            Object result;
            synchronized (store) {
                result = route.handle(new Request(host, path, method, params, files));
            }
            if (result instanceof byte[]) {
                byte[] bytes = (byte[]) result;
                boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                boolean jpg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
                send(ex, 200, png ? "image/png" : jpg ? "image/jpeg" : "application/octet-stream", bytes);
            } else {
                String text = result instanceof String ? (String) result : gson.toJson(result);
                send(ex, 200, text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", text.getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"status\":500,\"message\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** 服务器自己的图片（菜单图标、横幅、广告、文章和物品图片）：一块纯色的 PNG，颜色随路径而变。 */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data：带 filename 的部分进 files，其余进 params。 */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // 结束标记
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, UTF8);
                int dataStart = headEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // 去掉分隔符前的 CRLF
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerAttr(head, "name");
                if (name != null) {
                    if (headerAttr(head, "filename") != null) {
                        files.put(name, data);
                    } else {
                        params.put(name, new String(data, UTF8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(attr + "=")) {
                    String v = part.substring(attr.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** 常见的回答外壳：successFlag、message、extension、data（data 为 null 时不写）。 */
    public static Map<String, Object> reply(String extension, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successFlag", "1".equals(extension) ? 1 : 0);
        m.put("message", message == null ? "" : message);
        m.put("extension", extension);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** 在 args[0]（或一个空闲端口）上启动。 */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + b.port());
    }
}
