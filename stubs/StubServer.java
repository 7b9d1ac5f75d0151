/*
 * StubServer: a small stand-in for the outside servers of the app, for runs and tests on this machine.
 * It answers as the SMS verification-code server (POST /code/get, POST /code/valid), the update
 * server (POST /checkAppVersion) and the file host (GET /files/<name>, files of this folder).
 * The SMS that would carry a code is printed on the console; a code request signed as an earlier one
 * (same phone, device and time) is refused as a replay.
 *
 * Run from the project's root: java stubs/StubServer.java [port, default 8080] [latest version, default 3.2.0]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs an HTTP server on the loopback address, started by the constructor, with one handler per
 * path. A code request must carry the MD5 of its phone, randStr and time fields plus zone 86. Each
 * accepted sign is remembered, so a repeat is refused, and a random six-digit code is kept per
 * phone until a matching check removes it. The version check answers status 2 when the sent
 * version is numerically below the latest one, else 1. Files are served by their last path name
 * only, from the stubs folder under the working directory.
 */
public class StubServer {
    // the mainland zone that the app signs with
    private static final int ZONE = 86;
    private static final Path FILES = Paths.get("stubs");

    private final HttpServer server;
    private final String latestVersion;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> usedSigns = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public StubServer(int port, String latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/code/get", this::getCode);
        server.createContext("/code/valid", this::validCode);
        server.createContext("/checkAppVersion", this::checkAppVersion);
        server.createContext("/files/", this::file);
        server.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The code last sent to this phone and not yet used, or null. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void getCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String phone = form.get("phone");
        String signed = "phone=" + phone + "&randStr=" + form.get("randStr") + "&time=" + form.get("time") + "&zone=" + ZONE;
        if (!md5(signed).equalsIgnoreCase(String.valueOf(form.get("sign")))) {
            answer(exchange, 1013, "签名错误");
            return;
        }
        if (!usedSigns.add(form.get("sign"))) {
            answer(exchange, 1013, "请求已过期");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        answer(exchange, 0, "验证码已发送");
    }

    private void validCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String expected = codes.get(String.valueOf(form.get("phone")));
        if (expected == null) {
            answer(exchange, 1012, "请先获取验证码");
        } else if (!expected.equals(form.get("code"))) {
            answer(exchange, 1008, "验证码错误");
        } else {
            codes.remove(form.get("phone"));
            answer(exchange, 0, "验证成功");
        }
    }

    private void checkAppVersion(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        for (String field : new String[]{"app_name", "app_version", "app_channel"}) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                answer(exchange, 1001, "缺少参数 " + field);
                return;
            }
        }
        String status = compareVersions(form.get("app_version"), latestVersion) < 0 ? "2" : "1";
        String files = getAddress() + "/files/";
        send(exchange, 200, "application/json", ("{\"code\":1000,\"message\":\"ok\",\"data\":{"
                + "\"app_channel_status\":\"" + status + "\","
                + "\"title\":\"发现新版本 " + latestVersion + "\","
                + "\"description\":\"爱情小说 " + latestVersion + " 已发布，快来更新吧。\","
                + "\"color\":\"#FFFFFF\","
                + "\"background_image\":\"" + files + "update_bg.png\","
                + "\"app_download_url\":\"" + files + "xiaoshuo.apk\"}}").getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = FILES.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int code, String message) throws IOException {
        send(exchange, 200, "application/json",
                ("{\"code\":" + code + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "3.2.0");
        System.out.println("stub server on " + stub.getAddress() + ", latest version " + stub.latestVersion);
    }
}
