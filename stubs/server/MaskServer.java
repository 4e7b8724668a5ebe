/*
 * Replacement for the app's backend (api.service.example, the maker's server, which can't be had here): a small
 * HTTP server on the JDK's com.sun.net.httpserver that answers every endpoint of the app's ApiService with real
 * logic over the in-memory Store, plus the upload store of the Qiniu stand-in and the message store of the IM
 * stand-in. Replies have the ApiResult shape {data, meta}. The SMS code of sendCode goes to the server log,
 * which is the SMS gateway here. Run: java server.MaskServer [port] (the start command does it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class MaskServer {
    /** Raised by an endpoint to answer with a failed meta. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int DIAMONDS_PER_UNLOCK = 10;
    private static final int VIP_DAILY_UNLOCKS = 10;

    public final Store store = new Store();
    public final ImService im = new ImService(this);
    private final HttpServer http;
    private final Random random = new Random();

    public MaskServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()); // one request at a time: the store isn't thread-safe
    }

    public static void main(String[] args) throws IOException {
        MaskServer server = new MaskServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("MaskServer listening on " + server.url());
    }

    public MaskServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    /** Serves one request holding this server's lock; tests take it to read or change the state between requests. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            if (path.equals("/upload")) {
                respond(exchange, 200, "application/json", GSON.toJson(upload(query, body)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject request = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject reply;
            try {
                reply = path.startsWith("/im/") ? ok(im.handle(path.substring(4), request), null)
                        : dispatch(path, request, query);
            } catch (ApiError e) {
                reply = fail(e.code, e.getMessage());
            }
            if (reply == null) {
                respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                // The seed's media are stored as paths under /files/; clients get them as full URLs.
                String json = GSON.toJson(reply).replace("\"/files/", "\"" + url() + "/files/");
                respond(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static JsonObject ok(JsonElement data, String nextUrl) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 0);
        meta.addProperty("hostname", "mask-server");
        meta.addProperty("error_message", "");
        meta.addProperty("success", true);
        int count = data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0;
        meta.addProperty("count", count);
        meta.addProperty("real_count", count);
        meta.addProperty("next_url", nextUrl == null ? "" : nextUrl);
        JsonObject reply = new JsonObject();
        reply.add("data", data == null ? new JsonObject() : data);
        reply.add("meta", meta);
        return reply;
    }

    static JsonObject fail(int code, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("hostname", "mask-server");
        meta.addProperty("error_message", message);
        meta.addProperty("success", false);
        JsonObject reply = new JsonObject();
        reply.add("data", JsonNull.INSTANCE);
        reply.add("meta", meta);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double number(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String me(JsonObject request) {
        String userId = store.sessions.get(str(request, "session_key"));
        if (userId == null) throw new ApiError(401, "登录已失效，请重新登录");
        return userId;
    }

    JsonObject user(String id) {
        JsonObject user = store.users.get(id);
        if (user == null) throw new ApiError(404, "用户不存在");
        return user;
    }

    boolean isVip(JsonObject user) {
        return integer(user, "vip_level", 0) > 0;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static String ago(String time) {
        try {
            long seconds = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime()) / 1000;
            if (seconds < 300) return "在线";
            if (seconds < 3600) return (seconds / 60) + "分钟前";
            if (seconds < 86400) return (seconds / 3600) + "小时前";
            return (seconds / 86400) + "天前";
        } catch (Exception e) {
            return "";
        }
    }

    private static int age(String birthday) {
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The user as the viewer sees it: derived fields, distance, relationship, the WeChat id only where unlocked. */
    JsonObject view(JsonObject user, String viewerId, double lat, double lon) {
        JsonObject v = user.deepCopy();
        String id = str(user, "id");
        boolean self = id.equals(viewerId);
        v.remove("phone_number");
        if (self) v.addProperty("phone_number", str(user, "phone_number"));
        v.addProperty("age", age(str(user, "birthday")));
        v.addProperty("birthday_f", age(str(user, "birthday")) + "岁");
        v.addProperty("city_f", str(user, "city_name"));
        v.addProperty("last_seen_on_f", ago(str(user, "last_seen_on")));
        if ((lat != 0 || lon != 0) && user.has("latitude")) {
            double d = distanceKm(lat, lon, number(user, "latitude"), number(user, "longitude"));
            v.addProperty("dst", d);
            v.addProperty("dstF", String.format(Locale.US, "%.1fkm", d));
        }
        v.addProperty("like_number", Store.setOf(store.likes, id).size());
        v.addProperty("received_like_number", (int) store.likes.values().stream().filter(s -> s.contains(id)).count());
        boolean liked = viewerId != null && Store.setOf(store.likes, viewerId).contains(id);
        v.addProperty("is_favorite", liked);
        v.addProperty("relationship", liked ? 1 : 0);
        String wx = str(user, "wx");
        v.addProperty("hidden_wx", wx.isEmpty() ? "" : wx.charAt(0) + "*****");
        if (!self && !store.unlockedWechats.contains(viewerId + ">" + id)) v.addProperty("wx", "");
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonElement media : user.getAsJsonArray("album")) {
            JsonObject m = media.getAsJsonObject();
            int type = integer(m, "url_type", 0);
            if (type == 0) images.add(str(m, "url"));
            if (type == 3) videos.add(str(m, "url"));
        }
        v.add("images", images);
        v.add("videos", videos);
        if (self) v.add("my_album", user.getAsJsonArray("album").deepCopy());
        v.add("received_estimate", estimateOf(id));
        return v;
    }

    JsonObject view(String id, String viewerId) {
        JsonObject viewer = viewerId == null ? null : store.users.get(viewerId);
        return view(user(id), viewerId, viewer == null ? 0 : number(viewer, "latitude"), viewer == null ? 0 : number(viewer, "longitude"));
    }

    JsonObject estimateOf(String userId) {
        JsonObject e = new JsonObject();
        List<JsonObject> received = store.estimates.stream().filter(x -> str(x, "user_id").equals(userId)).collect(Collectors.toList());
        for (String key : new String[]{"body_score", "face_score", "humour_score", "patient_score"}) {
            double sum = 0;
            for (JsonObject x : received) sum += number(x, key);
            e.addProperty(key, received.isEmpty() ? 0 : (float) (sum / received.size()));
        }
        e.addProperty("total", received.size());
        e.addProperty("updated_on", received.isEmpty() ? "" : str(received.get(received.size() - 1), "created_on"));
        return e;
    }

    JsonObject permission(String userId) {
        JsonObject user = user(userId);
        boolean vip = isVip(user);
        JsonObject p = new JsonObject();
        int remain = vip ? Math.max(0, VIP_DAILY_UNLOCKS - integer(user, "talk_used", 0)) : 0;
        p.addProperty("talk_remain", remain);
        p.addProperty("talk_total", vip ? VIP_DAILY_UNLOCKS : 0);
        p.addProperty("view_remain", vip ? VIP_DAILY_UNLOCKS : 0);
        p.addProperty("view_total", vip ? VIP_DAILY_UNLOCKS : 0);
        int wxRemain = vip ? Math.max(0, VIP_DAILY_UNLOCKS - integer(user, "wx_used", 0)) : 0;
        p.addProperty("wx_remain", wxRemain);
        p.addProperty("wx_total", vip ? VIP_DAILY_UNLOCKS : 0);
        return p;
    }

    /** One page of items: the cursor travels in the next_url's query, as the app's paging expects. */
    private <T extends JsonElement> JsonObject page(String path, Map<String, String> query, int limit, List<T> all, String key) {
        int offset = query.containsKey("cursor") ? Integer.parseInt(query.get("cursor")) : 0;
        int end = Math.min(all.size(), offset + limit);
        JsonArray items = new JsonArray();
        for (int i = offset; i < end; i++) items.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add(key, items);
        String next = end < all.size() ? url() + path + "?cursor=" + end : "";
        return ok(data, next);
    }

    private Predicate<JsonObject> visibleTo(String me) {
        Set<String> blocked = Store.setOf(store.blocks, me);
        return u -> {
            String id = str(u, "id");
            return !id.equals(me) && !blocked.contains(id) && !Store.setOf(store.blocks, id).contains(me)
                    && !(u.has("is_invisible") && u.get("is_invisible").getAsBoolean());
        };
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject dispatch(String path, JsonObject r, Map<String, String> q) {
        switch (path) {
            case "/api/v1/auth/sendCode": return sendCode(r);
            case "/api/v1/auth/phoneLogin": return phoneLogin(r);
            case "/api/v1/auth/phoneLoginUseUVerify": throw new ApiError(1002, "本机号码一键登录不可用，请使用验证码登录");
            case "/api/v1/auth/logout": store.sessions.remove(str(r, "session_key")); return ok(null, null);
            case "/api/v1/misc/config": return config();
            case "/api/v1/user/me": return me(r, true);
            case "/api/v1/user/update": return updateUser(r);
            case "/api/v1/user/addAlbum": return addAlbum(r);
            case "/api/v1/user/delAlbum": return deleteAlbum(r);
            case "/api/v1/user/syncGetuiCid": user(me(r)).addProperty("getui_cid", str(r, "cid")); return ok(null, null);
            case "/api/v2/index/nearby": return userList(path, r, q, 0);
            case "/api/v1/index/nearbyDist": return userList(path, r, q, 1);
            case "/api/v2/index/VIPUsers": return userList(path, r, q, 2);
            case "/api/v2/index/girlUsers": return userList(path, r, q, 3);
            case "/api/v3/index/newUsers": return userList(path, r, q, 4);
            case "/api/v1/friend/view": return viewUser(r, true);
            case "/api/v1/friend/viewBasic": return viewUser(r, false);
            case "/api/v1/friend/like": return likeUser(r);
            case "/api/v1/friend/block": Store.setOf(store.blocks, me(r)).add(user(str(r, "user_id")).get("id").getAsString()); return ok(null, null);
            case "/api/v1/friend/unblock": Store.setOf(store.blocks, me(r)).remove(str(r, "user_id")); return ok(null, null);
            case "/api/v1/friend/likeList": return relationList(path, r, q, false, u -> Store.setOf(store.likes, me(r)).contains(str(u, "id")));
            case "/api/v1/friend/likeMeList": return relationList(path, r, q, true, u -> Store.setOf(store.likes, str(u, "id")).contains(me(r)));
            case "/api/v1/friend/blackList": return relationList(path, r, q, false, u -> Store.setOf(store.blocks, me(r)).contains(str(u, "id")));
            case "/api/v1/friend/visitList": return visitList(path, r, q);
            case "/api/v1/friend/estimate": return estimate(r);
            case "/api/v1/friend/estimateList": return estimateList(path, r, q);
            case "/api/v2/friend/canTalk": return canTalk(r);
            case "/api/v1/friend/buyTalkChance": return unlock(r, store.unlockedTalks, "talk_used");
            case "/api/v2/friend/getWechat": return unlock(r, store.unlockedWechats, "wx_used");
            case "/api/v1/friend/viewMedia": return viewMedia(r);
            case "/api/v1/friend/sayHi": return sayHi(r);
            case "/api/v1/friend/sayHiList": return sayHiList(path, r, q);
            case "/api/v1/misc/notify": return notify(r);
            case "/api/v1/misc/confirmNotify": store.confirmedNotifies.add(me(r) + "-" + str(r, "notify_id")); return ok(null, null);
            case "/api/v1/misc/feedback": return feedback(r);
            case "/api/v1/misc/fixWechat": return fixWechat(r);
            case "/api/v1/misc/getSharedLink": return sharedLink(r);
            case "/api/v1/misc/getCertFeedBack": me(r); return ok(new JsonObject(), null);
            case "/api/v1/misc/addContact": store.contacts.put(me(r), str(r, "data")); return ok(null, null);
            case "/api/v1/qiniu/getUploadToken": return uploadToken(r);
            case "/api/v1/im/timSign": return timSign(r);
            case "/api/v2/misc/detectAuth": return detectAuth(r);
            case "/api/v2/misc/getDetectInfo": return detectInfo(r);
            case "/api/v1/moment/add": return addMoment(r);
            case "/api/v1/moment/search": return searchMoments(path, r, q);
            case "/api/v1/moment/my": return momentsOf(path, r, q, me(r));
            case "/api/v1/moment/user": return momentsOf(path, r, q, str(r, "obj_id"));
            case "/api/v1/moment/like": return likeMoment(r);
            case "/api/v1/moment/delete": return deleteMoment(r);
            case "/api/v1/order/diamondProducts": return products(r, "diamondProducts", 1);
            case "/api/v1/order/products": return products(r, "vipProducts", 2);
            case "/api/v1/order/create": return createOrder(r);
            default: return null;
        }
    }

    private JsonObject sendCode(JsonObject r) {
        String number = str(r, "number");
        if (!number.matches("1\\d{10}")) throw new ApiError(1000, "手机号格式不正确");
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        store.smsCodes.put(str(r, "calling_code") + number, code);
        store.log("SMS to +" + str(r, "calling_code") + " " + number + ": 验证码 " + code);
        return ok(null, null);
    }

    private JsonObject phoneLogin(JsonObject r) {
        String number = str(r, "number");
        String expected = store.smsCodes.get(str(r, "calling_code") + number);
        if (expected == null || !expected.equals(str(r, "code"))) throw new ApiError(1001, "验证码错误");
        store.smsCodes.remove(str(r, "calling_code") + number);
        JsonObject user = store.users.values().stream().filter(u -> str(u, "phone_number").equals(number)).findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", store.nextUserId());
            user.addProperty("phone_number", number);
            user.addProperty("username", "");
            user.addProperty("gender", 0);
            user.addProperty("birthday", "");
            user.addProperty("job", "");
            user.addProperty("created_on", Store.now());
            user.addProperty("vip_level", 0);
            user.addProperty("cert_level", 0);
            user.addProperty("diamond", 0);
            user.add("tags", new JsonArray());
            user.add("album", new JsonArray());
            store.users.put(str(user, "id"), user);
        }
        user.addProperty("last_seen_on", Store.now());
        String session = UUID.randomUUID().toString();
        store.sessions.put(session, str(user, "id"));
        JsonObject data = new JsonObject();
        data.add("me", view(str(user, "id"), str(user, "id")));
        data.addProperty("session_key", session);
        return ok(data, null);
    }

    private JsonObject config() {
        JsonObject data = new JsonObject();
        JsonArray cities = store.seed.getAsJsonArray("cities").deepCopy();
        data.add("city", cities);
        JsonArray hot = new JsonArray();
        for (JsonElement code : store.seed.getAsJsonArray("hotCities")) hot.add(store.city(code.getAsString()));
        data.add("hotCity", hot);
        data.add("women_jobs", store.seed.get("womenJobs"));
        data.add("man_jobs", store.seed.get("manJobs"));
        JsonArray admins = new JsonArray();
        admins.add(str(store.seed, "helperAccount"));
        data.add("white_admin_list", admins);
        data.addProperty("chat_warning", str(store.seed, "chatWarning"));
        data.add("upgrade", store.upgrade);
        data.addProperty("showMoment", true);
        data.addProperty("can_msg_withdraw", false);
        data.addProperty("privacy_vip_only", false);
        data.addProperty("invisible_vip_only", true);
        data.addProperty("moment_nearby_first", false);
        data.addProperty("show_im_read", true);
        data.addProperty("app_in_review", false);
        data.addProperty("show_woman_list", true);
        data.addProperty("showInvisibleBtn", true);
        data.addProperty("invisibleBtnTip", "隐身后其他人将看不到你");
        data.addProperty("helperAccount", str(store.seed, "helperAccount"));
        data.addProperty("helperTip", str(store.seed, "helperTip"));
        return ok(data, null);
    }

    private JsonObject me(JsonObject r, boolean withSession) {
        String me = me(r);
        user(me).addProperty("last_seen_on", Store.now());
        JsonObject data = new JsonObject();
        data.add("me", view(me, me));
        data.addProperty("session_key", str(r, "session_key"));
        return ok(data, null);
    }

    private JsonObject updateUser(JsonObject r) {
        String me = me(r);
        JsonObject user = user(me);
        for (String key : new String[]{"username", "avatar_url", "job", "wx", "desc", "birthday"}) {
            if (r.has(key) && !r.get(key).isJsonNull()) user.addProperty(key, str(r, key));
        }
        for (String key : new String[]{"height", "weight", "gender"}) {
            if (r.has(key) && !r.get(key).isJsonNull()) user.addProperty(key, integer(r, key, 0));
        }
        for (String key : new String[]{"is_hidden", "is_protect", "is_invisible", "is_sms_notify"}) {
            if (r.has(key) && !r.get(key).isJsonNull()) {
                boolean value = r.get(key).getAsBoolean();
                if (key.equals("is_invisible") && value && !isVip(user)) throw new ApiError(1003, "隐身功能仅限VIP");
                user.addProperty(key, value);
            }
        }
        if (r.has("invite") && !r.get("invite").isJsonNull()) user.addProperty("invite", str(r, "invite"));
        return ok(view(me, me), null);
    }

    private JsonObject addAlbum(JsonObject r) {
        String me = me(r);
        JsonObject media = new JsonObject();
        media.addProperty("url", str(r, "url"));
        media.addProperty("url_type", integer(r, "url_type", 0));
        JsonObject item = store.newMedia(media);
        user(me).getAsJsonArray("album").add(item);
        return ok(item, null);
    }

    private JsonObject deleteAlbum(JsonObject r) {
        JsonArray album = user(me(r)).getAsJsonArray("album");
        for (int i = 0; i < album.size(); i++) {
            if (str(album.get(i).getAsJsonObject(), "id").equals(str(r, "media_id"))) {
                album.remove(i);
                return ok(null, null);
            }
        }
        throw new ApiError(404, "照片不存在");
    }

    /** Home lists: 0 nearby (latest seen), 1 by distance, 2 VIP men, 3 women, 4 newest; the city filter applies to all. */
    private JsonObject userList(String path, JsonObject r, Map<String, String> q, int type) {
        String me = me(r);
        JsonObject viewer = user(me);
        double lat = number(r, "latitude");
        double lon = number(r, "longitude");
        if (lat != 0 || lon != 0) {
            viewer.addProperty("latitude", lat);
            viewer.addProperty("longitude", lon);
        }
        String city = str(r, "city_id");
        int myGender = integer(viewer, "gender", 0);
        List<JsonObject> all = store.users.values().stream()
                .filter(visibleTo(me))
                .filter(u -> city.isEmpty() || city.equals("0") || city.equals(str(u, "city")))
                .filter(u -> {
                    int gender = integer(u, "gender", 0);
                    if (type == 2) return gender == 1 && isVip(u);
                    if (type == 3) return gender == 2;
                    return myGender == 0 || gender == 3 - myGender;
                })
                .collect(Collectors.toList());
        Comparator<JsonObject> order;
        if (type == 1) {
            order = Comparator.comparingDouble(u -> distanceKm(lat, lon, number(u, "latitude"), number(u, "longitude")));
        } else if (type == 4) {
            order = Comparator.comparing((JsonObject u) -> str(u, "created_on")).reversed();
        } else {
            order = Comparator.comparing((JsonObject u) -> str(u, "last_seen_on")).reversed();
        }
        List<JsonObject> views = all.stream().sorted(order).map(u -> view(u, me, lat, lon)).collect(Collectors.toList());
        return page(path, q, integer(r, "limit", 20), views, "users");
    }

    private JsonObject viewUser(JsonObject r, boolean visit) {
        String me = me(r);
        String id = str(r, "user_id");
        user(id);
        if (visit && !id.equals(me)) {
            Set<String> visitors = Store.setOf(store.visits, id);
            visitors.remove(me);
            visitors.add(me);
        }
        JsonObject data = new JsonObject();
        data.add("user", view(id, me));
        data.add("permission", permission(me));
        return ok(data, null);
    }

    /** Toggles: a like on a liked user takes it back. */
    private JsonObject likeUser(JsonObject r) {
        String me = me(r);
        String id = str(user(str(r, "user_id")), "id");
        Set<String> liked = Store.setOf(store.likes, me);
        if (!liked.remove(id)) liked.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("is_favorite", liked.contains(id));
        return ok(data, null);
    }

    /** Pairs of users: user is the one acted on and from_user the one acting (the other user when incoming). */
    private JsonObject relationList(String path, JsonObject r, Map<String, String> q, boolean incoming, Predicate<JsonObject> filter) {
        String me = me(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (str(u, "id").equals(me) || !filter.test(u)) continue;
            JsonObject item = new JsonObject();
            item.add("user", view(incoming ? me : str(u, "id"), me));
            item.add("from_user", view(incoming ? str(u, "id") : me, me));
            items.add(item);
        }
        return page(path, q, integer(r, "limit", 20), items, "users");
    }

    private JsonObject visitList(String path, JsonObject r, Map<String, String> q) {
        String me = me(r);
        List<String> visitors = new ArrayList<>(Store.setOf(store.visits, me));
        java.util.Collections.reverse(visitors);
        List<JsonObject> items = visitors.stream().map(id -> view(id, me)).collect(Collectors.toList());
        return page(path, q, 20, items, "users");
    }

    private JsonObject estimate(JsonObject r) {
        String me = me(r);
        String id = str(user(str(r, "user_id")), "id");
        if (id.equals(me)) throw new ApiError(1004, "不能评价自己");
        JsonObject e = new JsonObject();
        e.addProperty("user_id", id);
        e.addProperty("from_id", me);
        for (String key : new String[]{"body_score", "face_score", "humour_score", "patient_score"}) {
            int score = integer(r, key, 0);
            if (score < 1 || score > 5) throw new ApiError(1005, "请完成所有评分");
            e.addProperty(key, score);
        }
        e.addProperty("created_on", Store.now());
        store.estimates.removeIf(x -> str(x, "user_id").equals(id) && str(x, "from_id").equals(me));
        store.estimates.add(e);
        return ok(estimateOf(id), null);
    }

    private JsonObject estimateList(String path, JsonObject r, Map<String, String> q) {
        String me = me(r);
        List<JsonObject> items = new ArrayList<>();
        for (int i = store.estimates.size() - 1; i >= 0; i--) {
            JsonObject x = store.estimates.get(i);
            if (!str(x, "user_id").equals(me)) continue;
            JsonObject e = new JsonObject();
            for (String key : new String[]{"body_score", "face_score", "humour_score", "patient_score"}) e.add(key, x.get(key));
            e.addProperty("total", 1);
            e.addProperty("updated_on", str(x, "created_on"));
            e.add("to_user", view(str(x, "from_id"), me));
            items.add(e);
        }
        return page(path, q, 20, items, "users");
    }

    /** Women, VIPs with chances left, and pairs already unlocked or already talking may chat. */
    boolean mayTalk(String me, String peer) {
        JsonObject user = user(me);
        if (integer(user, "gender", 0) == 2) return true;
        if (store.unlockedTalks.contains(me + ">" + peer)) return true;
        return store.messages.stream().anyMatch(m -> str(m, "from").equals(peer) && str(m, "to").equals(me));
    }

    private JsonObject canTalk(JsonObject r) {
        String me = me(r);
        String peer = str(user(str(r, "user_id")), "id");
        JsonObject data = new JsonObject();
        data.addProperty("canTalk", mayTalk(me, peer));
        data.add("permission", permission(me));
        return ok(data, null);
    }

    /** Unlocks the chat or the WeChat id with diamonds, or with one of the VIP's daily chances. */
    private JsonObject unlock(JsonObject r, Set<String> unlocked, String counter) {
        String me = me(r);
        JsonObject user = user(me);
        JsonObject peer = user(str(r, "user_id"));
        String pair = me + ">" + str(peer, "id");
        if (!unlocked.contains(pair)) {
            if ("1".equals(str(r, "use_diamond")) || "true".equals(str(r, "use_diamond"))) {
                int diamonds = integer(user, "diamond", 0);
                if (diamonds < DIAMONDS_PER_UNLOCK) throw new ApiError(1006, "钻石不足，请先充值");
                user.addProperty("diamond", diamonds - DIAMONDS_PER_UNLOCK);
            } else {
                if (!isVip(user)) throw new ApiError(1007, "开通VIP即可解锁");
                int used = integer(user, counter, 0);
                if (used >= VIP_DAILY_UNLOCKS) throw new ApiError(1008, "今日解锁次数已用完");
                user.addProperty(counter, used + 1);
            }
            unlocked.add(pair);
        }
        JsonObject data = new JsonObject();
        data.addProperty("wx", unlocked == store.unlockedWechats ? str(peer, "wx") : "");
        data.addProperty("diamond", integer(user, "diamond", 0));
        return ok(data, null);
    }

    /** Burn after reading: a private medium can be viewed once per viewer. */
    private JsonObject viewMedia(JsonObject r) {
        String me = me(r);
        String mediaId = str(r, "media_id");
        JsonObject found = null;
        for (JsonObject u : store.users.values()) {
            for (JsonElement m : u.getAsJsonArray("album")) {
                if (str(m.getAsJsonObject(), "id").equals(mediaId)) found = m.getAsJsonObject();
            }
        }
        if (found == null) throw new ApiError(404, "照片不存在");
        if (!store.viewedMedia.add(me + ">" + mediaId)) throw new ApiError(1009, "已焚毁");
        return ok(found, null);
    }

    private JsonObject sayHi(JsonObject r) {
        String me = me(r);
        boolean send = r.has("notify") && r.get("notify").getAsBoolean();
        if (send && r.has("user_ids")) {
            for (JsonElement id : r.getAsJsonArray("user_ids")) {
                JsonObject hi = new JsonObject();
                hi.addProperty("id", store.nextId());
                hi.addProperty("from_id", me);
                hi.addProperty("to_id", id.getAsString());
                hi.addProperty("content", "你好，很高兴认识你");
                hi.addProperty("created_on", Store.now());
                hi.addProperty("status", 0);
                store.sayHis.add(hi);
                im.deliver(me, id.getAsString(), ImService.text(str(hi, "content")));
            }
        }
        store.confirmedNotifies.add(me + "-" + str(store.seed.getAsJsonObject("notify"), "id"));
        JsonObject data = new JsonObject();
        data.add("lastVisit", JsonNull.INSTANCE);
        data.add("notify", JsonNull.INSTANCE);
        data.addProperty("type", 0);
        return ok(data, null);
    }

    private JsonObject sayHiList(String path, JsonObject r, Map<String, String> q) {
        String me = me(r);
        List<JsonObject> items = new ArrayList<>();
        for (int i = store.sayHis.size() - 1; i >= 0; i--) {
            JsonObject hi = store.sayHis.get(i);
            if (!str(hi, "from_id").equals(me)) continue;
            JsonObject item = new JsonObject();
            item.add("id", hi.get("id"));
            item.add("content", hi.get("content"));
            item.add("created_on", hi.get("created_on"));
            item.add("status", hi.get("status"));
            item.add("to_user", view(str(hi, "to_id"), me));
            items.add(item);
        }
        return page(path, q, integer(r, "limit", 20), items, "users");
    }

    /** Once a day until answered: the recommended users of the other gender to say hi to, and the last visitor. */
    private JsonObject notify(JsonObject r) {
        String me = me(r);
        JsonObject data = new JsonObject();
        List<String> visitors = new ArrayList<>(Store.setOf(store.visits, me));
        if (!visitors.isEmpty()) {
            JsonObject visitor = user(visitors.get(visitors.size() - 1));
            JsonObject visit = new JsonObject();
            visit.addProperty("avatar", str(visitor, "avatar_url"));
            visit.addProperty("lastSeenOn", str(visitor, "last_seen_on"));
            visit.addProperty("last_seen_on_f", ago(str(visitor, "last_seen_on")));
            visit.addProperty("unReadCnt", visitors.size());
            visit.addProperty("userTip", str(visitor, "username") + " 看过你");
            visit.addProperty("username", str(visitor, "username"));
            data.add("lastVisit", visit);
        } else {
            data.add("lastVisit", JsonNull.INSTANCE);
        }
        JsonObject seedNotify = store.seed.getAsJsonObject("notify");
        if (!store.confirmedNotifies.contains(me + "-" + str(seedNotify, "id"))) {
            int myGender = integer(user(me), "gender", 0);
            JsonArray users = new JsonArray();
            store.users.values().stream().filter(visibleTo(me))
                    .filter(u -> myGender == 0 || integer(u, "gender", 0) == 3 - myGender)
                    .limit(6).forEach(u -> users.add(view(str(u, "id"), me)));
            JsonObject n = seedNotify.deepCopy();
            n.add("users", users);
            data.add("notify", n);
            data.addProperty("type", 1);
        } else {
            data.add("notify", JsonNull.INSTANCE);
            data.addProperty("type", 0);
        }
        return ok(data, null);
    }

    private JsonObject feedback(JsonObject r) {
        JsonObject f = r.deepCopy();
        f.remove("session_key");
        f.addProperty("from_id", me(r));
        f.addProperty("created_on", Store.now());
        if (str(f, "desc").isEmpty() && !f.has("report_type")) throw new ApiError(1010, "请填写反馈内容");
        store.feedbacks.add(f);
        return ok(null, null);
    }

    private JsonObject fixWechat(JsonObject r) {
        JsonObject user = user(me(r));
        if (str(r, "wx").isEmpty()) throw new ApiError(1011, "请输入微信号");
        user.addProperty("wx", str(r, "wx"));
        user.addProperty("wx_img", str(r, "img"));
        return ok(null, null);
    }

    private JsonObject sharedLink(JsonObject r) {
        String me = me(r);
        JsonObject data = new JsonObject();
        data.addProperty("icon", url() + "/files/seed/share.png");
        data.addProperty("link", url() + "/invite?uid=" + me);
        return ok(data, null);
    }

    private String sign(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(("mask-secret:" + value).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 24);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject uploadToken(JsonObject r) {
        String me = me(r);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "mask");
        policy.addProperty("user", me);
        policy.addProperty("uploadUrl", url() + "/upload");
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("token", "mask:" + sign(encoded) + ":" + encoded);
        data.addProperty("host", url() + "/files");
        return ok(data, null);
    }

    /** The Qiniu stand-in's upload: the token must be one this server signed; the file is kept under its key or hash. */
    private JsonObject upload(Map<String, String> q, byte[] body) {
        String[] parts = q.getOrDefault("token", "").split(":");
        JsonObject reply = new JsonObject();
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) {
            reply.addProperty("error", "bad token");
            return reply;
        }
        String hash;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) sb.append(String.format("%02x", b));
            hash = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String key = q.containsKey("key") && !q.get("key").isEmpty() ? q.get("key") : hash;
        store.files.put(key, body);
        store.files.put(hash, body);
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        return reply;
    }

    private void serveFile(HttpExchange exchange, String key) throws IOException {
        byte[] bytes = store.files.get(key);
        if (bytes == null && key.startsWith("seed/")) bytes = Placeholder.png(key);
        if (bytes == null) {
            respond(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        respond(exchange, 200, key.endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
    }

    String timSign(String userId) {
        return sign("tim:" + userId);
    }

    private JsonObject timSign(JsonObject r) {
        JsonObject data = new JsonObject();
        data.addProperty("sign", timSign(me(r)));
        return ok(data, null);
    }

    /** Face verification: an order for the avatar; getDetectInfo on that order certifies the user. */
    private JsonObject detectAuth(JsonObject r) {
        String me = me(r);
        if (str(r, "img_data").isEmpty()) throw new ApiError(1012, "请先上传头像");
        String order = "face" + store.nextId();
        user(me).addProperty("face_order", order);
        JsonObject data = new JsonObject();
        data.addProperty("faceId", "fid" + order);
        data.addProperty("licence", "stand-in");
        data.addProperty("nonce", sign(order).substring(0, 16));
        data.addProperty("orderNo", order);
        data.addProperty("sign", sign(me + order));
        data.addProperty("sourcePhotoType", "2");
        data.addProperty("userId", me);
        data.addProperty("version", "1.0.0");
        data.addProperty("webankAppId", "stand-in");
        return ok(data, null);
    }

    private JsonObject detectInfo(JsonObject r) {
        JsonObject user = user(me(r));
        String order = str(r, "order_no");
        if (!order.equals(str(user, "face_order")) || !sign(order).substring(0, 16).equals(str(r, "nonce"))) {
            throw new ApiError(1013, "认证失败");
        }
        user.addProperty("cert_level", 2);
        return ok(null, null);
    }

    private JsonObject momentView(JsonObject m, String me, double lat, double lon) {
        JsonObject v = new JsonObject();
        v.addProperty("id", integer(m, "id", 0));
        v.addProperty("user_id", integer(m, "user_id", 0));
        v.add("user", view(str(m, "user_id"), me));
        v.addProperty("text", str(m, "text"));
        v.addProperty("loc_desc", str(m, "loc_desc"));
        v.addProperty("city_id", integer(m, "city_id", 0));
        Set<String> likers = momentLikesOf(integer(m, "id", 0));
        v.addProperty("is_favorite", likers.contains(me));
        v.addProperty("received_like_number", likers.size());
        if (lat != 0 || lon != 0) {
            double d = distanceKm(lat, lon, number(m, "latitude"), number(m, "longitude"));
            v.addProperty("dst", d);
            v.addProperty("dstF", String.format(Locale.US, "%.1fkm", d));
        }
        v.addProperty("created_on", str(m, "created_on"));
        v.addProperty("created_on_f", ago(str(m, "created_on")));
        v.add("album", m.getAsJsonArray("album").deepCopy());
        return v;
    }

    private Set<String> momentLikesOf(int id) {
        return store.momentLikes.computeIfAbsent(id, k -> new java.util.LinkedHashSet<>());
    }

    private JsonObject addMoment(JsonObject r) {
        String me = me(r);
        JsonObject user = user(me);
        if (str(r, "text").trim().isEmpty() && (!r.has("imgs") || r.getAsJsonArray("imgs").size() == 0)) {
            throw new ApiError(1014, "请输入内容");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId());
        m.addProperty("user_id", me);
        m.addProperty("text", str(r, "text"));
        m.addProperty("loc_desc", str(r, "loc_desc"));
        m.addProperty("city_id", str(user, "city"));
        m.addProperty("latitude", number(user, "latitude"));
        m.addProperty("longitude", number(user, "longitude"));
        m.addProperty("created_on", Store.now());
        JsonArray album = new JsonArray();
        if (r.has("imgs")) for (JsonElement img : r.getAsJsonArray("imgs")) album.add(store.newMedia(img.getAsJsonObject()));
        m.add("album", album);
        store.moments.add(0, m);
        return ok(null, null);
    }

    private JsonObject searchMoments(String path, JsonObject r, Map<String, String> q) {
        String me = me(r);
        String city = str(r, "city_id");
        String userId = str(r, "user_id");
        double lat = number(r, "latitude");
        double lon = number(r, "longitude");
        Set<String> blocked = Store.setOf(store.blocks, me);
        List<JsonObject> found = store.moments.stream()
                .filter(m -> !blocked.contains(str(m, "user_id")))
                .filter(m -> city.isEmpty() || city.equals("0") || city.equals(str(m, "city_id")))
                .filter(m -> userId.isEmpty() || userId.equals(str(m, "user_id")))
                .collect(Collectors.toList());
        if (lat != 0 || lon != 0) {
            found.sort(Comparator.comparingDouble(m -> distanceKm(lat, lon, number(m, "latitude"), number(m, "longitude"))));
        }
        List<JsonObject> views = found.stream().map(m -> momentView(m, me, lat, lon)).collect(Collectors.toList());
        return page(path, q, 20, views, "moments");
    }

    private JsonObject momentsOf(String path, JsonObject r, Map<String, String> q, String userId) {
        String me = me(r);
        List<JsonObject> views = store.moments.stream().filter(m -> str(m, "user_id").equals(userId))
                .map(m -> momentView(m, me, 0, 0)).collect(Collectors.toList());
        return page(path, q, 20, views, "moments");
    }

    private JsonObject findMoment(String id) {
        return store.moments.stream().filter(m -> str(m, "id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, "动态不存在"));
    }

    private JsonObject likeMoment(JsonObject r) {
        String me = me(r);
        JsonObject m = findMoment(str(r, "obj_id"));
        Set<String> likers = momentLikesOf(integer(m, "id", 0));
        if (!likers.remove(me)) likers.add(me);
        JsonObject data = new JsonObject();
        data.addProperty("is_favorite", likers.contains(me));
        data.addProperty("received_like_number", likers.size());
        return ok(data, null);
    }

    private JsonObject deleteMoment(JsonObject r) {
        String me = me(r);
        JsonObject m = findMoment(str(r, "obj_id"));
        if (!str(m, "user_id").equals(me)) throw new ApiError(403, "只能删除自己的动态");
        store.moments.remove(m);
        return ok(null, null);
    }

    private JsonObject products(JsonObject r, String key, int type) {
        me(r);
        JsonObject data = new JsonObject();
        JsonArray products = store.seed.getAsJsonArray(key).deepCopy();
        data.addProperty("default", 0); // the position of the product picked at first
        data.add("products", products);
        data.addProperty("type", type);
        JsonArray payList = new JsonArray(); // the pay buttons shown: 0 Alipay, 1 WeChat
        payList.add(0);
        payList.add(1);
        data.add("pay_list", payList);
        return ok(data, null);
    }

    /** Orders are created unpaid; nothing here marks one paid (the pay stand-ins never confirm a payment). */
    private JsonObject createOrder(JsonObject r) {
        String me = me(r);
        String type = str(r, "product_type");
        String channel = str(r, "pay_channel");
        JsonObject product = null;
        for (String key : new String[]{"diamondProducts", "vipProducts"}) {
            for (JsonElement p : store.seed.getAsJsonArray(key)) {
                if (str(p.getAsJsonObject(), "id").equals(str(r, "product_id"))) product = p.getAsJsonObject();
            }
        }
        if (product == null) throw new ApiError(404, "商品不存在");
        if (!channel.equals("1") && !channel.equals("4")) throw new ApiError(1015, "不支持的支付方式");
        JsonObject order = new JsonObject();
        String id = "M" + System.currentTimeMillis() + store.nextId();
        order.addProperty("id", id);
        order.addProperty("pay_channel", channel);
        order.addProperty("price", str(product, "price"));
        order.addProperty("product_type", type);
        order.addProperty("product_id", str(product, "id"));
        order.addProperty("status", "0");
        order.addProperty("created_on", Store.now());
        order.addProperty("updated_on", Store.now());
        order.addProperty("user_id", me);
        if (channel.equals("1")) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "wx_stand_in");
            req.addProperty("partnerid", "1900000109");
            req.addProperty("prepayid", "wx" + id);
            req.addProperty("noncestr", sign(id).substring(0, 16));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("sign", sign("wx" + id));
            order.addProperty("pay_info", req.toString());
        } else {
            order.addProperty("pay_info", "app_id=stand-in&out_trade_no=" + id + "&total_amount=" + str(product, "price")
                    + "&sign=" + sign(id));
        }
        store.orders.add(order);
        JsonObject data = new JsonObject();
        data.add("order", order);
        return ok(data, null);
    }
}
