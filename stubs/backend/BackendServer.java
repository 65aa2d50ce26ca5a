/*
 * Stand-in for the app's own backend server (the Struts-style "<action>.do" endpoints), which cannot be had.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, in-memory state, no other dependency):
 * this file holds the HTTP plumbing (request parsing, JSON writing, the envelope), the Java API used by
 * tests and the start command, and main(). The endpoints themselves are in BackendState and BackendMall.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** Largest request body read (uploads included). */
    static final int MAX_BODY = 16 * 1024 * 1024;
    /** Most parts read from one multipart body. */
    static final int MAX_PARTS = 64;

    /** A 1x1 PNG, served for every image URL the stand-in hands out (avatars, photos, adverts, goods). */
    static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** The bytes served as the upgrade package. */
    static final byte[] APK_BYTES = "stand-in upgrade package".getBytes(UTF8);

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;
    private final CountDownLatch stopped = new CountDownLatch(1);

    private BackendServer(HttpServer http, ExecutorService executor, BackendState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        ExecutorService executor = Executors.newFixedThreadPool(4, new DaemonThreadFactory());
        int boundPort = http.getAddress().getPort();
        BackendState state = new BackendState("http://127.0.0.1:" + boundPort + "/");
        BackendServer server = new BackendServer(http, executor, state);
        http.createContext("/", new RequestHandler(server));
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        stopped.countDown();
    }

    /** Blocks until stop() is called. */
    public void awaitStop() throws InterruptedException {
        stopped.await();
    }

    // ---- what the stand-in "sends" and keeps -------------------------------------------------

    /** The last SMS auth code 'sent' to this phone number and not used yet, or null. */
    public String getSmsCode(String phone) {
        return state.getSmsCode(phone);
    }

    /** The last SMS auth code 'sent' to anybody, or null. */
    public String getLastSmsCode() {
        return state.getLastSmsCode();
    }

    // ---- driving calls (things the real backend and its staff would do on their own) ----------

    /** Moves a wash order one step on: 10 → 20 → 30 → 37 → 40 → 50 (35 → 37 too). Returns the new state. */
    public int advanceTransaction(long tid) {
        return state.advanceTransaction(tid);
    }

    /** Puts a wash order in any state of the app's TransactionState (0,10,20,25,30,35,37,40,50,60). */
    public void setTransactionState(long tid, int newState) {
        state.setTransactionState(tid, newState);
    }

    public int getTransactionState(long tid) {
        return state.getTransactionState(tid);
    }

    /** Id of this user's newest wash order, or -1. */
    public long getLastTransactionId(String phone) {
        return state.getLastTransactionId(phone);
    }

    /** Sets a user's balance (the user is created, not yet logged in, when unknown). */
    public void setBalance(String phone, double amount) {
        state.setBalance(phone, amount);
    }

    public double getBalance(String phone) {
        return state.getBalance(phone);
    }

    /** Trade number of this user's newest payment record (recharge, meal card or mall order), or null. */
    public String getLastTradeNo(String phone) {
        return state.getLastTradeNo(phone);
    }

    /** Text of this user's newest feedback (feedback!feedback.do), or null. */
    public String getLastFeedback(String phone) {
        return state.getLastFeedback(phone);
    }

    /** How many of a goods this user's mall cart holds (0 when none). */
    public int getCartNum(String phone, long goodsId) {
        return state.getCartNum(phone, goodsId);
    }

    /** This user's newest mall delivery address as "consignee mobile province city district address", or null. */
    public String getLastMallAddress(String phone) {
        return state.getLastMallAddress(phone);
    }

    /** State of this user's newest mall order (0 unpaid, 1 paid, 2 shipped, 3 done, 4 cancelled), or -1. */
    public int getLastMallOrderStatus(String phone) {
        return state.getLastMallOrderStatus(phone);
    }

    /**
     * Marks an unpaid payment record paid, as Alipay/WeChat would report it, and applies it
     * (recharge: credits the balance; meal card: issues its vouchers; mall: the order is paid).
     * Returns false when the record is unknown or not unpaid.
     */
    public boolean markPaid(String tradeNo) {
        return state.markPaid(tradeNo);
    }

    /** Changes what update!getUpdateInfo.do announces (by default the app's own version "1.0"). */
    public void setUpgradeInfo(String version, boolean forceUpdate) {
        state.setUpgradeInfo(version, forceUpdate);
    }

    // ---- command line ---------------------------------------------------------------------------

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.getBaseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        server.awaitStop();
    }

    // ---- HTTP plumbing --------------------------------------------------------------------------

    static final class DaemonThreadFactory implements ThreadFactory {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            count++;
            Thread t = new Thread(r, "backend-stand-in-" + count);
            t.setDaemon(true);
            return t;
        }
    }

    static final class RequestHandler implements HttpHandler {
        final BackendServer server;

        RequestHandler(BackendServer server) {
            this.server = server;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = decode(exchange.getRequestURI().getRawPath());
                String name = path.startsWith("/") ? path.substring(1) : path;
                if (name.startsWith("img/") || name.startsWith("photo/")) {
                    send(exchange, 200, "image/png", PIXEL_PNG);
                    return;
                }
                if (name.startsWith("apk/")) {
                    send(exchange, 200, "application/vnd.android.package-archive", APK_BYTES);
                    return;
                }
                Request request = readRequest(exchange, name);
                int status = 200;
                int ret = 0;
                String msg = "ok";
                Object data;
                try {
                    data = server.state.handle(request);
                } catch (BackendState.Failure f) {
                    ret = f.ret;
                    msg = f.getMessage();
                    data = new LinkedHashMap<String, Object>();
                    if (ret == BackendState.RET_UNKNOWN_ACTION) {
                        status = 404;
                    }
                }
                Map<String, Object> envelope = new LinkedHashMap<String, Object>();
                envelope.put("ret", Integer.valueOf(ret));
                envelope.put("msg", msg);
                envelope.put("data", data);
                send(exchange, status, "application/json; charset=utf-8", toJson(envelope).getBytes(UTF8));
            } catch (Throwable t) {
                String body = "{\"ret\":1500,\"msg\":" + quote("server error: " + t) + ",\"data\":{}}";
                try {
                    send(exchange, 500, "application/json; charset=utf-8", body.getBytes(UTF8));
                } catch (IOException ignored) {
                    // the client went away
                }
            } finally {
                exchange.close();
            }
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.flush();
    }

    /** The parameters of one request: form/query fields and the sizes of uploaded file parts. */
    static final class Request {
        final String action;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, Long> files = new LinkedHashMap<String, Long>();

        Request(String action) {
            this.action = action;
        }

        /** The field's value, "" when absent. */
        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String required(String key) {
            String v = str(key).trim();
            if (v.length() == 0) {
                throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "缺少参数 " + key);
            }
            return v;
        }

        int intParam(String key, int def) {
            String v = str(key).trim();
            if (v.length() == 0) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "参数错误 " + key + "=" + v);
            }
        }

        long longParam(String key, long def) {
            String v = str(key).trim();
            if (v.length() == 0) {
                return def;
            }
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "参数错误 " + key + "=" + v);
            }
        }

        double doubleParam(String key, double def) {
            String v = str(key).trim();
            if (v.length() == 0) {
                return def;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "参数错误 " + key + "=" + v);
            }
        }
    }

    static Request readRequest(HttpExchange exchange, String action) throws IOException {
        Request request = new Request(action);
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readBody(exchange.getRequestBody());
        if (body.length == 0) {
            return request;
        }
        Headers headers = exchange.getRequestHeaders();
        String contentType = headers.getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = headerParam(contentType, "boundary");
            if (boundary != null && boundary.length() > 0) {
                parseMultipart(body, boundary, request);
            }
        } else {
            parseUrlEncoded(new String(body, UTF8), request.params);
        }
        return request;
    }

    static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            if (out.size() + n > MAX_BODY) {
                throw new IOException("request body larger than " + MAX_BODY + " bytes");
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.length() == 0) {
            return;
        }
        String[] pairs = text.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i];
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The value of "; key=value" in a header such as Content-Type or Content-Disposition. */
    static String headerParam(String header, String key) {
        String[] parts = header.split(";");
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = part.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** Reads the text fields of a multipart body into params and the file parts' sizes into files. */
    static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] headerEnd = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(body, delimiter, 0);
        for (int part = 0; pos >= 0 && part < MAX_PARTS; part++) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                break;
            }
            String partHeaders = new String(body, start, headersEnd - start, UTF8);
            int dataStart = headersEnd + headerEnd.length;
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) {
                break;
            }
            int dataEnd = next;
            if (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            }
            String disposition = null;
            String[] lines = partHeaders.split("\r\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].toLowerCase().startsWith("content-disposition:")) {
                    disposition = lines[i];
                }
            }
            if (disposition != null) {
                String name = headerParam(disposition, "name");
                String filename = headerParam(disposition, "filename");
                if (name != null) {
                    if (filename != null) {
                        request.files.put(name, Long.valueOf(dataEnd - dataStart));
                    } else {
                        request.params.put(name, new String(body, dataStart, dataEnd - dataStart, UTF8));
                    }
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] haystack, byte[] needle, int from) {
        int last = haystack.length - needle.length;
        for (int i = Math.max(from, 0); i <= last; i++) {
            int j = 0;
            while (j < needle.length && haystack[i + j] == needle[j]) {
                j++;
            }
            if (j == needle.length) {
                return i;
            }
        }
        return -1;
    }

    // ---- JSON writing ---------------------------------------------------------------------------

    /** Writes Maps, Lists, Strings, Numbers, Booleans and null as JSON text. */
    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            out.append(quote((String) value));
        } else if (value instanceof Boolean) {
            out.append(((Boolean) value).booleanValue() ? "true" : "false");
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                out.append('0');
            } else {
                out.append(BigDecimal.valueOf(d).toPlainString());
            }
        } else if (value instanceof Number) {
            out.append(value.toString());
        } else if (value instanceof Map) {
            out.append('{');
            Iterator<?> entries = ((Map<?, ?>) value).entrySet().iterator();
            boolean first = true;
            while (entries.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entries.next();
                if (!first) {
                    out.append(',');
                }
                first = false;
                out.append(quote(String.valueOf(entry.getKey())));
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            List<?> items = (List<?>) value;
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                writeJson(out, items.get(i));
            }
            out.append(']');
        } else {
            out.append(quote(value.toString()));
        }
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder(s.length() + 2);
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", Integer.valueOf(c)));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
        return out.toString();
    }
}
