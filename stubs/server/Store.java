/*
 * Replacement for the app's backend (api.service.example, the maker's server, which can't be had here): the
 * in-memory state of the replacement server, seeded from seed.json beside this file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {
    public final JsonObject seed;
    /** Users by id; each is a JSON object with the fields the app's UserEntity reads, plus location. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<JsonObject> moments = new ArrayList<>();
    /** liker id -> liked ids */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** blocker id -> blocked ids */
    public final Map<String, Set<String>> blocks = new HashMap<>();
    /** visited id -> visitors, latest last */
    public final Map<String, Set<String>> visits = new HashMap<>();
    /** "from>to" pairs whose chat is unlocked */
    public final Set<String> unlockedTalks = new LinkedHashSet<>();
    public final Set<String> unlockedWechats = new LinkedHashSet<>();
    /** moment id -> user ids that liked it */
    public final Map<Integer, Set<String>> momentLikes = new HashMap<>();
    public final List<JsonObject> estimates = new ArrayList<>();
    public final List<JsonObject> sayHis = new ArrayList<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Set<String> confirmedNotifies = new LinkedHashSet<>();
    public final Set<String> viewedMedia = new LinkedHashSet<>();
    public final Map<String, String> contacts = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    /** IM: every message kept on the server, in order */
    public final List<JsonObject> messages = new ArrayList<>();
    public final Map<String, String> drafts = new HashMap<>();
    public final Set<String> deletedConversations = new LinkedHashSet<>();
    public JsonObject upgrade;
    private int nextUserId = 30001;
    private int nextId = 1;

    public Store() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            JsonArray album = new JsonArray();
            for (JsonElement media : user.getAsJsonArray("album")) album.add(newMedia(media.getAsJsonObject()));
            user.add("album", album);
            users.put(user.get("id").getAsString(), user);
        }
        for (JsonElement element : seed.getAsJsonArray("moments")) {
            JsonObject moment = element.getAsJsonObject().deepCopy();
            JsonArray album = new JsonArray();
            for (JsonElement media : moment.getAsJsonArray("album")) album.add(newMedia(media.getAsJsonObject()));
            moment.add("album", album);
            moment.addProperty("id", nextId++);
            moments.add(moment);
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized String nextUserId() {
        return String.valueOf(nextUserId++);
    }

    /** An album item: id, url, cover (the url itself for images), the burn-after-reading tip. */
    public JsonObject newMedia(JsonObject media) {
        JsonObject item = new JsonObject();
        String url = media.get("url").getAsString();
        int type = media.has("url_type") ? media.get("url_type").getAsInt() : 0;
        item.addProperty("id", (long) nextId());
        item.addProperty("url", url);
        item.addProperty("url_type", type);
        String cover = media.has("cover_img") && !media.get("cover_img").isJsonNull() && !media.get("cover_img").getAsString().isEmpty()
                ? media.get("cover_img").getAsString() : url;
        item.addProperty("cover_img", cover);
        item.addProperty("left_tip", type == 2 || type == 5 ? "阅后即焚" : "");
        return item;
    }

    public JsonObject city(String code) {
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("cityCode").getAsString().equals(code)) return city.getAsJsonObject();
        }
        return null;
    }

    public static Set<String> setOf(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }
}
