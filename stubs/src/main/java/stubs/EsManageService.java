package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 替代品（stand-in）：代替 IPU 的 ES 管理服务（es.manage.service），只用 JDK，不连接 Elasticsearch。
 * 协议按 CommonServiceImpl.getTotalTimeByEs / getDevTimeByEs 的调用编写：POST 表单，字段
 * tableName、methods（total 或 distinct）、entity（JSON 对象，各字段须相等）、
 * startTime/endTime（毫秒时间戳，含两端）作用于 timeFieldName 字段，distinct 另有 distinctField、searchSize。
 * 应答：total 为 {"x_RESULDATA": N}；distinct 为 {"x_RESULDATA": {"值": 文档数, ...}}，至多 searchSize 个值；
 * 其他 methods 的应答不含 x_RESULDATA。
 * 文档为 DATA_DIR/<tableName>.csv 的各行（首行为字段名），每次请求时读取；文件不存在即没有文档。
 * 启动：java -cp target/classes stubs.EsManageService PORT DATA_DIR
 */
public class EsManageService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("ES 管理服务替代品已启动，端口：" + server.getAddress().getPort());
    }

    /**
     * 在本机回环地址上启动服务，端口为0时使用空闲端口
     */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> JsonText.respond(exchange,
                answer(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)), dataDir)));
        server.start();
        return server;
    }

    private static String answer(Map<String, String> form, Path dataDir) throws IOException {
        String methods = form.get("methods");
        if ("total".equals(methods)) {
            return "{\"x_RESULDATA\":" + search(form, dataDir).size() + "}";
        }
        if (!"distinct".equals(methods)) {
            return "{\"msg\":" + JsonText.quote("不支持的 methods：" + methods) + "}";
        }
        String distinctField = form.get("distinctField");
        Map<String, Long> counts = search(form, dataDir).stream()
                .filter(doc -> doc.get(distinctField) != null)
                .collect(Collectors.groupingBy(doc -> doc.get(distinctField), Collectors.counting()));
        String buckets = counts.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(Long.parseLong(form.get("searchSize")))
                .map(bucket -> JsonText.quote(bucket.getKey()) + ":" + bucket.getValue())
                .collect(Collectors.joining(","));
        return "{\"x_RESULDATA\":{" + buckets + "}}";
    }

    /**
     * 读取索引文档，返回符合 entity 与时间范围的文档
     */
    private static List<Map<String, String>> search(Map<String, String> form, Path dataDir) throws IOException {
        List<Map<String, String>> result = new ArrayList<>();
        Path file = dataDir.resolve(form.get("tableName") + ".csv");
        if (!Files.exists(file)) {
            return result;
        }
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        if (lines.isEmpty()) {
            return result;
        }
        String[] fields = lines.get(0).split(",", -1);
        Map<String, Object> entity = form.get("entity") == null ? Map.of() : JsonText.parseObject(form.get("entity"));
        String timeField = form.get("timeFieldName");
        long startTime = form.get("startTime") == null ? Long.MIN_VALUE : Long.parseLong(form.get("startTime"));
        long endTime = form.get("endTime") == null ? Long.MAX_VALUE : Long.parseLong(form.get("endTime"));
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] values = line.split(",", -1);
            Map<String, String> doc = new HashMap<>();
            for (int i = 0; i < fields.length && i < values.length; i++) {
                doc.put(fields[i].trim(), values[i].trim());
            }
            boolean matched = entity.entrySet().stream()
                    .allMatch(condition -> String.valueOf(condition.getValue()).equals(doc.get(condition.getKey())));
            if (matched && timeField != null) {
                String time = doc.get(timeField);
                matched = time != null && !time.isEmpty()
                        && Long.parseLong(time) >= startTime && Long.parseLong(time) <= endTime;
            }
            if (matched) {
                result.add(doc);
            }
        }
        return result;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
