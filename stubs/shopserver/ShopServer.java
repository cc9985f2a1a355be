/*
 * Stands in for the points-shop server, which can't be had here. It answers the app's calls under
 * /Api on 127.0.0.1 and a free port, in the JSON that BaseResult and the models read, from the
 * seed data in stubs/shop-data.json (loaded fresh for each server), and serves stubs/images/.
 * Login checks the password and sets a session cookie; every /shop call needs that cookie.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopServer extends NanoHTTPD {
    private static final int PAGE_SIZE = 6;
    private static final Path DIR = Paths.get("stubs");

    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();

    public ShopServer() throws IOException {
        super("127.0.0.1", 0);
        data = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("shop-data.json")), StandardCharsets.UTF_8));
        start();
    }

    /** The address that the app's outer (or inner) network setting takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        String path = session.getUri();
        try {
            if (path.startsWith("/images/")) {
                Path file = DIR.resolve("images").resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    byte[] png = Files.readAllBytes(file);
                    return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
                }
            } else if (path.startsWith("/Api/")) {
                session.parseBody(new HashMap<>());
                Map<String, String> cookies = new HashMap<>();
                JSONObject result = api(path.substring(4), session.getParms(), session.getHeaders().get("cookie"), cookies);
                if (result != null) {
                    Response response = newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", result.toJSONString());
                    cookies.forEach(response::addHeader);
                    return response;
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        } catch (IOException | ResponseException | RuntimeException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    /** Answers one /Api call; a header that the response must set goes into headers. */
    private JSONObject api(String route, Map<String, String> p, String cookie, Map<String, String> headers) {
        if (route.equals("/account/login")) {
            for (JSONObject user : rows("users")) {
                if (user.getString("userName").equals(p.get("userName")) && user.getString("password").equals(p.get("password"))) {
                    user.put("loginCount", user.getIntValue("loginCount") + 1);
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, user);
                    headers.put("Set-Cookie", "SESSION=" + token + "; Path=/");
                    return ok(userInfo(user));
                }
            }
            return fail("用户名或密码错误");
        }
        if (route.equals("/account/checkNetwork")) {
            return ok("ok");
        }
        JSONObject user = sessionUser(cookie);
        if (user == null || !route.startsWith("/shop/")) {
            return user == null ? fail("请先登录") : null;
        }
        switch (route) {
            case "/shop/userAndShopType": {
                JSONObject d = new JSONObject();
                d.put("userInfo", userInfo(user));
                d.put("shopTypeList", data.getJSONArray("types"));
                return ok(d);
            }
            case "/shop/userPoint":
                return ok(userInfo(user));
            case "/shop/ShopGoods": {
                int typeId = Integer.parseInt(p.get("typeId"));
                List<JSONObject> goods = new ArrayList<>();
                for (JSONObject g : rows("goods")) {
                    if (typeId == 0 || g.getIntValue("typeId") == typeId) {
                        goods.add(g);
                    }
                }
                int sort = Integer.parseInt(p.get("sort"));
                if (sort >= 1 && sort <= 4) {
                    Comparator<JSONObject> by = Comparator.comparingInt(g -> g.getIntValue(sort <= 2 ? "exchangeCount" : "score"));
                    goods.sort(sort % 2 == 1 ? by.reversed() : by);
                }
                return ok(page(goods, p));
            }
            case "/shop/ShopGoodsDetail": {
                JSONObject goods = find("goods", p.get("id"));
                if (goods == null) {
                    return fail("商品不存在");
                }
                JSONObject d = new JSONObject(new HashMap<>(goods));
                d.put("availablePoint", user.getIntValue("availablePoint"));
                return ok(d);
            }
            case "/shop/exchange":
                return exchange(user, find("goods", p.get("id")));
            case "/shop/ShopExchange":
            case "/shop/AllShopExchange": {
                int state = route.equals("/shop/ShopExchange") ? Integer.parseInt(p.get("state")) : 0;
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject e : newestFirst("exchanges")) {
                    boolean mine = route.equals("/shop/AllShopExchange") || e.getIntValue("userId") == user.getIntValue("id");
                    if (mine && (state == 0 || e.getIntValue("state") == state)) {
                        list.add(exchangeView(e));
                    }
                }
                return ok(page(list, p));
            }
            case "/shop/ShopNote": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject n : newestFirst("notes")) {
                    if (n.getIntValue("userId") == user.getIntValue("id")) {
                        list.add(n);
                    }
                }
                return ok(page(list, p));
            }
            case "/shop/pointLevel":
                return ok(data.getJSONArray("levels"));
            default:
                return null;
        }
    }

    /** Checks in the order the app's exchange screen does, then books the exchange. */
    private JSONObject exchange(JSONObject user, JSONObject goods) {
        if (goods == null) {
            return fail("商品不存在");
        }
        int score = goods.getIntValue("score");
        int num = goods.getIntValue("num");
        if (goods.getIntValue("state") != 1) {
            return fail("商品已下架，无法兑换");
        } else if (user.getIntValue("availablePoint") < score) {
            return fail("可用积分不足，无法兑换");
        } else if (goods.getIntValue("stock") < num) {
            return fail("库存不足，无法兑换");
        }
        user.put("availablePoint", user.getIntValue("availablePoint") - score);
        user.put("exchangeCount", user.getIntValue("exchangeCount") + 1);
        goods.put("stock", goods.getIntValue("stock") - num);
        goods.put("exchangeCount", goods.getIntValue("exchangeCount") + 1);
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);

        JSONObject e = new JSONObject();
        e.put("id", data.getJSONArray("exchanges").size() + 1);
        e.put("userId", user.getIntValue("id"));
        e.put("goodsId", goods.getIntValue("id"));
        e.put("state", 1);
        e.put("code", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", e.getIntValue("id")));
        e.put("applyDate", date);
        data.getJSONArray("exchanges").add(e);

        JSONObject note = new JSONObject();
        note.put("id", data.getJSONArray("notes").size() + 1);
        note.put("userId", user.getIntValue("id"));
        note.put("remark", "兑换" + goods.getString("commodityName"));
        note.put("point", -score);
        note.put("createDate", date);
        data.getJSONArray("notes").add(note);
        return ok(goods);
    }

    private JSONObject exchangeView(JSONObject e) {
        JSONObject goods = find("goods", e.getString("goodsId"));
        JSONObject v = new JSONObject(new HashMap<>(e));
        v.put("goodsName", goods.getString("commodityName"));
        v.put("goodsImg", goods.getString("imgurl"));
        v.put("num", goods.getIntValue("num"));
        v.put("unit", goods.getString("unit"));
        v.put("goodsScore", goods.getIntValue("score"));
        v.put("applyUserName", find("users", e.getString("userId")).getString("name"));
        return v;
    }

    private JSONObject userInfo(JSONObject user) {
        JSONObject info = new JSONObject(new HashMap<>(user));
        info.remove("password");
        return info;
    }

    private JSONObject sessionUser(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    return sessions.get(part.trim().substring("SESSION=".length()));
                }
            }
        }
        return null;
    }

    private List<JSONObject> rows(String table) {
        return data.getJSONArray(table).toJavaList(JSONObject.class);
    }

    private List<JSONObject> newestFirst(String table) {
        List<JSONObject> list = rows(table);
        list.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        return list;
    }

    private JSONObject find(String table, String id) {
        for (JSONObject row : rows(table)) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int from = Math.min((Integer.parseInt(p.get("page")) - 1) * PAGE_SIZE, rows.size());
        JSONObject d = new JSONObject();
        d.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())))));
        d.put("pc", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return d;
    }

    private static JSONObject ok(Object d) {
        JSONObject r = new JSONObject();
        r.put("succed", true);
        r.put("d", d);
        return r;
    }

    private static JSONObject fail(String message) {
        JSONObject r = new JSONObject();
        r.put("succed", false);
        r.put("m", message);
        return r;
    }
}
