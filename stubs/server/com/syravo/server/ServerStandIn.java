package com.syravo.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server, which can't be had: a small working replacement on this
 * machine, built on OkHttp's MockWebServer. It serves the links it is configured with, keeps the
 * numbers and deposits it is given, tells a repeated deposit from a new one, and sends messages
 * down the sockets the app opens. Its licence check refuses every access key.
 */
public final class ServerStandIn extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final Set<String> numbers = new LinkedHashSet<>();
    private final Set<String> deposits = new LinkedHashSet<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** What GET /links answers: domain, telegram, video links, register_url, referral_code, mirror, banner. */
    public volatile JSONObject links = new JSONObject();

    public ServerStandIn() throws IOException {
        server.setDispatcher(this);
        server.start();
    }

    /** The address the app's AppConfig.serverUrl is set to. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void addNumber(String phone) {
        numbers.add(phone);
    }

    public List<String> deposits() {
        return new ArrayList<>(deposits);
    }

    public int openSockets() {
        return sockets.size();
    }

    /** Sends a message to every socket the app has open. */
    public void send(JSONObject message) {
        for (WebSocket socket : sockets) {
            socket.send(message.toString());
        }
    }

    public void stop() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, "server stopping");
        }
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String form = request.getBody().readUtf8();
        HttpUrl fields = HttpUrl.get("http://form/?" + form);
        try {
            switch (url.encodedPath()) {
                case "/links":
                    return json(links);
                case "/validate_key":
                    // The licence check: no key is ever granted here
                    return json(new JSONObject().put("valid", false).put("message", "Invalid or expired Access Key"));
                case "/list_numbers":
                    return json(new JSONObject().put("phones", new JSONArray(numbers)));
                case "/deposit":
                    String deposit = fields.queryParameter("uid") + ":" + fields.queryParameter("amount");
                    if (!deposits.add(deposit)) {
                        return json(new JSONObject().put("status", true).put("message", "Deposit recently logged, ignored duplicate"));
                    }
                    return json(new JSONObject().put("status", true)
                            .put("message", "Deposit of " + fields.queryParameter("amount") + " logged for " + fields.queryParameter("uid")));
                case "/socket":
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            sockets.add(webSocket);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            sockets.remove(webSocket);
                            webSocket.close(code, reason);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            sockets.remove(webSocket);
                        }
                    });
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (org.json.JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
