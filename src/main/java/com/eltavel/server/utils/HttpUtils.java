/*
 * Sends one POST with a string body and returns the response body, decoded with the same charset.
 */
package com.eltavel.server.utils;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    /**
     * POSTs the body with the given charset and content type and returns the answer's text.
     */
    public static String doPost(String url, String body, String charset, String contentType) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new StringEntity(body, ContentType.create(contentType, charset)));
        // Each call uses a fresh default client, closed by try-with-resources once the handler has
        // read the body. Connection or read failures propagate as IOException.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The status code is not checked, so an error response's body comes back just like a
            // success.
            return client.execute(httpPost, response -> EntityUtils.toString(response.getEntity(), charset));
        }
    }
}
