// Stand-in for the vendor's HTTP back end that the app calls under its API_BASE_URL setting: a
// small in-memory server on localhost (JDK HttpServer, Gson) with only the endpoints the app
// calls. Every answer is the app's Response envelope {"code": .., "data": ..}; a refused call
// answers an HTTP error status with the reason's code in the same envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public final class VendorServer {
  public static final int CODE_SUCCESS = 200;
  public static final int CODE_MISSING_PARAMETER = 10000;
  public static final int CODE_USER_NOT_FOUND = 10001;
  public static final int CODE_WRONG_PASSWORD = 10002;
  public static final int CODE_USER_EXISTS = 10003;
  public static final int CODE_NOT_SIGNED_IN = 10004;
  public static final int CODE_PASSWORDS_DIFFER = 10005;
  public static final int CODE_UNKNOWN_STOCK = 10006;
  public static final int CODE_UNKNOWN_JOB = 10007;

  /** The path prefix of the app's default base URL; calls are answered with or without it. */
  private static final String PREFIX = "/kotlinweb";

  private final Gson mGson = new Gson();
  private final Map<String, Function<Map<String, String>, Object>> mRoutes = new HashMap<>();
  private final Map<String, Account> mAccountsByName = new HashMap<>();
  private final Map<String, Account> mAccountsByIdentity = new HashMap<>();
  private final Map<String, Stock> mStockCatalogue = new LinkedHashMap<>();
  private final Map<String, String> mPayAddresses = new HashMap<>();
  private final Map<String, Map<String, Object>> mJobs = new LinkedHashMap<>();
  private final Map<Integer, WatchFace> mWatchFaces = new LinkedHashMap<>();
  private final Map<Integer, String> mWatchFaceTypes = new LinkedHashMap<>();
  private HttpServer mServer;

  /** A refused call: the HTTP status and the reason's code. */
  public static final class Refusal extends RuntimeException {
    final int mStatus;
    final int mCode;

    Refusal(int status, int code, String message) {
      super(message);
      mStatus = status;
      mCode = code;
    }
  }

  /** One account: the sign-in name and password, and the user the app sees. */
  static final class Account {
    String password;
    String email = "";
    String receivePhone = "";
    final List<String> stockIds = new ArrayList<>();
    final Map<String, Object> user = new LinkedHashMap<>();

    String identity() {
      return (String) user.get("identity");
    }
  }

  static final class Stock {
    final String id;
    final String code;
    final String name;
    final float realTimeClose;
    final float realTimeChange;
    final float realTimeChangePercentage;

    Stock(String id, String code, String name, float close, float change) {
      this.id = id;
      this.code = code;
      this.name = name;
      this.realTimeClose = close;
      this.realTimeChange = change;
      this.realTimeChangePercentage = Math.round(change / (close - change) * 10000f) / 100f;
    }
  }

  /** One face of the online catalogue: its category, price and flags; its file and preview are made from its id. */
  static final class WatchFace {
    final int id;
    final int typeId;
    final float amount;
    final String memberAttr;
    final boolean limitFreeFlag;
    final boolean newFlag;

    WatchFace(int id, int typeId, float amount, String memberAttr, boolean limitFreeFlag, boolean newFlag) {
      this.id = id;
      this.typeId = typeId;
      this.amount = amount;
      this.memberAttr = memberAttr;
      this.limitFreeFlag = limitFreeFlag;
      this.newFlag = newFlag;
    }
  }

  public VendorServer() {
    mWatchFaceTypes.put(1, "Classic");
    mWatchFaceTypes.put(2, "Sport");
    addWatchFace(new WatchFace(101, 1, 0f, "0", false, true));
    addWatchFace(new WatchFace(102, 1, 0f, "0", false, false));
    addWatchFace(new WatchFace(201, 2, 1.99f, "0", false, false));
    addWatchFace(new WatchFace(202, 2, 2.99f, "1", false, false));
    addWatchFace(new WatchFace(203, 2, 0.99f, "0", true, false));
    addStock(new Stock("1", "AAPL", "Apple", 195.12f, 1.35f));
    addStock(new Stock("2", "MSFT", "Microsoft", 410.34f, -2.10f));
    addStock(new Stock("3", "0700", "Tencent", 302.60f, 4.20f));
    addRoutes();
    addOrderRoutes();
  }

  /** Adds a face to the catalogue (for runs that need more). */
  public synchronized void addWatchFace(WatchFace face) {
    mWatchFaces.put(face.id, face);
  }

  /** The file of face [id]: a header ("WFBIN", the id), then bytes worked out from the id. */
  public static byte[] watchFaceFile(int id) {
    byte[] bytes = new byte[5000 + id];
    java.util.Random random = new java.util.Random(id);
    random.nextBytes(bytes);
    byte[] header = ("WFBIN" + id + "\n").getBytes(StandardCharsets.UTF_8);
    System.arraycopy(header, 0, bytes, 0, header.length);
    return bytes;
  }

  /** The preview of face [id]: a small PNG of one colour worked out from the id. */
  static byte[] watchFacePreview(int id) {
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
    int rgb = new java.util.Random(id).nextInt(0xFFFFFF);
    for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, rgb);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    try {
      javax.imageio.ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  /** The catalogue by category, with each face's pay state for the user [identity] (may be null). */
  private List<Map<String, Object>> watchFaceCatalogue(String identity) {
    List<Map<String, Object>> categories = new ArrayList<>();
    for (Map.Entry<Integer, String> type : mWatchFaceTypes.entrySet()) {
      List<Map<String, Object>> faces = new ArrayList<>();
      for (WatchFace face : mWatchFaces.values()) {
        if (face.typeId != type.getKey()) continue;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", face.id);
        item.put("previewUrl", getBaseUrl() + WATCH_FACE_FILES + face.id + ".png");
        item.put("binUrl", getBaseUrl() + WATCH_FACE_FILES + face.id + ".bin");
        item.put("amount", face.amount);
        item.put("payStatus", isPaid(identity, face.id) ? "Payed" : "");
        item.put("memberAttr", face.memberAttr);
        item.put("limitFreeFlag", face.limitFreeFlag);
        item.put("newFlag", face.newFlag);
        faces.add(item);
      }
      Map<String, Object> category = new LinkedHashMap<>();
      category.put("typeId", type.getKey());
      category.put("typeName", type.getValue());
      category.put("watchFaceList", faces);
      categories.add(category);
    }
    return categories;
  }

  private boolean isPaid(String identity, int wid) {
    for (Map<String, Object> order : mOrders.getOrDefault(identity, new ArrayList<>())) {
      if (Integer.valueOf(wid).equals(order.get("wid")) && "Payed".equals(order.get("payStatus"))) return true;
    }
    return false;
  }

  /** Where face files and previews are served, below the base URL. */
  private static final String WATCH_FACE_FILES = "/watchFace/file/";

  private void addStock(Stock stock) {
    mStockCatalogue.put(stock.id, stock);
  }

  /** Adds an account directly (for runs that start signed up). */
  public synchronized Map<String, Object> addAccount(String userName, String password, String nickname) {
    if (mAccountsByName.containsKey(userName)) {
      throw new Refusal(409, CODE_USER_EXISTS, "user exists");
    }
    Account account = new Account();
    account.password = password;
    account.user.put("identity", UUID.randomUUID().toString().replace("-", ""));
    account.user.put("userName", userName);
    account.user.put("nickname", nickname == null ? userName : nickname);
    account.user.put("gender", 0);
    account.user.put("birthday", "");
    account.user.put("height", 170f);
    account.user.put("weight", 60f);
    account.user.put("unit", 0);
    mAccountsByName.put(userName, account);
    mAccountsByIdentity.put(account.identity(), account);
    return account.user;
  }

  /** The user the app sees for [userName], or null. */
  public synchronized Map<String, Object> getUser(String userName) {
    Account account = mAccountsByName.get(userName);
    return account == null ? null : account.user;
  }

  private void addRoutes() {
    // Accounts and sign-in
    mRoutes.put("/appuser/signin", p -> {
      Account account = byName(p);
      if (!account.password.equals(require(p, "password"))) {
        throw new Refusal(400, CODE_WRONG_PASSWORD, "wrong password");
      }
      return account.user;
    });
    // The stand-in sends no mail or text, so any non-empty verification code passes.
    mRoutes.put("/appuser/signin_verification_code", p -> {
      require(p, "verificationCode");
      return byName(p).user;
    });
    mRoutes.put("/appuser/register_verification_code", p -> {
      String password = require(p, "password");
      require(p, "verificationCode");
      if (p.containsKey("verifyPassword") && !password.equals(p.get("verifyPassword"))) {
        throw new Refusal(400, CODE_PASSWORDS_DIFFER, "passwords differ");
      }
      return addAccount(require(p, "userName"), password, p.get("nickName"));
    });
    mRoutes.put("/appuser/reset_password", p -> {
      require(p, "verificationCode");
      Account account = byName(p);
      account.password = require(p, "password");
      return "";
    });
    mRoutes.put("/appuser/signin_third_party", p -> {
      String userName = require(p, "platform") + ":" + require(p, "openId");
      require(p, "accessToken");
      Account account = mAccountsByName.get(userName);
      return account != null ? account.user : addAccount(userName, UUID.randomUUID().toString(), userName);
    });
    mRoutes.put("/appuser/info", p -> byIdentity(p).user);
    mRoutes.put("/appuser/update", p -> {
      Account account = byIdentity(p);
      for (String key : new String[] {"nickname", "avatar", "birthday", "extraInfo"}) {
        if (p.containsKey(key)) account.user.put(key, p.get(key));
      }
      if (p.containsKey("gender")) account.user.put("gender", Integer.parseInt(p.get("gender")));
      if (p.containsKey("height")) account.user.put("height", Float.parseFloat(p.get("height")));
      if (p.containsKey("weight")) account.user.put("weight", Float.parseFloat(p.get("weight")));
      return account.user;
    });
    mRoutes.put("/appuser/delete", p -> {
      Account account = byIdentity(p);
      mAccountsByName.values().remove(account);
      mAccountsByIdentity.remove(account.identity());
      return "";
    });
    mRoutes.put("/appuser/set_email", p -> {
      require(p, "verificationCode");
      byIdentity(p).email = require(p, "email");
      return "";
    });
    mRoutes.put("/appuser/set_receivephone", p -> {
      byIdentity(p).receivePhone = require(p, "receivePhone");
      return "";
    });

    // Versions and configuration: nothing newer than what the app and the watch have.
    for (String path : new String[] {"/app_version/latest", "/ble_firmware/check", "/ble_firmware_version/latest",
        "/ble_extra_pack_version/latest", "/ble_extra_pack_version/latest_agps", "/ble_extra_pack_version/latest_font",
        "/ble_extra_pack_version/latest_ui", "/appConfigInfo/getAppConfigById", "/appConfigInfo/get_device_info"}) {
      mRoutes.put(path, p -> null);
    }
    mRoutes.put("/ble_extra_pack_version/languages", p -> new ArrayList<>());
    mRoutes.put("/appConfigInfo/get_device_listObject", p -> new ArrayList<>());

    // Stocks
    mRoutes.put("/finance_stock/search", p -> {
      String key = require(p, "queryKey").toLowerCase();
      List<Stock> found = new ArrayList<>();
      for (Stock stock : mStockCatalogue.values()) {
        if (stock.code.toLowerCase().contains(key) || stock.name.toLowerCase().contains(key)) found.add(stock);
      }
      return found;
    });
    mRoutes.put("/finance_stock/user_show", p -> stocksOf(byIdentity(p)));
    mRoutes.put("/finance_stock/user_add", p -> {
      Account account = byIdentity(p);
      String id = require(p, "stockId");
      if (!mStockCatalogue.containsKey(id)) throw new Refusal(404, CODE_UNKNOWN_STOCK, "unknown stock");
      if (!account.stockIds.contains(id)) account.stockIds.add(id);
      return stocksOf(account);
    });
    mRoutes.put("/finance_stock/user_remove", p -> {
      Account account = byIdentity(p);
      account.stockIds.remove(require(p, "stockId"));
      return stocksOf(account);
    });

    // Weather at the given place, worked out from its latitude (no weather service behind it).
    mRoutes.put("/weather_info/realtime", p -> {
      double lat = Double.parseDouble(require(p, "lat"));
      JsonObject weather = new JsonObject();
      weather.addProperty("lat", lat);
      weather.addProperty("lon", Double.parseDouble(require(p, "lon")));
      weather.addProperty("temperature", (int) Math.round(30 - Math.abs(lat) * 0.5));
      weather.addProperty("humidity", 50);
      return weather;
    });

    // Watch faces, downloads and logs: counted.
    mRoutes.put("/watchFace/install", p -> {
      byIdentity(p);
      require(p, "wid");
      return "";
    });
    mRoutes.put("/watchFace/list", p -> watchFaceCatalogue(p.get("identity")));
    // Orders for paid faces, kept with the user's other orders: made unpaid, and nothing pays them.
    mRoutes.put("/order/create", p -> {
      WatchFace face = mWatchFaces.get(Integer.parseInt(require(p, "wid")));
      if (face == null) throw new Refusal(404, CODE_MISSING_PARAMETER, "unknown watch face");
      Map<String, Object> order = new LinkedHashMap<>();
      order.put("orderNum", String.format("W%06d", ++mOrderCount));
      order.put("orderType", "WatchFace");
      order.put("subject", "Watch face " + face.id);
      order.put("amount", face.amount);
      order.put("createdAt", String.format("2026-01-01 00:%02d:00", mOrderCount % 60));
      order.put("elePath", "");
      order.put("payStatus", "Created");
      order.put("wid", face.id);
      ordersOf(p).add(0, order);
      return order;
    });
    mRoutes.put("/order/status", p -> orderOf(p));
    mRoutes.put("/file/downloadInfoCount", p -> "");
    mRoutes.put("/baiduApi/uploadServiceCallLog", p -> "");
    // The watch's payment address, one per watch (by its MAC address), made on first ask.
    mRoutes.put("/pay/getPayMacAddress", p -> {
      String mac = require(p, "macAddress");
      Map<String, String> state = new HashMap<>();
      state.put("payAddress", mPayAddresses.computeIfAbsent(mac, VendorServer::payMacOf));
      return state;
    });
    // The sport-algorithm key of a watch, worked out from its id.
    mRoutes.put("/gomore/getAuthKey", p ->
        UUID.nameUUIDFromBytes(require(p, "uuid").getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    // AI image jobs: a job is "running" when created and "finished" when first asked after that;
    // its one image is made by this server from the prompt (see aiImage).
    Function<Map<String, String>, Object> createJob = p -> {
      String query = p.containsKey("query") ? require(p, "query") : require(p, "text");
      String jobId = String.valueOf(mJobs.size() + 1);
      Map<String, Object> job = new LinkedHashMap<>();
      job.put("jobId", jobId);
      job.put("query", query);
      job.put("status", "running");
      job.put("imgUrls", new ArrayList<String>());
      job.put("imageSign", "sign-" + jobId);
      mJobs.put(jobId, job);
      return new LinkedHashMap<>(job);
    };
    mRoutes.put("/baiduDuer/aigc_create_job", createJob);
    mRoutes.put("/ai/generateImg", createJob);
    mRoutes.put("/baiduDuer/aigc_find_job", p -> {
      Map<String, Object> job = mJobs.get(require(p, "jobId"));
      if (job == null) throw new Refusal(404, CODE_UNKNOWN_JOB, "unknown job");
      if ("running".equals(job.get("status"))) {
        job.put("status", "finished");
        List<String> urls = new ArrayList<>();
        urls.add("http://" + p.get(HOST) + AI_IMAGE + job.get("jobId") + ".png");
        job.put("imgUrls", urls);
      }
      return job;
    });
  }

  private List<Stock> stocksOf(Account account) {
    List<Stock> stocks = new ArrayList<>();
    for (String id : account.stockIds) stocks.add(mStockCatalogue.get(id));
    return stocks;
  }

  private static String require(Map<String, String> params, String key) {
    String value = params.get(key);
    if (value == null || value.isEmpty()) {
      throw new Refusal(400, CODE_MISSING_PARAMETER, "missing " + key);
    }
    return value;
  }

  private Account byName(Map<String, String> params) {
    Account account = mAccountsByName.get(require(params, "userName"));
    if (account == null) throw new Refusal(404, CODE_USER_NOT_FOUND, "user not found");
    return account;
  }

  private Account byIdentity(Map<String, String> params) {
    Account account = mAccountsByIdentity.get(require(params, "identity"));
    if (account == null) throw new Refusal(401, CODE_NOT_SIGNED_IN, "not signed in");
    return account;
  }

  /** Starts listening on localhost; port 0 picks a free port (see {@link #getPort()}). */
  public VendorServer start(int port) throws IOException {
    mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    mServer.createContext("/", this::handle);
    mServer.start();
    return this;
  }

  public int getPort() {
    return mServer.getAddress().getPort();
  }

  /** The value for the app's API_BASE_URL setting. */
  public String getBaseUrl() {
    return "http://127.0.0.1:" + getPort() + PREFIX;
  }

  public void stop() {
    mServer.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    if (path.startsWith(PREFIX + "/")) path = path.substring(PREFIX.length());
    if (path.startsWith(OSS_OBJECTS + "/") || path.startsWith(WEB_PAGES) || path.equals(FEEDBACK_PAGE) || path.startsWith(AGPS_FILES)) {
      pmServe(exchange, path);
      return;
    }
    if (path.equals(CHAT_COMPLETIONS)) {
      chatCompletion(exchange);
      return;
    }
    if (path.startsWith(WATCH_FACE_FILES)) {
      serveWatchFaceFile(exchange, path.substring(WATCH_FACE_FILES.length()));
      return;
    }
    if (path.startsWith(EXTRA_PACK_FILES)) {
      byte[] bytes = extraPackFile(path.substring(EXTRA_PACK_FILES.length()));
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
      return;
    }
    if (path.equals(TRANSCRIPTIONS)) {
      transcribe(exchange);
      return;
    }
    if (path.startsWith(AI_IMAGE)) {
      aiImage(exchange, path.substring(AI_IMAGE.length()).replace(".png", ""));
      return;
    }
    Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
    try (InputStream in = exchange.getRequestBody()) {
      String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      String type = exchange.getRequestHeaders().getFirst("Content-Type");
      if (type != null && type.startsWith("application/json")) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : mGson.fromJson(body, JsonObject.class).entrySet()) {
          params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
      } else {
        params.putAll(parseForm(body));
      }
    }
    params.put(HOST, exchange.getRequestHeaders().getFirst("Host"));
    int status = 200;
    JsonObject answer = new JsonObject();
    Function<Map<String, String>, Object> route = mRoutes.get(path);
    if (route == null) {
      status = 404;
      answer.addProperty("code", 404);
    } else {
      try {
        Object data;
        synchronized (this) {
          data = route.apply(params);
        }
        answer.addProperty("code", CODE_SUCCESS);
        answer.add("data", mGson.toJsonTree(data));
      } catch (Refusal refusal) {
        status = refusal.mStatus;
        answer.addProperty("code", refusal.mCode);
        answer.addProperty("message", refusal.getMessage());
      } catch (RuntimeException e) {
        status = 400;
        answer.addProperty("code", CODE_MISSING_PARAMETER);
        answer.addProperty("message", String.valueOf(e.getMessage()));
      }
    }
    byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Where firmware, font and language packs are served, below the base URL. */
  public static final String EXTRA_PACK_FILES = "/extraPack/file/";

  /** The pack [name]: a header ("PACK", the name), then bytes worked out from the name. */
  public static byte[] extraPackFile(String name) {
    byte[] bytes = new byte[6000];
    new java.util.Random(name.hashCode()).nextBytes(bytes);
    byte[] header = ("PACK " + name + "\n").getBytes(StandardCharsets.UTF_8);
    System.arraycopy(header, 0, bytes, 0, Math.min(header.length, bytes.length));
    return bytes;
  }

  /** Sends "<id>.bin" or "<id>.png" of a catalogue face, or 404. */
  private void serveWatchFaceFile(HttpExchange exchange, String name) throws IOException {
    byte[] bytes = null;
    int dot = name.lastIndexOf('.');
    try {
      int id = Integer.parseInt(name.substring(0, Math.max(dot, 0)));
      synchronized (this) {
        if (mWatchFaces.containsKey(id)) {
          bytes = name.endsWith(".bin") ? watchFaceFile(id) : name.endsWith(".png") ? watchFacePreview(id) : null;
        }
      }
    } catch (NumberFormatException e) {
      bytes = null;
    }
    if (bytes == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The chat server's streamed completion (its base URL is the app's OPENAI_BASE_URL setting). */
  private static final String CHAT_COMPLETIONS = "/v1/chat/completions";

  /**
   * Answers the last user message as server-sent events, a few words per event, then "[DONE]".
   * The answer is computed from the question: it repeats it and counts its words. An empty
   * question is refused with 400 and an error object.
   */
  private void chatCompletion(HttpExchange exchange) throws IOException {
    String question = "";
    try (InputStream in = exchange.getRequestBody()) {
      JsonObject request = mGson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
      com.google.gson.JsonArray messages = request.getAsJsonArray("messages");
      question = messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString().trim();
    } catch (RuntimeException e) {
      question = "";
    }
    if (question.isEmpty()) {
      JsonObject error = new JsonObject();
      error.addProperty("message", "empty question");
      JsonObject answer = new JsonObject();
      answer.add("error", error);
      byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(400, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
      return;
    }
    StringBuilder events = new StringBuilder();
    String answer = chatAnswer(question);
    for (String piece : answer.split("(?<= )")) {
      JsonObject delta = new JsonObject();
      delta.addProperty("content", piece);
      JsonObject choice = new JsonObject();
      choice.add("delta", delta);
      com.google.gson.JsonArray choices = new com.google.gson.JsonArray();
      choices.add(choice);
      JsonObject chunk = new JsonObject();
      chunk.add("choices", choices);
      events.append("data: ").append(mGson.toJson(chunk)).append("\n\n");
    }
    events.append("data: [DONE]\n\n");
    byte[] bytes = events.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The stand-in's answer to [question]. */
  public static String chatAnswer(String question) {
    return "You asked: " + question + " (" + question.split("\\s+").length + " words)";
  }

  private static Map<String, String> parseForm(String form) {
    Map<String, String> params = new HashMap<>();
    if (form == null || form.isEmpty()) return params;
    for (String pair : form.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return params;
  }

  /** The address of a finished AI job's image: AI_IMAGE + jobId + ".png". */
  private static final String AI_IMAGE = "/ai/image/";
  /** The request's Host header, handed to the routes among the parameters. */
  private static final String HOST = "_host";
  public static final int AI_IMAGE_SIZE = 240;

  /**
   * The image of a finished AI job, made here from the job's prompt: an AI_IMAGE_SIZE square PNG
   * filled with the colour of the prompt's hash (its low 24 bits as RGB), with a white disc in the
   * middle. Only a request with the job's sign as Authorization (as is, or after "Bearer ") gets it.
   */
  private void aiImage(HttpExchange exchange, String jobId) throws IOException {
    Map<String, Object> job;
    synchronized (this) {
      job = mJobs.get(jobId);
    }
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    String sign = job == null ? null : (String) job.get("imageSign");
    if (sign == null || auth == null || !(auth.equals(sign) || auth.equals("Bearer " + sign))) {
      exchange.sendResponseHeaders(job == null ? 404 : 403, -1);
      exchange.close();
      return;
    }
    byte[] png = aiImagePng((String) job.get("query"));
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(200, png.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(png);
    }
  }

  /** The stand-in's image for [prompt] (see aiImage). */
  public static byte[] aiImagePng(String prompt) throws IOException {
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(AI_IMAGE_SIZE, AI_IMAGE_SIZE,
        java.awt.image.BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = image.createGraphics();
    g.setColor(new java.awt.Color(prompt.hashCode() & 0xFFFFFF));
    g.fillRect(0, 0, AI_IMAGE_SIZE, AI_IMAGE_SIZE);
    g.setColor(java.awt.Color.WHITE);
    g.fillOval(AI_IMAGE_SIZE / 4, AI_IMAGE_SIZE / 4, AI_IMAGE_SIZE / 2, AI_IMAGE_SIZE / 2);
    g.dispose();
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  /** The transcription endpoint: a WAV body in, {"code":200,"data":text} out. */
  private static final String TRANSCRIPTIONS = "/ai/transcriptions";
  /** Samples per spoken character (10 ms at 16 kHz) and the amplitude step per code point. */
  public static final int SAMPLES_PER_CHAR = 160;
  public static final int AMPLITUDE_PER_CODE = 8;

  /**
   * The stand-in's speech recognition, by its own rule: the WAV's data chunk (16-bit little-endian
   * mono PCM) is read in blocks of SAMPLES_PER_CHAR samples; a block's most frequent sample divided
   * by AMPLITUDE_PER_CODE is one character's code point (silence, 0, is skipped). Audio that yields
   * no text is refused with 400.
   */
  private void transcribe(HttpExchange exchange) throws IOException {
    byte[] wav;
    try (InputStream in = exchange.getRequestBody()) {
      wav = in.readAllBytes();
    }
    StringBuilder text = new StringBuilder();
    int data = -1;
    for (int i = 12; i + 8 <= wav.length; ) {
      String id = new String(wav, i, 4, StandardCharsets.US_ASCII);
      int size = java.nio.ByteBuffer.wrap(wav, i + 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
      if (id.equals("data")) {
        data = i + 8;
        break;
      }
      i += 8 + Math.max(size, 0);
    }
    if (data > 0) {
      java.nio.ByteBuffer samples = java.nio.ByteBuffer.wrap(wav, data, wav.length - data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
      while (samples.remaining() >= 2 * SAMPLES_PER_CHAR) {
        Map<Short, Integer> counts = new HashMap<>();
        for (int k = 0; k < SAMPLES_PER_CHAR; k++) counts.merge(samples.getShort(), 1, Integer::sum);
        short most = java.util.Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        if (most != 0) text.appendCodePoint(most / AMPLITUDE_PER_CODE);
      }
    }
    JsonObject answer = new JsonObject();
    int status = 200;
    if (text.toString().trim().isEmpty()) {
      status = 400;
      answer.addProperty("code", CODE_MISSING_PARAMETER);
      answer.addProperty("message", "no speech");
    } else {
      answer.addProperty("code", CODE_SUCCESS);
      answer.addProperty("data", text.toString().trim());
    }
    byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Runs the server until the process ends: {@code VendorServer [port]} (default 8080). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    VendorServer server = new VendorServer().start(port);
    System.out.println("vendor server stand-in at " + server.getBaseUrl()
        + " (set the app's API_BASE_URL to it)");
  }

  // ---- Orders and points (branch me) ----

  public static final int CODE_UNKNOWN_ORDER = 10008;
  /** Rows per page of the order list and of the points account. */
  public static final int PAGE_SIZE = 10;

  private final Map<String, List<Map<String, Object>>> mOrders = new HashMap<>();
  private final Map<String, List<Map<String, Object>>> mPoints = new HashMap<>();
  private int mOrderCount;

  /** Adds an unpaid order of [orderType] ("WatchFace" or "Member") for the user [userName]; answers its number. */
  public synchronized String addOrder(String userName, String orderType, String subject, float amount) {
    Map<String, Object> order = new LinkedHashMap<>();
    order.put("orderNum", String.format("%s%06d", orderType.substring(0, 1), ++mOrderCount));
    order.put("orderType", orderType);
    order.put("subject", subject);
    order.put("amount", amount);
    order.put("createdAt", String.format("2026-01-01 00:%02d:00", mOrderCount % 60));
    order.put("elePath", "");
    // Payment is outside: an order stays unpaid.
    order.put("payStatus", "Created");
    mOrders.computeIfAbsent(mAccountsByName.get(userName).identity(), k -> new ArrayList<>()).add(0, order);
    return (String) order.get("orderNum");
  }

  /** The orders of the user [userName], newest first. */
  public synchronized List<Map<String, Object>> getOrders(String userName) {
    return new ArrayList<>(mOrders.getOrDefault(mAccountsByName.get(userName).identity(), new ArrayList<>()));
  }

  /** Adds an entry to the points account of [userName]: a gain (flag 0) or a spending (flag 1). */
  public synchronized void addPoints(String userName, String recordItem, int change) {
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("recordItem", recordItem);
    entry.put("createdAt", String.format("2026-01-01 00:%02d:00", mPoints.size() % 60));
    entry.put("pointsChange", (change >= 0 ? "+" : "") + change);
    entry.put("changeFlag", change >= 0 ? 0 : 1);
    mPoints.computeIfAbsent(mAccountsByName.get(userName).identity(), k -> new ArrayList<>()).add(0, entry);
  }

  /** Page [pageNum] (from 1) of [rows], as {"content": [...]}. */
  private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
    int pageNum = Math.max(1, Integer.parseInt(require(p, "pageNum")));
    int from = Math.min(rows.size(), (pageNum - 1) * PAGE_SIZE);
    Map<String, Object> page = new LinkedHashMap<>();
    page.put("content", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    return page;
  }

  private List<Map<String, Object>> ordersOf(Map<String, String> p) {
    return mOrders.computeIfAbsent(byIdentity(p).identity(), k -> new ArrayList<>());
  }

  private Map<String, Object> orderOf(Map<String, String> p) {
    String orderNum = require(p, "orderNum");
    for (Map<String, Object> order : ordersOf(p)) {
      if (order.get("orderNum").equals(orderNum)) return order;
    }
    throw new Refusal(404, CODE_UNKNOWN_ORDER, "unknown order");
  }

  private void addOrderRoutes() {
    mRoutes.put("/accountOrder/list", p -> {
      String type = require(p, "orderType");
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Map<String, Object> order : ordersOf(p)) {
        if (order.get("orderType").equals(type)) rows.add(order);
      }
      return page(rows, p);
    });
    mRoutes.put("/accountOrder/delete", p -> {
      ordersOf(p).remove(orderOf(p));
      return "";
    });
    // The pay page: no payment service stands behind it, so the order stays as it is.
    mRoutes.put("/accountOrder/pay", p -> orderOf(p));
    mRoutes.put("/accountDetails", p ->
        page(mPoints.computeIfAbsent(byIdentity(p).identity(), k -> new ArrayList<>()), p));
  }

  // ---- pm: feedback, STS credentials and the OSS bucket for log uploads, the help web pages ----

  /** The OSS stand-in's objects, under this path: /oss/objects/<bucket>/<key>. */
  private static final String OSS_OBJECTS = "/oss/objects";
  public static final String OSS_BUCKET = "app-logs";
  private static final String WEB_PAGES = "/web/help/webs/";
  private static final String FEEDBACK_PAGE = "/feedback/";
  /** AGPS files, under this path (the watch names its file's address). */
  public static final String AGPS_FILES = "/agps/";
  private final Map<String, java.io.ByteArrayOutputStream> mOssObjects = new LinkedHashMap<>();
  private final List<Map<String, String>> mFeedback = new ArrayList<>();
  private boolean mPmRoutes = addPmRoutes();

  private boolean addPmRoutes() {
    mRoutes.put("/feedback/add", p -> {
      Account account = byIdentity(p);
      if (require(p, "content").trim().isEmpty()) throw new Refusal(400, CODE_MISSING_PARAMETER, "content");
      Map<String, String> entry = new LinkedHashMap<>();
      entry.put("userName", (String) account.user.get("userName"));
      entry.put("content", p.get("content"));
      entry.put("contact", p.getOrDefault("contact", ""));
      mFeedback.add(entry);
      return null;
    });
    mRoutes.put("/oss/sts", p -> {
      byIdentity(p);
      Map<String, Object> sts = new LinkedHashMap<>();
      sts.put("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
      sts.put("accessKeySecret", UUID.randomUUID().toString());
      sts.put("securityToken", UUID.randomUUID().toString());
      sts.put("expiration", System.currentTimeMillis() + 3600_000L);
      sts.put("endpoint", "http://127.0.0.1:" + getPort() + OSS_OBJECTS);
      sts.put("bucketName", OSS_BUCKET);
      return sts;
    });
    return true;
  }

  /** The AGPS file served: 12 blocks of 4032 bytes, each byte its offset modulo 251. */
  public static byte[] agpsFile() {
    byte[] file = new byte[12 * 4032];
    for (int i = 0; i < file.length; i++) file[i] = (byte) (i % 251);
    return file;
  }

  /** The feedback received, oldest first. */
  public synchronized List<Map<String, String>> getFeedback() {
    return new ArrayList<>(mFeedback);
  }

  /** The bytes of an OSS object, or null. */
  public synchronized byte[] getOssObject(String bucket, String key) {
    java.io.ByteArrayOutputStream object = mOssObjects.get(bucket + "/" + key);
    return object == null ? null : object.toByteArray();
  }

  private void pmServe(HttpExchange exchange, String path) throws IOException {
    byte[] answer = new byte[0];
    int status = 200;
    if (path.startsWith(OSS_OBJECTS + "/")) {
      String name = path.substring(OSS_OBJECTS.length() + 1);
      synchronized (this) {
        java.io.ByteArrayOutputStream object = mOssObjects.get(name);
        if (exchange.getRequestMethod().equals("HEAD")) {
          if (object == null) {
            exchange.sendResponseHeaders(404, -1);
          } else {
            exchange.getResponseHeaders().set("x-oss-object-length", String.valueOf(object.size()));
            exchange.sendResponseHeaders(200, -1);
          }
          exchange.close();
          return;
        }
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        long position = Long.parseLong(parseForm(query).getOrDefault("position", "0"));
        long length = object == null ? 0 : object.size();
        if (position != length) {
          status = 409;
        } else {
          if (object == null) mOssObjects.put(name, object = new java.io.ByteArrayOutputStream());
          try (InputStream in = exchange.getRequestBody()) {
            object.write(in.readAllBytes());
          }
          exchange.getResponseHeaders().set("x-oss-next-append-position", String.valueOf(object.size()));
        }
      }
    } else if (path.startsWith(AGPS_FILES)) {
      answer = agpsFile();
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
    } else {
      String title = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
      answer = ("<html><body><h1>" + (title.isEmpty() ? "feedback" : title) + "</h1></body></html>")
          .getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    }
    exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  // dev11: the developer tools' Tuya authorization codes.
  /** A Tuya code asked for a MAC that is not 12 hex digits. */
  public static final int CODE_BAD_MAC = 10100;
  private boolean mDev11Routes = addDev11Routes();

  /** A watch's Tuya code (uuid 16, key 32, its MAC 12), worked out from its head name and MAC. */
  private boolean addDev11Routes() {
    mRoutes.put("/tuya/checkAvailable", p -> {
      String name = require(p, "bleName");
      String mac = require(p, "mac").toUpperCase();
      if (!mac.matches("[0-9A-F]{12}")) throw new Refusal(400, CODE_BAD_MAC, "bad mac " + mac);
      String hash = UUID.nameUUIDFromBytes((name + mac).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
      Map<String, String> code = new LinkedHashMap<>();
      code.put("uuid", hash.substring(0, 16));
      code.put("key", UUID.nameUUIDFromBytes((mac + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
      code.put("mac", mac);
      return code;
    });
    // The watch a user has bound, kept with the user.
    mRoutes.put("/appuser/update_device_info", p -> {
      Account account = byIdentity(p);
      account.user.put("bleName", require(p, "bleName"));
      account.user.put("macAddress", require(p, "macAddress"));
      return "";
    });
    return true;
  }

  // fw: firmware versions. Nothing is newer until a test places a firmware (offerFirmware); then the
  // answer to /ble_firmware_version/latest is worked out from the request: the placed firmware when
  // the request asks for the latest whatever the watch runs ("0", a repair) or names an older
  // version, its file below EXTRA_PACK_FILES on the host asked; otherwise nothing newer (null).

  /** Places firmware {@code version} as the latest; its file is "firmware_<version>.zip". */
  public VendorServer offerFirmware(String version) {
    mRoutes.put("/ble_firmware_version/latest", p -> {
      String asked = p.getOrDefault("firmwareVersion", "");
      if (!"0".equals(asked) && compareVersions(asked, version) >= 0) return null;
      String name = firmwareFileName(version);
      Map<String, Object> firmware = new LinkedHashMap<>();
      firmware.put("version", version);
      firmware.put("fileName", name);
      firmware.put("fileUrl", "http://" + p.get(HOST) + PREFIX + EXTRA_PACK_FILES + name);
      firmware.put("fileSize", extraPackFile(name).length);
      return firmware;
    });
    return this;
  }

  public static String firmwareFileName(String version) {
    return "firmware_" + version + ".zip";
  }

  /** Compares dotted versions part by part as numbers; an empty or unreadable part counts as 0. */
  static int compareVersions(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int d = Integer.compare(versionPart(x, i), versionPart(y, i));
      if (d != 0) return d;
    }
    return 0;
  }

  private static int versionPart(String[] parts, int i) {
    try {
      return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The payment MAC address of the watch [mac]: six bytes worked out from its MAC address, colon-separated. */
  public static String payMacOf(String mac) {
    byte[] hash = UUID.nameUUIDFromBytes(mac.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").getBytes(StandardCharsets.UTF_8);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < 6; i++) out.append(i == 0 ? "" : ":").append((char) hash[2 * i]).append((char) hash[2 * i + 1]);
    return out.toString().toUpperCase(java.util.Locale.ROOT);
  }

  // repair: a font pack. Nothing newer until a test places one; then /ble_extra_pack_version/latest_font
  // answers with that one pack, its file below EXTRA_PACK_FILES on the host asked.

  /** Places the font pack file [name] as the latest font pack. */
  public VendorServer offerFontPack(String name) {
    mRoutes.put("/ble_extra_pack_version/latest_font", p -> {
      Map<String, Object> pack = new LinkedHashMap<>();
      pack.put("type", 0);
      pack.put("version", "1");
      pack.put("fileName", name);
      pack.put("fileUrl", "http://" + p.get(HOST) + PREFIX + EXTRA_PACK_FILES + name);
      pack.put("fileSize", extraPackFile(name).length);
      return List.of(pack);
    });
    return this;
  }
}
