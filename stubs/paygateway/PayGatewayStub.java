/*
 * Stand-in: a plain replacement for the aggregation pay gateway (a billing service, not rebuilt
 * here). It runs as its own process on this machine and answers the two calls that PayServiceImpl
 * makes: /trade/create-order with the success code and data built from the request (its
 * outTradeNo and amount, a new trade number), and /trade/refund with the success code. It never
 * takes a payment and never sends a callback by itself: every order stays unpaid.
 *
 * Start: java -cp target/byh-service-server.jar -Dloader.main=paygateway.PayGatewayStub
 *        org.springframework.boot.loader.PropertiesLauncher [port, default 9090]
 */
package paygateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PayGatewayStub {

    private static final String SUCCESS_CODE = "1";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/trade/create-order", exchange -> {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject data = new JSONObject();
            data.put("outTradeNo", request.getString("outTradeNo"));
            data.put("totalAmount", request.getBigDecimal("totalAmount"));
            data.put("tradeNo", UUID.randomUUID().toString().replace("-", ""));
            answer(exchange, data);
        });
        server.createContext("/trade/refund", exchange -> answer(exchange, null));
        server.start();
        System.out.println("pay gateway stand-in listening on 127.0.0.1:" + port);
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        JSONObject response = new JSONObject();
        response.put("code", SUCCESS_CODE);
        response.put("msg", "success");
        response.put("data", data);
        byte[] body = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
