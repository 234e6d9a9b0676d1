/*
 * Sends HTTP POST requests and returns the response body as text. sendPost encodes a map as a
 * URL-encoded form, and sendPostRequest serializes a map to JSON with fastjson. Both pass the
 * bytes and content type to post, which opens a connection, writes the body, reads the reply in
 * the given charset and disconnects in a finally block.
 */
package com.ai.ipu.server.contract.job.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * HTTP 服务调用工具类
 */
public class HttpServiceUtil {

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds; exceeding either
     * raises a SocketTimeoutException.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private HttpServiceUtil() {
    }

    /**
     * 以表单（application/x-www-form-urlencoded）方式发送 POST 请求
     *
     * @param url     请求地址
     * @param params  表单参数
     * @param charset 字符集
     * @return 响应内容
     * @throws IOException 请求失败
     */
    public static String sendPost(String url, Map<String, String> params, Charset charset) throws IOException {
        StringBuilder form = new StringBuilder();
        // Entries are joined as key=value with & between them, in the map's iteration order. For
        // example, a=1 and b="x y" become a=1&b=x+y, and an empty map posts an empty body.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), charset)).append('=');
            // A null value still sends its key with an empty value, as "key=".
            if (entry.getValue() != null) {
                form.append(URLEncoder.encode(entry.getValue(), charset));
            }
        }
        return post(url, "application/x-www-form-urlencoded; charset=" + charset.name(),
                form.toString().getBytes(charset), charset);
    }

    /**
     * 以 JSON（application/json）方式发送 POST 请求
     *
     * @param url     请求地址
     * @param params  请求参数，转换为 JSON 报文
     * @param charset 字符集
     * @return 响应内容
     * @throws IOException 请求失败
     */
    public static String sendPostRequest(String url, Map<String, Object> params, Charset charset) throws IOException {
        return post(url, "application/json; charset=" + charset.name(),
                JSON.toJSONString(params).getBytes(charset), charset);
    }

    private static String post(String url, String contentType, byte[] body, Charset charset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // getInputStream throws an IOException for error status codes, so 4xx and 5xx
            // responses reach the caller as exceptions rather than as body text.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } finally {
            connection.disconnect();
        }
    }
}
