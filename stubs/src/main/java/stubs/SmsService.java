package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 替代品（stand-in）：代替 IPU 的短信发送服务（send.message.service），只用 JDK，不真正发短信。
 * 协议按 CommonServiceImpl.executeSendMessage 的调用编写：POST JSON
 * {"phoneNumber": ..., "templateId": ..., "infoMap": {...}}；手机号码为11位数字且模板id不为空时，
 * 把短信内容打印到标准输出并应答 {"code":"0","msg":...}，否则应答 {"code":"1","msg":"原因"}。
 * 启动：java -cp target/classes stubs.SmsService PORT
 */
public class SmsService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("短信服务替代品已启动，端口：" + server.getAddress().getPort());
    }

    /**
     * 在本机回环地址上启动服务，端口为0时使用空闲端口
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> JsonText.respond(exchange,
                answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
        server.start();
        return server;
    }

    private static String answer(String body) {
        Map<String, Object> request;
        try {
            request = JsonText.parseObject(body);
        } catch (RuntimeException e) {
            return result("1", "请求报文不是 JSON 对象");
        }
        Object phoneNumber = request.get("phoneNumber");
        Object templateId = request.get("templateId");
        if (phoneNumber == null || !phoneNumber.toString().matches("\\d{11}")) {
            return result("1", "手机号码不是11位数字：" + phoneNumber);
        }
        if (templateId == null || templateId.toString().isEmpty()) {
            return result("1", "短信模板id为空");
        }
        System.out.println("发送短信：phoneNumber = " + phoneNumber + "，templateId = " + templateId
                + "，infoMap = " + request.get("infoMap"));
        return result("0", "发送成功");
    }

    private static String result(String code, String msg) {
        return "{\"code\":" + JsonText.quote(code) + ",\"msg\":" + JsonText.quote(msg) + "}";
    }
}
