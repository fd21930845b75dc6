/*
 * Stand-in for the app's news server, which can't be had here; written from the app's own calls.
 * An HTTP server on 127.0.0.1: POST /api/{action}.ashx with the form fields token and json answers
 * {"status":200,"result":...}, or {"status":400,"result":"<message>"} for a refusal. Each token is
 * checked the way the app signs it (ActivityBase.callHttpConnection). Users, comments, collects and
 * feedback live in memory; the articles and the about page come from news.json beside this file, and
 * GET /logo/... serves the placeholder logo images beside it.
 * Start it from the project root: mvn -q compile exec:java -Dexec.mainClass=newsserver.NewsServer
 * (port 8201, or -Dnewsserver.port=N).
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmetro.example.shenbocai.entity.About;
import com.pelmetro.example.shenbocai.entity.ArticleComment;
import com.pelmetro.example.shenbocai.entity.Collect;
import com.pelmetro.example.shenbocai.entity.Feedback;
import com.pelmetro.example.shenbocai.entity.NewsDetail;
import com.pelmetro.example.shenbocai.entity.RequestArticle;
import com.pelmetro.example.shenbocai.entity.RequestCollect;
import com.pelmetro.example.shenbocai.entity.RequestComment;
import com.pelmetro.example.shenbocai.entity.UserData;
import com.pelmetro.example.shenbocai.entity.UserJson;
import com.pelmetro.example.shenbocai.tools.Des;
import com.pelmetro.example.shenbocai.util.MD5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NewsServer {

    static final File DIR = new File("stubs/newsserver");

    /** The shape of news.json. */
    static class Data {
        String about;
        List<NewsDetail> articles;
    }

    /** A refusal: its message goes back as the result. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, UserData> users = new HashMap<>();
    private final Map<String, List<ArticleComment>> comments = new HashMap<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int nextId = 1;
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        NewsServer server = start(Integer.getInteger("newsserver.port", 8201));
        System.out.println("news server stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static NewsServer start(int port) throws IOException {
        NewsServer server = new NewsServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    NewsServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(DIR, "news.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops serving: callers then can't connect, as with no network. */
    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/api/") && path.endsWith(".ashx")) {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = call(path.substring(5, path.length() - 5), form).toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.startsWith("/logo/") && new File(DIR, path).isFile()) {
            body = Files.readAllBytes(new File(DIR, path).toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks the token, runs the action and wraps its result or refusal. */
    synchronized JsonObject call(String action, String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject answer = new JsonObject();
        try {
            String json = fields.get("json");
            if (json == null || action.length() < 8 || !sign(json, action).equals(fields.get("token"))) {
                throw new Refused("签名错误");
            }
            answer.add("result", gson.toJsonTree(run(action, json)));
            answer.addProperty("status", 200);
        } catch (Refused e) {
            answer.addProperty("result", e.getMessage());
            answer.addProperty("status", 400);
        }
        return answer;
    }

    /** The token the app sends for json: Des of its upper-case MD5, keyed by the action's first 8 letters, blanks removed. */
    static String sign(String json, String action) {
        try {
            return Des.encryptStr(MD5Util.md5(json).toUpperCase(), action.substring(0, 8)).replace(" ", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object run(String action, String json) throws Refused {
        switch (action) {
        case "user_register": {
            UserData user = gson.fromJson(json, UserData.class);
            if (users.containsKey(user.getUserName())) {
                throw new Refused("用户名已存在");
            }
            user.setUserGuid(UUID.randomUUID().toString());
            users.put(user.getUserName(), user);
            return "注册成功";
        }
        case "user_login": {
            UserData login = gson.fromJson(json, UserData.class);
            UserData user = users.get(login.getUserName());
            if (user == null || !user.getPwd().equals(login.getPwd())) {
                throw new Refused("用户名或密码错误");
            }
            UserData info = gson.fromJson(gson.toJson(user), UserData.class);
            info.setPwd(null);
            UserJson userJson = new UserJson();
            userJson.setInfo(info);
            return userJson;
        }
        case "get_aboutus": {
            About about = new About();
            about.setContent(data.about);
            return about;
        }
        case "get_article_list": {
            RequestArticle request = gson.fromJson(json, RequestArticle.class);
            return page(data.articles, request.getpIndex(), request.getpSize());
        }
        case "get_article":
            return article(gson.fromJson(json, NewsDetail.class).getId());
        case "get_article_comment": {
            // newest first
            RequestComment request = gson.fromJson(json, RequestComment.class);
            return page(comments.getOrDefault(request.getArticleId(), new ArrayList<>()), request.getpIndex(), request.getpSize());
        }
        case "sub_article_comment": {
            // the app sends the article's id as Id
            ArticleComment sent = gson.fromJson(json, ArticleComment.class);
            UserData user = user(sent.getUserGuid());
            ArticleComment comment = new ArticleComment();
            comment.setId(String.valueOf(nextId++));
            comment.setContent(sent.getContent());
            comment.setUserGuid(user.getUserGuid());
            comment.setNetizenName(user.getNickName() == null || user.getNickName().isEmpty() ? user.getUserName() : user.getNickName());
            comment.setAddDate(now());
            comments.computeIfAbsent(article(sent.getId()).getId(), id -> new ArrayList<>()).add(0, comment);
            return "评论成功";
        }
        case "get_collect": {
            RequestCollect request = gson.fromJson(json, RequestCollect.class);
            List<Collect> mine = new ArrayList<>();
            for (Collect collect : collects) {
                if (collect.getUserGuid().equals(request.getUserGuid())) {
                    mine.add(collect);
                }
            }
            return page(mine, request.getpIndex(), request.getpSize());
        }
        case "add_collect": {
            Collect sent = gson.fromJson(json, Collect.class);
            UserData user = user(sent.getUserGuid());
            NewsDetail article = article(sent.getArticleId());
            for (Collect collect : collects) {
                if (collect.getUserGuid().equals(user.getUserGuid()) && collect.getArticleId().equals(article.getId())) {
                    throw new Refused("已经收藏过了");
                }
            }
            Collect collect = new Collect();
            collect.setId(String.valueOf(nextId++));
            collect.setArticleId(article.getId());
            collect.setArticleTitle(article.getTitle());
            collect.setUserGuid(user.getUserGuid());
            collect.setAddDate(now());
            collects.add(collect);
            return "收藏成功";
        }
        case "del_collect": {
            Collect sent = gson.fromJson(json, Collect.class);
            if (!collects.removeIf(c -> c.getId().equals(sent.getId()) && c.getUserGuid().equals(sent.getUserGuid()))) {
                throw new Refused("收藏不存在");
            }
            return "删除成功";
        }
        case "sub_feedback":
            feedback.add(gson.fromJson(json, Feedback.class));
            return "提交成功，谢谢您的意见！";
        default:
            throw new Refused("未知的操作：" + action);
        }
    }

    private static <T> List<T> page(List<T> list, int pIndex, int pSize) {
        int from = Math.min(Math.max(pIndex - 1, 0) * pSize, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + pSize, list.size())));
    }

    private NewsDetail article(String id) throws Refused {
        for (NewsDetail article : data.articles) {
            if (article.getId().equals(id)) {
                return article;
            }
        }
        throw new Refused("文章不存在");
    }

    private UserData user(String userGuid) throws Refused {
        for (UserData user : users.values()) {
            if (user.getUserGuid().equals(userGuid)) {
                return user;
            }
        }
        throw new Refused("请先登录");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
