// Stand-in for the app's backend (http://203.0.113.10/index.php/index/user/...), which is not served here.
// One port on 127.0.0.1: SOCKS5 (no auth, CONNECT to any address is relayed to this server's own HTTP
// handler; it never connects anywhere else) or plain HTTP. Answers {"status","msg","data"} from the state in
// one JSON data file (written back after every change); uploads are kept in DATAFILE.files/ and served at
// /uploads/NAME. SMS codes are printed on the console.
// Usage: java server.BackendServer PORT DATAFILE [SAMPLE]   (DATAFILE is made from SAMPLE when missing)
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String DEFAULT_SAMPLE = "stubs/server/sample-data.json";
    private static final String API = "/index.php/index/user/";
    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final Set<String> OPEN = Set.of("reg_send", "reg", "login", "find_password_send",
            "find_password", "version", "get_car_type");
    private static final String[] TEXT_FIELDS = {"nick", "avatar", "true_name", "card_no", "card_start", "card_end",
            "card_z", "card_f", "driver_z", "driver_f", "car_true_name", "car_mobile", "car_no", "car_type",
            "car_xingchezheng", "car_daolu", "car_run", "car_zige"};
    private static final String[] IMAGE_FIELDS = {"avatar", "card_z", "card_f", "driver_z", "driver_f",
            "car_xingchezheng", "car_daolu", "car_run", "car_zige"};
    private static final String[] BANK_FIELDS = {"bank_name", "bank_branch_name", "bank_username", "bank_card_no",
            "bank_card_mobile"};
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int PAGE_SIZE = 10;

    private final File dataFile;
    private final File filesDir;
    private final ObjectNode data;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket front;
    private HttpServer http;

    /** A failed request: answered with status 0 and this message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: BackendServer PORT DATAFILE [SAMPLE]");
            System.exit(2);
        }
        File data = new File(args[1]);
        BackendServer s = start(Integer.parseInt(args[0]), data, new File(args.length > 2 ? args[2] : DEFAULT_SAMPLE));
        System.out.println("Backend stand-in on 127.0.0.1:" + s.port() + " (HTTP and SOCKS5), data " + data);
        Thread.currentThread().join();
    }

    /** Starts on PORT (0 = a free one); a missing data file is made from stubs/server/sample-data.json. */
    public static BackendServer start(int port, File dataFile) throws IOException {
        return start(port, dataFile, new File(DEFAULT_SAMPLE));
    }

    public static BackendServer start(int port, File dataFile, File sample) throws IOException {
        if (!dataFile.exists()) {
            File parent = dataFile.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            Files.copy(sample.toPath(), dataFile.toPath());
        }
        BackendServer s = new BackendServer(dataFile);
        s.listen(port);
        return s;
    }

    private BackendServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.filesDir = new File(dataFile.getPath() + ".files");
        this.data = (ObjectNode) JSON.readTree(dataFile);
        filesDir.mkdirs();
        placeholders();
    }

    public int port() {
        return front.getLocalPort();
    }

    public synchronized void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        for (Socket s : sockets) {
            close(s);
        }
        pool.shutdownNow();
    }

    /** The live state (modify it only while holding this server's lock). */
    public synchronized ObjectNode data() {
        return data;
    }

    /** The last SMS code sent to PHONE, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---- the port: SOCKS5 or plain HTTP, both relayed to the internal HttpServer ----

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(pool);
        http.createContext(API, this::api);
        http.createContext("/uploads/", this::upload);
        http.createContext("/download/", this::download);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket c = front.accept();
                    pool.execute(() -> relay(c));
                } catch (IOException e) {
                    if (!front.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void relay(Socket client) {
        Socket inner = new Socket(Proxy.NO_PROXY);
        sockets.add(client);
        sockets.add(inner);
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            inner.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), http.getAddress().getPort()));
            if (first == 5) {
                if (!socks(new DataInputStream(in), out)) {
                    return;
                }
            } else {
                inner.getOutputStream().write(first);
            }
            pool.execute(() -> pipe(in, inner));
            pipe(inner.getInputStream(), client);
        } catch (IOException ignored) {
        } finally {
            close(client);
            close(inner);
        }
    }

    /** SOCKS5 greeting and request (the version byte is read); whatever address is asked, this server answers. */
    private static boolean socks(DataInputStream in, OutputStream out) throws IOException {
        byte[] methods = new byte[in.readUnsignedByte()];
        in.readFully(methods);
        boolean noAuth = false;
        for (byte m : methods) {
            noAuth |= m == 0;
        }
        out.write(new byte[]{5, (byte) (noAuth ? 0 : 0xFF)});
        out.flush();
        if (!noAuth) {
            return false;
        }
        byte[] head = new byte[4]; // version, command, reserved, address type
        in.readFully(head);
        int len = head[3] == 1 ? 4 : head[3] == 4 ? 16 : head[3] == 3 ? in.readUnsignedByte() : -1;
        int reply = len < 0 ? 8 : head[1] != 1 ? 7 : 0;
        if (len >= 0) {
            in.readFully(new byte[len + 2]); // address and port: not used
        }
        out.write(new byte[]{5, (byte) reply, 0, 1, 127, 0, 0, 1, 0, 0});
        out.flush();
        return reply == 0;
    }

    private static void pipe(InputStream in, Socket to) {
        byte[] buf = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void close(Socket s) {
        sockets.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP ----

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        int code = 200;
        ObjectNode reply;
        try {
            String name = ex.getRequestURI().getPath().substring(API.length()).replaceAll("/+$", "");
            Map<String, String> p = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.toLowerCase().startsWith("multipart/form-data") && b.find()) {
                multipart(body, b.group(1), p, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            synchronized (this) {
                reply = handle(name, p, files, base, ex.getRequestHeaders().getFirst("token"));
            }
            if (reply == null) {
                code = 404;
                reply = reply(0, "接口不存在: " + name, "");
            }
        } catch (Fail f) {
            reply = reply(0, f.getMessage(), "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = reply(0, "服务器错误: " + e, "");
        }
        send(ex, code, "application/json; charset=utf-8", JSON.writeValueAsBytes(reply));
    }

    private void upload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/uploads/".length());
        File f = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private void download(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        String apk;
        synchronized (this) {
            apk = data.path("version").path("apk").asText();
        }
        if (!name.equals(apk)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive",
                ("stand-in update package " + apk + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            } else if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(pair, StandardCharsets.UTF_8), "");
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Upload> files) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), new Upload(fileName.group(1), content));
                } else {
                    p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the endpoints ----

    private ObjectNode handle(String name, Map<String, String> p, Map<String, Upload> files, String base, String token) {
        ObjectNode user = null;
        if (!OPEN.contains(name)) {
            JsonNode id = token == null || token.isEmpty() ? null : data.path("tokens").get(token);
            user = id == null ? null : find("users", u -> u.path("id").asText().equals(id.asText()));
            if (user == null) {
                return reply(99, EXPIRED, "");
            }
        }
        String uid = user == null ? null : user.path("id").asText();
        switch (name) {
            case "reg_send":
            case "find_password_send": {
                String phone = phone(p, "username");
                boolean known = userByPhone(phone) != null;
                if (name.equals("reg_send") && known) {
                    throw new Fail("该手机号已注册");
                }
                if (name.equals("find_password_send") && !known) {
                    throw new Fail("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return reply(1, "验证码已发送", "");
            }
            case "reg": {
                String phone = phone(p, "username");
                String password = password(p, "password");
                checkCode(phone, p);
                if (userByPhone(phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                ObjectNode u = array("users").addObject();
                int id = nextId("users");
                u.put("id", id);
                u.put("username", phone);
                u.put("password", password);
                u.put("equipment_id", String.valueOf(100000 + id));
                for (String f : TEXT_FIELDS) {
                    u.put(f, "");
                }
                u.put("nick", "司机" + phone.substring(phone.length() - 4));
                u.put("income", "0.00");
                u.put("can_withdraw", "0.00");
                u.put("driver_check", 0);
                u.put("car_check", 0);
                u.putNull("bank");
                codes.remove(phone);
                save();
                return reply(1, "注册成功", "");
            }
            case "login": {
                ObjectNode u = userByPhone(phone(p, "username"));
                String password = need(p, "password");
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                if (!u.path("password").asText().equals(password)) {
                    throw new Fail("密码错误");
                }
                String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                data.with("tokens").put(t, u.path("id").asInt());
                save();
                ObjectNode d = JSON.createObjectNode();
                d.put("token", t);
                d.put("equipment_id", u.path("equipment_id").asText());
                d.put("mobile", u.path("username").asText());
                return reply(1, "登录成功", d);
            }
            case "find_password": {
                String phone = phone(p, "username");
                String password = password(p, "password");
                ObjectNode u = userByPhone(phone);
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                checkCode(phone, p);
                u.put("password", password);
                codes.remove(phone);
                logout(u);
                save();
                return reply(1, "密码修改成功", "");
            }
            case "get_user_info":
                return reply(1, "获取成功", userInfo(user, base));
            case "edit_nick": {
                user.put("nick", need(p, "nick"));
                save();
                ObjectNode d = JSON.createObjectNode().put("nick", user.path("nick").asText());
                return reply(1, "修改成功", d);
            }
            case "edit_password": {
                String old = need(p, "old_password");
                String password = password(p, "new_password");
                if (!password.equals(p.get("new_re_password"))) {
                    throw new Fail("确认密码和新密码不一致");
                }
                if (!user.path("password").asText().equals(old)) {
                    throw new Fail("原密码错误");
                }
                user.put("password", password);
                logout(user);
                save();
                return reply(1, "密码修改成功，请重新登录", "");
            }
            case "edit_avatar": {
                user.put("avatar", store(files, "image", uid));
                save();
                return reply(1, "头像修改成功", JSON.createObjectNode().put("avatar", url(base, user.path("avatar").asText())));
            }
            case "driver_certify":
            case "car_certify": {
                boolean driver = name.equals("driver_certify");
                String check = driver ? "driver_check" : "car_check";
                if (user.path(check).asInt() == 1) {
                    throw new Fail("认证审核中，请勿重复提交");
                }
                if (user.path(check).asInt() == 2) {
                    throw new Fail("已认证通过，无需重复提交");
                }
                String[] text = driver ? new String[]{"true_name", "card_no", "card_start", "card_end"}
                        : new String[]{"car_true_name", "car_mobile", "car_no", "car_type"};
                String[] images = driver ? new String[]{"card_z", "card_f", "driver_z", "driver_f"}
                        : new String[]{"car_xingchezheng", "car_daolu", "car_run", "car_zige"};
                Map<String, String> values = new HashMap<>();
                for (String f : text) {
                    values.put(f, need(p, f));
                }
                if (!driver && !values.get("car_mobile").matches("1\\d{10}")) {
                    throw new Fail("请输入正确的手机号");
                }
                if (!driver && !contains(array("car_types"), values.get("car_type"))) {
                    throw new Fail("请选择车型");
                }
                for (String f : images) {
                    if (!files.containsKey(f)) {
                        throw new Fail("请上传照片: " + f);
                    }
                }
                for (String f : images) {
                    values.put(f, store(files, f, uid));
                }
                values.forEach(user::put);
                user.put(check, 1);
                save();
                return reply(1, "提交成功，请等待审核", JSON.createObjectNode().put(check, 1));
            }
            case "get_car_type":
                return reply(1, "获取成功", array("car_types"));
            case "bank_edit": {
                ObjectNode bank = JSON.createObjectNode();
                for (String f : BANK_FIELDS) {
                    bank.put(f, need(p, f));
                }
                if (!bank.path("bank_card_no").asText().matches("\\d{12,19}")) {
                    throw new Fail("请输入正确的银行卡号");
                }
                if (!bank.path("bank_card_mobile").asText().matches("1\\d{10}")) {
                    throw new Fail("请输入正确的预留手机号");
                }
                user.set("bank", bank);
                save();
                return reply(1, "保存成功", bank);
            }
            case "bank_card_show":
                if (!user.path("bank").isObject()) {
                    throw new Fail("未绑定银行卡");
                }
                return reply(1, "获取成功", user.get("bank"));
            case "user_money_list": {
                String month = p.getOrDefault("year_month", "");
                List<JsonNode> rows = list("money_log", r -> r.path("user_id").asText().equals(uid)
                        && r.path("create_at").asText().startsWith(month));
                rows.sort(Comparator.comparing((JsonNode r) -> r.path("create_at").asText())
                        .thenComparing(r -> r.path("id").asInt()).reversed());
                return reply(1, "获取成功", page(rows, p, base));
            }
            case "withdraw": {
                BigDecimal money;
                try {
                    money = new BigDecimal(need(p, "money")).setScale(2, RoundingMode.HALF_UP);
                } catch (NumberFormatException e) {
                    throw new Fail("请输入正确的提现金额");
                }
                if (money.signum() <= 0) {
                    throw new Fail("请输入正确的提现金额");
                }
                JsonNode bank = user.path("bank");
                if (!bank.isObject()) {
                    throw new Fail("请先绑定银行卡");
                }
                BigDecimal can = new BigDecimal(user.path("can_withdraw").asText("0"));
                if (money.compareTo(can) > 0) {
                    throw new Fail("可提现金额不足，当前可提现" + can.setScale(2, RoundingMode.HALF_UP) + "元");
                }
                String left = can.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
                user.put("can_withdraw", left);
                String card = bank.path("bank_card_no").asText();
                ObjectNode row = array("money_log").addObject();
                row.put("id", nextId("money_log"));
                row.put("user_id", uid);
                row.put("desc", "提现到" + bank.path("bank_name").asText() + "(尾号"
                        + card.substring(Math.max(0, card.length() - 4)) + ")");
                row.put("money", "-" + money.toPlainString());
                row.put("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                save();
                return reply(1, "提现申请已提交", JSON.createObjectNode().put("can_withdraw", left));
            }
            case "work_list":
            case "msg": {
                String key = name.equals("msg") ? "messages" : "tasks";
                List<JsonNode> rows = list(key, r -> r.path("user_id").asText().equals(uid));
                rows.sort(Comparator.comparing((JsonNode r) -> r.path("id").asInt()).reversed());
                return reply(1, "获取成功", page(rows, p, base));
            }
            case "work_show":
                return reply(1, "获取成功", task(task(need(p, "id"), uid), base));
            case "receipt": {
                ObjectNode t = task(need(p, "id"), uid);
                if (!"0".equals(t.path("status").asText())) {
                    throw new Fail("该任务已完成，无需上传回单");
                }
                t.put("receipt", store(files, "receipt", uid));
                t.put("status", "1");
                save();
                return reply(1, "回单上传成功", task(t, base));
            }
            case "version": {
                if (!"2".equals(p.get("type"))) {
                    throw new Fail("不支持的客户端类型");
                }
                JsonNode v = data.path("version");
                ObjectNode d = JSON.createObjectNode();
                d.put("version", v.path("version").asText());
                d.put("url", base + "/download/" + v.path("apk").asText());
                return reply(1, "获取成功", d);
            }
            default:
                return null;
        }
    }

    private static ObjectNode reply(int status, String msg, Object data) {
        ObjectNode r = JSON.createObjectNode();
        r.put("status", status);
        r.put("msg", msg);
        r.set("data", data instanceof JsonNode ? (JsonNode) data : JSON.valueToTree(data));
        return r;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("缺少参数: " + key);
        }
        return v.trim();
    }

    private static String phone(Map<String, String> p, String key) {
        String v = need(p, key);
        if (!v.matches("1\\d{10}")) {
            throw new Fail("请输入有效手机号");
        }
        return v;
    }

    private static String password(Map<String, String> p, String key) {
        String v = need(p, key);
        if (v.length() < 6 || v.length() > 12) {
            throw new Fail("请设置长度为6-12的密码");
        }
        return v;
    }

    private void checkCode(String phone, Map<String, String> p) {
        if (!need(p, "code").equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
    }

    private void logout(ObjectNode user) {
        for (Iterator<Map.Entry<String, JsonNode>> i = data.with("tokens").fields(); i.hasNext(); ) {
            if (i.next().getValue().asText().equals(user.path("id").asText())) {
                i.remove();
            }
        }
    }

    private ArrayNode array(String key) {
        JsonNode a = data.get(key);
        return a instanceof ArrayNode ? (ArrayNode) a : data.putArray(key);
    }

    private List<JsonNode> list(String key, Predicate<JsonNode> keep) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode n : array(key)) {
            if (keep.test(n)) {
                out.add(n);
            }
        }
        return out;
    }

    private ObjectNode find(String key, Predicate<JsonNode> keep) {
        List<JsonNode> l = list(key, keep);
        return l.isEmpty() ? null : (ObjectNode) l.get(0);
    }

    private ObjectNode userByPhone(String phone) {
        return find("users", u -> u.path("username").asText().equals(phone));
    }

    private ObjectNode task(String id, String uid) {
        ObjectNode t = find("tasks", r -> r.path("id").asText().equals(id) && r.path("user_id").asText().equals(uid));
        if (t == null) {
            throw new Fail("任务不存在");
        }
        return t;
    }

    private int nextId(String key) {
        int max = 0;
        for (JsonNode n : array(key)) {
            max = Math.max(max, n.path("id").asInt());
        }
        return max + 1;
    }

    private static boolean contains(ArrayNode a, String v) {
        for (JsonNode n : a) {
            if (n.asText().equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static ArrayNode page(List<JsonNode> rows, Map<String, String> p, String base) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        ArrayNode out = JSON.createArrayNode();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JsonNode r = rows.get(i);
            out.add(r.has("receipt") ? task((ObjectNode) r, base) : r);
        }
        return out;
    }

    private static String url(String base, String file) {
        return file.isEmpty() ? "" : base + "/uploads/" + file;
    }

    private static ObjectNode task(ObjectNode t, String base) {
        ObjectNode o = t.deepCopy();
        o.put("receipt", url(base, t.path("receipt").asText()));
        return o;
    }

    private static ObjectNode userInfo(ObjectNode u, String base) {
        ObjectNode o = u.deepCopy();
        o.remove("password");
        o.remove("bank");
        for (String f : IMAGE_FIELDS) {
            o.put(f, url(base, u.path(f).asText()));
        }
        o.put("bank_name", u.path("bank").path("bank_name").asText(""));
        return o;
    }

    /** Keeps the uploaded file part KEY in the files folder and returns its stored name. */
    private String store(Map<String, Upload> files, String key, String uid) {
        Upload u = files.get(key);
        if (u == null || u.bytes.length == 0) {
            throw new Fail("请上传照片: " + key);
        }
        Matcher ext = Pattern.compile("(\\.[A-Za-z0-9]{1,5})$").matcher(u.fileName);
        String name = key + "-" + uid + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE)
                + (ext.find() ? ext.group(1).toLowerCase() : ".jpg");
        try {
            Files.write(new File(filesDir, name).toPath(), u.bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return name;
    }

    private void save() {
        try {
            JSON.writerWithDefaultPrettyPrinter().writeValue(dataFile, data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every picture the state names but the files folder lacks (the sample's) is made as a plain coloured PNG. */
    private void placeholders() throws IOException {
        List<String> names = new ArrayList<>();
        for (JsonNode u : array("users")) {
            for (String f : IMAGE_FIELDS) {
                names.add(u.path(f).asText());
            }
        }
        for (JsonNode t : array("tasks")) {
            names.add(t.path("receipt").asText());
        }
        for (String n : names) {
            File f = new File(filesDir, n);
            if (!n.isEmpty() && !f.exists()) {
                BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
                int rgb = 0x808080 | (n.hashCode() & 0x7F7F7F);
                for (int x = 0; x < 160; x++) {
                    for (int y = 0; y < 100; y++) {
                        img.setRGB(x, y, x < 8 || y < 8 || x > 151 || y > 91 ? 0x404040 : rgb);
                    }
                }
                ImageIO.write(img, n.toLowerCase().endsWith(".png") ? "png" : "jpg", f);
            }
        }
    }
}
