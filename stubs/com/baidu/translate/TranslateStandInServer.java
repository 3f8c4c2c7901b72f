// Stand-in written for this app: replaces Baidu's general translation API (/api/trans/vip/translate),
// which can't be had here. A small localhost server (JDK com.sun.net.httpserver) speaking its request and
// answer format; each line of q comes back as "<to>:<line>". Plain Java, no android.* classes.
package com.baidu.translate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslateStandInServer {
    public static final String PATH = "/api/trans/vip/translate";

    /** Starts the server on 127.0.0.1:port (0 = any free port) and returns it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                    if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    }
                    byte[] body = answer(params).toString().getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    static JsonObject answer(Map<String, String> p) {
        String q = p.get("q");
        String from = p.get("from");
        String to = p.get("to");
        String sign = p.get("sign");
        JsonObject json = new JsonObject();
        // Only emptiness is checked here: appid and salt are not required and sign is never
        // compared, whereas the real service recomputes the MD5 sign from appid, q, salt and key
        // and answers error 54001 when it differs.
        if (isEmpty(q) || isEmpty(from) || isEmpty(to) || isEmpty(sign)) {
            json.addProperty("error_code", "54000");
            json.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
            return json;
        }
        // from is echoed as sent, so "auto" comes back as "auto"; the real service reports the
        // language it detected there.
        json.addProperty("from", from);
        json.addProperty("to", to);
        JsonArray results = new JsonArray();
        for (String line : q.split("\n")) {
            JsonObject item = new JsonObject();
            item.addProperty("src", line);
            item.addProperty("dst", to + ":" + line);
            results.add(item);
        }
        json.add("trans_result", results);
        return json;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = start(port);
        System.out.println("TranslateStandInServer listening on http://" + server.getAddress().getHostString()
                + ":" + server.getAddress().getPort() + PATH);
    }
}
