// Stand-in for the app's backend (not available here): a small HTTP server on this machine that answers the
// app's methods from an in-memory copy of stubs/server/data/data.json. Run: StubServer [port].
package com.daltetia.stubserver;

import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** Answer codes: 0 success, 1 refused (its message says why), 2 no session, 98 logged in elsewhere. */
    public static final int OK = 0, FAIL = 1, NO_SESSION = 2, ELSEWHERE = 98;

    public interface Api {
        Message call(Req req) throws Fail;
    }

    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(FAIL, msg);
        }
    }

    /** One request: its pairs, the logged-in account, the body and this server's own address. */
    public static class Req {
        public final Map<String, String> p = new HashMap<String, String>();
        public Data.Account user;
        public byte[] body;
        public String base;

        public String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final Data data;
    final Map<String, Api> apis = new HashMap<String, Api>();
    /** Methods answered without a session. */
    final Map<String, Boolean> open = new HashMap<String, Boolean>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        data = Data.load();
        AccountApis.register(this);
        PlanApis.register(this);
        CallApis.register(this);
        MeApis.register(this);
        ScriptApis.register(this);
        AdApis.register(this);
        CustomerApis.register(this);
        ReportApis.register(this);
        NoteApis.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String uri() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void add(String method, boolean withoutSession, Api api) {
        apis.put(method, api);
        open.put(method, withoutSession);
    }

    /** The page of a list that the request asks for (page from 1, size); the whole list when it asks none. */
    public static <T> List<T> page(Req r, List<T> all) {
        int size = r.num("size", 0);
        if (size <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (Math.max(1, r.num("page", 1)) - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = data.file(path.substring(7));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        if (path.equals("/singlePage/help")) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(ex, 200, data.helpPage.getBytes("UTF-8"));
            return;
        }
        if (!path.startsWith("/api/")) {
            send(ex, 404, new byte[0]);
            return;
        }
        Req req = new Req();
        req.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String query = ex.getRequestURI().getRawQuery();
        if ("application/x-protobuf".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            req.body = body;
        } else {
            query = new String(body, "UTF-8");
        }
        parse(query, req.p);
        int code = OK;
        String msg = "";
        Message answer = null;
        synchronized (data) {
            try {
                String method = path.substring(5);
                Api api = apis.get(method);
                if (api == null) {
                    throw new Fail("未知接口 " + method);
                }
                req.user = data.session(req.get("verify"));
                if (req.user == null && !open.get(method)) {
                    throw new Fail(data.replaced(req.get("verify")) ? ELSEWHERE : NO_SESSION,
                            data.replaced(req.get("verify")) ? "该账号已在别处登录" : "请先登录");
                }
                answer = api.call(req);
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            }
        }
        ex.getResponseHeaders().set("X-Error", String.valueOf(code));
        ex.getResponseHeaders().set("X-Msg", URLEncoder.encode(msg, "UTF-8"));
        ex.getResponseHeaders().set("X-Type", answer == null ? "" : answer.getClass().getName());
        send(ex, 200, answer == null ? new byte[0] : answer.toByteArray());
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.uri());
    }
}
