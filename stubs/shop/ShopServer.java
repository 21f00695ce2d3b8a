/*
 * Serves an in-memory shop over HTTP. serve merges the query and any form body into one Req,
 * parses its data parameter as JSON and, holding the instance lock, lets route pick the handler by
 * path. Handlers read and change the db object that reset loads, take new ids from its counters
 * through next, and throw Fail on bad input, which becomes a FAIL reply carrying the message;
 * other runtime errors are logged and get a generic message. A null result, from an unknown path
 * or product, is sent as 404 with an empty object. Flash-sale hours count from the last reset.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the shop backend (the "customapi" web service under /index.php/customapi/), which cannot be had here.
 * A small working shop on the JDK's HTTP server, bound to 127.0.0.1: every call is a GET whose query holds
 * "token" (not checked) and often one "data" parameter holding JSON, or a POST whose form body holds them (the
 * calls that carry a password). State lives in memory, seeded from
 * shop-data.json ("{base}" in it becomes this server's own address). Each reply has the shape its handler
 * in com.galbenor.home reads: the success status it tests ("OK", "ok", or "" where it tests "".equals(status)),
 * the error under the key it reads (error_msg, err_msg or errMsg); product/detail answers the bare product.
 *
 * product/cartshippingaddress is read by the carts (success = "") and by checkout (success = "OK") with the same
 * parameters: each cart listing sent with the blank-named id (the carts' form) is followed by one read that
 * answers "", every other read answers "OK".
 *
 * Paths the code does not hold, chosen here (README):
 *   product/detail (id, customerId), customer/cartadd (data: customer_id, product_id, qty)  from the older copy's ProductActivity
 *   customer/sendcode, customer/register, customer/resetpassword (data: phone, code, password), customer/retrievepassword
 *   (data: email), product/searchwords (key: suggestions), product/hotsearch (hot words), product/list with "key" in data
 *   (search results), review/list (product_id, page), order/paymentinfo and order/repay (customerId, increment_id),
 *   order/paymentmethod (data: customerId, increment_id, method)               as the new screens call them
 *   order/refundinfo, order/refund (data: customer_id, increment_id, reason, content)   plainest names in the order family
 *   product/ordercallback/out_trade_no/ID: the pay notify URL the WeChat order names; marks the order paid.
 */
public class ShopServer {
	static final String ROOT = "/index.php/customapi/";
	static final List<String> ERR_MSG = Arrays.asList("review/remark", "review/upreview");
	static final List<String> ERR_MSG_CAMEL = Arrays.asList("customer/sendcode", "customer/register", "customer/resetpassword", "order/refund");
	static final List<String> STATES = Arrays.asList("pending", "processing", "shipping", "complete");
	static final List<String> LABELS = Arrays.asList("未付款", "待发货", "已发货", "已完成");

	final HttpServer http;
	final String file;
	final Random random = new Random();
	final Map<String, String> codes = new HashMap<String, String>();
	JsonObject db;
	long started;

	public static void main(String[] args) {
		ShopServer shop = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/shop/shop-data.json");
		System.out.println("shop stand-in on " + shop.url());
	}

	public static ShopServer start(int port) {
		return start(port, "stubs/shop/shop-data.json");
	}

	/** Starts on the port (0 = a free one) with state read from the data file. */
	public static ShopServer start(int port, String file) {
		try {
			ShopServer shop = new ShopServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), file);
			shop.http.start();
			return shop;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	ShopServer(HttpServer http, String file) {
		this.http = http;
		this.file = file;
		http.createContext(ROOT, this::serve);
		reset();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	/** State is read from the data file. */
	synchronized void reset() {
		try {
			db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{base}", url())).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		started = System.currentTimeMillis();
		codes.clear();
	}

	/** The last SMS code sent to the phone (the stand-in's SMS gateway only logs it). */
	public synchronized String code(String phone) {
		return codes.get(phone);
	}

	// ---- transport

	static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	/** Bad input or state: the call answers the error the handler shows. */
	static void failIf(boolean bad, String message) {
		if (bad) {
			throw new Fail(message);
		}
	}

	/** One call: its query parameters and the object its "data" parameter holds. */
	static class Req {
		final Map<String, String> query = new HashMap<String, String>();
		JsonObject data = new JsonObject();

		/** The first of the names found, in data first, then in the query. */
		String param(String... names) {
			for (String n : names) {
				JsonElement e = data.get(n);
				if (e != null && !e.isJsonNull()) {
					return e.isJsonPrimitive() ? e.getAsString() : e.toString();
				}
				if (query.containsKey(n)) {
					return query.get(n);
				}
			}
			return null;
		}

		int intParam(String name, int fallback) {
			String v = param(name);
			return v == null || v.trim().isEmpty() ? fallback : Integer.parseInt(v.trim());
		}
	}

	void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(ROOT.length());
		String raw = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!form.isEmpty()) {
			raw = raw == null ? form : raw + "&" + form;
		}
		Req r = new Req();
		Object out;
		synchronized (this) {
			try {
				for (String kv : raw == null ? new String[0] : raw.split("&")) {
					int i = kv.indexOf('=');
					if (!kv.isEmpty()) {
						r.query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
					}
				}
				if (r.query.containsKey("data")) {
					r.data = JsonParser.parseString(r.query.get("data")).getAsJsonObject();
				}
				out = route(path, r);
			} catch (RuntimeException e) {
				if (!(e instanceof Fail)) {
					System.err.println(path + ": " + e);
				}
				out = obj("status", "FAIL", ERR_MSG.contains(path) ? "err_msg" : ERR_MSG_CAMEL.contains(path) ? "errMsg" : "error_msg",
						e instanceof Fail ? e.getMessage() : "参数错误");
			}
		}
		byte[] body = (out == null ? "{}" : out.toString()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(out == null ? 404 : 200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static JsonObject reply(String status, JsonElement result) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		if (result != null) {
			o.add("result", result);
		}
		return o;
	}

	static JsonObject ok(JsonElement result) {
		return reply("OK", result);
	}

	/** An object of name, value pairs (values: JSON elements, numbers, booleans or text). */
	static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
					: v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? null : new JsonPrimitive(v.toString()));
		}
		return o;
	}

	// ---- small helpers

	static String str(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	static double num(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
	}

	static JsonArray arr(JsonObject o, String k) {
		if (!o.has(k)) {
			o.add(k, new JsonArray());
		}
		return o.getAsJsonArray(k);
	}

	static JsonObject find(JsonArray a, String k, String v) {
		for (JsonElement e : a) {
			if (v != null && v.equals(str(e.getAsJsonObject(), k))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonArray page(JsonArray all, int page, int per) {
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, (page - 1) * per); i < all.size() && i < page * per; i++) {
			a.add(all.get(i));
		}
		return a;
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static String yuan(double v) {
		return (v < 0 ? "-￥" : "￥") + money(Math.abs(v));
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	JsonArray list(String k) {
		return db.getAsJsonArray(k);
	}

	String next(String counter) {
		long n = db.get(counter).getAsLong();
		db.addProperty(counter, n + 1);
		return String.valueOf(n);
	}

	JsonObject customer(Req r) {
		JsonObject c = find(list("customers"), "customer_id", r.param("customerId", "customer_id", "id", ""));
		failIf(c == null, "用户不存在，请重新登录");
		return c;
	}

	// ---- routes

	Object route(String path, Req r) {
		if (path.startsWith("product/ordercallback/out_trade_no/")) {
			return payNotify(path.substring(path.lastIndexOf('/') + 1));
		}
		switch (path) {
		case "customer/login": return login(r);
		case "customer/qqlogin": return social(r, "openid");
		case "customer/wxlogin": return social(r, "unionid");
		case "customer/create": return register(r, "email");
		case "customer/register": return register(r, "phone");
		case "customer/resetpassword": return resetPassword(r);
		case "customer/sendcode": return sendCode(r);
		case "customer/retrievepassword": return retrievePassword(r);
		case "customer/editPassword": return editPassword(r);
		case "customer/helpfeedback": return feedback(r);
		case "customer/cart": return cartList(r);
		case "customer/cartadd": case "customer/cartplus": case "customer/cartreduce": case "customer/cartremove": return cartChange(path, r);
		case "product/select": case "product/allItemSelect": return select(path, r);
		case "product/cartproductqty": return ok(new JsonPrimitive(cartQty(customer(r))));
		case "product/carttotals": return cartTotals(customer(r));
		case "product/cartshippingaddress": return shippingAddress(customer(r));
		case "product/cartshippingselected": return shippingSelected(customer(r));
		case "product/cartshippinglist": return shippingList(customer(r));
		case "product/cartshippingsetmethod": return shippingSet(r);
		case "product/cartpaymentlist": return paymentList(customer(r));
		case "product/cartpaymentmethod": return paymentSet(r);
		case "product/cartcreateorder": return createOrder(r);
		case "product/cartcouponadd": return couponApply(r);
		case "product/homegg": return home();
		case "product/promote": case "product/list": return productList(path, r);
		case "product/detail": return detail(r);
		case "product/searchwords": case "product/hotsearch": return searchWords(path, r);
		case "product/activityforms": return reply("", db.get("activityform"));
		case "product/activities": return activities(r);
		case "product/generaltpl": return template(r);
		case "product/seckillactivity": return seckill();
		case "product/getShareTop": return shareTop();
		case "product/shareprocess": return shareProcess(r);
		case "product/getPage": return sharePage(r);
		case "product/kefu": return ok(db.get("kefu"));
		case "android/version": return ok(db.get("version"));
		case "customer/addresslist": return addressList(customer(r));
		case "customer/setshippingaddress": case "customer/addressdelete": return addressPick(path, r);
		case "customer/addresscreate": case "customer/addressupdate": return addressSave(path, r);
		case "customs/list": return ok(arr(customer(r), "customs"));
		case "customs/delete": return customsDelete(r);
		case "customs/create": case "customs/update": return customsSave(path, r);
		case "customs/getquotecustoms": return quoteCustoms(customer(r));
		case "rulecoupon/list": case "rulecoupon/canuselist": case "rulecoupon/canusecount": return coupons(path, customer(r));
		case "rulecoupon/exchange": return couponExchange(r);
		case "order/list": return orderList(r);
		case "order/info": return orderInfo(r);
		case "order/logistics": return logistics(r);
		case "order/paymentinfo": case "order/paymentmethod": case "order/repay": return repay(path, r);
		case "order/refundinfo": case "order/refund": return refund(path, r);
		case "review/remark": return reviewRemark(r);
		case "review/upreview": return reviewSubmit(r);
		case "review/list": return reviewList(r);
		default: return null;
		}
	}

	// ---- customers

	static JsonObject profile(JsonObject c) {
		JsonObject p = new JsonObject();
		for (String k : new String[] { "customer_id", "email", "nickname", "headimgurl", "group" }) {
			p.addProperty(k, str(c, k));
		}
		return p;
	}

	/** A reply carrying the customer id at the top (registration) and the profile as result. */
	static JsonObject withId(JsonObject c) {
		JsonObject o = ok(profile(c));
		o.addProperty("customer_id", str(c, "customer_id"));
		return o;
	}

	JsonObject login(Req r) {
		String user = r.param("email");
		for (JsonElement e : list("customers")) {
			JsonObject c = e.getAsJsonObject();
			if (!blank(user) && (user.equals(str(c, "email")) || user.equals(str(c, "telephone")))
					&& !str(c, "password").isEmpty() && str(c, "password").equals(r.param("password"))) {
				return ok(profile(c));
			}
		}
		throw new Fail("用户名或密码错误");
	}

	JsonObject newCustomer(String email, String phone, String password, String promoter) {
		JsonObject c = new JsonObject();
		c.addProperty("customer_id", next("next_customer"));
		c.addProperty("email", email);
		c.addProperty("telephone", phone);
		c.addProperty("password", password);
		c.addProperty("nickname", email.isEmpty() ? phone : email.substring(0, email.indexOf('@')));
		c.addProperty("headimgurl", "");
		c.addProperty("group", "general");
		if (promoter != null) {
			c.addProperty("promoter_id", promoter);
		}
		list("customers").add(c);
		return c;
	}

	void checkCode(Req r) {
		String code = codes.get(r.param("phone"));
		failIf(code == null || !code.equals(r.param("code")), "验证码错误");
	}

	static String password(Req r) {
		String password = r.param("password");
		failIf(password == null || password.trim().length() < 6, "密码不能少于6位");
		return password;
	}

	/** By e-mail (customer/create) or by phone and SMS code (customer/register). */
	JsonObject register(Req r, String by) {
		String id = r.param(by);
		failIf("email".equals(by) ? id == null || !id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : id == null || !id.matches("1\\d{10}"), "email".equals(by) ? "邮箱格式不正确" : "手机号格式不正确");
		String password = password(r);
		failIf(find(list("customers"), "email".equals(by) ? "email" : "telephone", id) != null, "email".equals(by) ? "该邮箱已注册" : "该手机号已注册");
		if ("phone".equals(by)) {
			checkCode(r);
			codes.remove(id);
		}
		return withId(newCustomer("email".equals(by) ? id : "", "phone".equals(by) ? id : "", password, r.param("promoter_id")));
	}

	JsonObject resetPassword(Req r) {
		JsonObject c = find(list("customers"), "telephone", r.param("phone"));
		failIf(c == null, "该手机号未注册");
		String password = password(r);
		checkCode(r);
		codes.remove(r.param("phone"));
		c.addProperty("password", password);
		return withId(c);
	}

	JsonObject sendCode(Req r) {
		String phone = r.param("phone");
		failIf(phone == null || !phone.matches("1\\d{10}"), "手机号格式不正确");
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		System.out.println("SMS to " + phone + ": 验证码 " + codes.get(phone));
		return ok(null);
	}

	JsonObject retrievePassword(Req r) {
		JsonObject c = find(list("customers"), "email", r.param("email"));
		failIf(blank(r.param("email")) || c == null, "该邮箱未注册");
		c.addProperty("password", String.format("%08d", random.nextInt(100000000)));
		System.out.println("Mail to " + r.param("email") + ": 新密码 " + str(c, "password"));
		return ok(null);
	}

	/** QQ (by openid) or WeChat (by unionid) login; with "email" the social account is bound to that customer. */
	JsonObject social(Req r, String key) {
		String id = r.param(key, "openid");
		failIf(blank(id), "授权失败");
		JsonObject c = find(list("customers"), key, id);
		String email = r.param("email");
		if (c == null && !blank(email)) {
			c = find(list("customers"), "email", email);
			if (c == null) {
				c = newCustomer(email, "", "", r.param("promoter_id"));
				c.addProperty("nickname", r.param("nickname") == null ? str(c, "nickname") : r.param("nickname"));
				c.addProperty("headimgurl", r.param("headimgurl") == null ? "" : r.param("headimgurl"));
			}
			c.addProperty(key, id);
		}
		// Not bound yet: a profile without e-mail sends the app to its bind-email screen.
		return ok(c == null ? obj("customer_id", "", "email", "") : profile(c));
	}

	JsonObject editPassword(Req r) {
		JsonObject c = customer(r);
		failIf(!str(c, "password").equals(r.param("oldpassword")), "原密码错误");
		String password = r.param("newpassword");
		failIf(password == null || password.length() < 6, "新密码不能少于6位");
		failIf(!password.equals(r.param("newpassword2")), "两次输入的新密码不一致");
		c.addProperty("password", password);
		return ok(null);
	}

	JsonObject feedback(Req r) {
		failIf(blank(r.param("content")), "请填写反馈内容");
		list("feedback").add(obj("email", r.param("email"), "content", r.param("content"), "created_at", time(System.currentTimeMillis())));
		return ok(null);
	}

	// ---- catalogue

	JsonObject product(String id) {
		return find(list("products"), "product_id", id);
	}

	/** The flash-sale session running now, else null. */
	JsonObject runningSession() {
		for (JsonElement e : db.getAsJsonObject("seckill").getAsJsonArray("sessions")) {
			if (at(e.getAsJsonObject(), "from_hour") <= System.currentTimeMillis() && System.currentTimeMillis() < at(e.getAsJsonObject(), "to_hour")) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	long at(JsonObject session, String k) {
		return started + (long) (num(session, k) * 3600000);
	}

	/** The price now: the flash-sale price while the product's session runs. */
	double price(JsonObject p) {
		JsonObject sale = runningSession() == null ? null : find(runningSession().getAsJsonArray("products"), "product_id", str(p, "product_id"));
		return sale != null ? num(sale, "special_price") : num(p, "price");
	}

	/** A product as the lists show it (the fields of Promote and CartProduct). */
	JsonObject card(JsonObject p) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "product_id", "name", "reference_price", "gallery", "country_of_manufacture", "description_of_manufacture", "inventory", "maxsale" }) {
			o.add(k, p.get(k));
		}
		o.addProperty("price", money(price(p)));
		o.addProperty("discount", price(p) < num(p, "reference_price") ? String.format("%.1f折", price(p) * 10 / num(p, "reference_price")) : "");
		return o;
	}

	JsonArray reviewsOf(String productId) {
		JsonArray a = new JsonArray();
		for (int i = list("reviews").size() - 1; i >= 0; i--) {
			if (productId.equals(str(list("reviews").get(i).getAsJsonObject(), "product_id"))) {
				a.add(list("reviews").get(i));
			}
		}
		return a;
	}

	/** Product screen: the bare ProductDetails object, no envelope; an unknown product is a 404. */
	JsonObject detail(Req r) {
		JsonObject p = product(r.param("id", "product_id"));
		if (p == null) {
			return null;
		}
		JsonObject o = card(p);
		for (String k : new String[] { "distributiontit", "displaysales", "description", "url" }) {
			o.add(k, p.get(k));
		}
		JsonArray reviews = reviewsOf(str(p, "product_id"));
		o.addProperty("review_count", String.valueOf(reviews.size()));
		o.add("review_info", page(reviews, 1, 3));
		return o;
	}

	JsonObject category(String id) {
		JsonObject c = find(list("categories"), "category_id", id);
		failIf(c == null, "分类不存在");
		return c;
	}

	boolean inCategory(JsonObject p, String categoryId) {
		return p.getAsJsonArray("category_ids").contains(new JsonPrimitive(categoryId));
	}

	/** product/promote: the whole catalogue; product/list: one category, or the products matching "key". */
	JsonObject productList(String path, Req r) {
		String categoryId = "product/list".equals(path) ? r.param("category_id") : null;
		String key = "product/list".equals(path) ? r.param("key", "keyword") : null;
		JsonObject cat = blank(categoryId) ? null : category(categoryId);
		JsonArray all = new JsonArray();
		for (JsonElement e : list("products")) {
			JsonObject p = e.getAsJsonObject();
			if (cat != null ? inCategory(p, categoryId) : blank(key) || str(p, "name").contains(key.trim()) || str(p, "description_of_manufacture").contains(key.trim())) {
				all.add(card(p));
			}
		}
		int per = Math.max(1, r.intParam("perNum", 10));
		JsonObject o = ok(page(all, r.intParam("page", 1), per));
		o.addProperty("total_page", (all.size() + per - 1) / per);
		if (cat != null) {
			o.addProperty("title", str(cat, "name"));
			if (cat.has("langing_page_content")) {
				o.add("langing_page_content", cat.get("langing_page_content"));
			}
		} else if (!blank(key)) {
			o.addProperty("title", key.trim());
		}
		return o;
	}

	/** Search suggestions (names containing "key") or hot words (best sellers), as SearchModel. */
	JsonObject searchWords(String path, Req r) {
		String key = r.param("key", "keyword");
		failIf("product/searchwords".equals(path) && blank(key), "请输入搜索内容");
		JsonArray words = new JsonArray();
		List<JsonElement> products = new ArrayList<JsonElement>(list("products").asList());
		if ("product/hotsearch".equals(path)) {
			products.sort((a, b) -> Integer.parseInt(str(b.getAsJsonObject(), "displaysales")) - Integer.parseInt(str(a.getAsJsonObject(), "displaysales")));
		}
		for (JsonElement e : products) {
			JsonObject p = e.getAsJsonObject();
			if (words.size() < 10 && (key == null || "product/hotsearch".equals(path) || str(p, "name").contains(key.trim()))) {
				words.add(obj("id", p.get("product_id"), "name", p.get("name"), "price", money(price(p))));
			}
		}
		return ok(words);
	}

	JsonObject home() {
		JsonObject h = db.getAsJsonObject("home").deepCopy();
		h.add("everyweek", page(productCards(null), 1, 4));
		JsonObject session = runningSession();
		if (session != null) {
			h.getAsJsonObject("miaosha").addProperty("starttime", time(at(session, "from_hour")));
			h.getAsJsonObject("miaosha").addProperty("endtime", time(at(session, "to_hour")));
		}
		return ok(h);
	}

	JsonArray productCards(String categoryId) {
		JsonArray a = new JsonArray();
		for (JsonElement e : list("products")) {
			if (categoryId == null || inCategory(e.getAsJsonObject(), categoryId)) {
				a.add(card(e.getAsJsonObject()));
			}
		}
		return a;
	}

	/** A category's products as activity rows. */
	JsonObject activities(Req r) {
		String categoryId = r.param("category_id");
		JsonObject cat = category(categoryId);
		JsonArray rows = new JsonArray();
		for (JsonElement e : productCards(categoryId)) {
			JsonObject p = e.getAsJsonObject();
			rows.add(obj("title", p.get("name"), "description", str(p, "description_of_manufacture") + " ￥" + str(p, "price"),
					"img", p.get("gallery"), "product_id", p.get("product_id"), "catalog_id", categoryId));
		}
		JsonObject o = ok(rows);
		o.add("title", cat.get("name"));
		return o;
	}

	/** An activity page: share fields, header "image", title "color", and "list" of groups with their products. */
	JsonObject template(Req r) {
		JsonObject t = db.getAsJsonObject("templates").getAsJsonObject(r.param("activity_name") == null ? "" : r.param("activity_name"));
		failIf(t == null, "活动不存在");
		JsonObject o = t.deepCopy();
		JsonArray groups = new JsonArray();
		for (JsonElement e : o.remove("groups").getAsJsonArray()) {
			JsonObject g = e.getAsJsonObject();
			g.add("list", productCards(str(g, "category_id")));
			groups.add(g);
		}
		o.add("list", groups);
		return ok(o);
	}

	JsonObject seckill() {
		JsonObject sold = null, pre = null;
		long now = System.currentTimeMillis();
		for (JsonElement e : db.getAsJsonObject("seckill").getAsJsonArray("sessions")) {
			JsonObject s = e.getAsJsonObject();
			if (at(s, "from_hour") <= now && now < at(s, "to_hour")) {
				sold = session(s, 1, "抢购中");
			} else if (at(s, "from_hour") > now && pre == null) {
				pre = session(s, 2, "即将开始");
			}
		}
		JsonObject result = new JsonObject();
		result.add("SOLDING", sold != null ? sold : session(null, 0, "暂无抢购"));
		result.add("PRE_SALE", pre != null ? pre : session(null, 0, "暂无预告"));
		JsonObject o = ok(result);
		o.add("description", db.getAsJsonObject("seckill").get("description"));
		return o;
	}

	JsonObject session(JsonObject s, int isstart, String title) {
		JsonArray items = new JsonArray();
		for (JsonElement e : s == null ? new JsonArray() : s.getAsJsonArray("products")) {
			JsonObject p = product(str(e.getAsJsonObject(), "product_id")), item = card(p);
			item.add("special_price", e.getAsJsonObject().get("special_price"));
			item.add("reference_price", p.get("price"));
			items.add(item);
		}
		return obj("title", title, "isstart", isstart, "starttime", time(s == null ? System.currentTimeMillis() : at(s, "from_hour")),
				"endtime", time(s == null ? System.currentTimeMillis() : at(s, "to_hour")), "result", items);
	}

	// ---- share (invitations)

	int invited(JsonObject c) {
		int n = 0;
		for (JsonElement e : list("customers")) {
			n += str(c, "customer_id").equals(str(e.getAsJsonObject(), "promoter_id")) ? 1 : 0;
		}
		return n;
	}

	JsonObject shareTop() {
		List<JsonElement> customers = new ArrayList<JsonElement>(list("customers").asList());
		customers.sort((a, b) -> invited(b.getAsJsonObject()) - invited(a.getAsJsonObject()));
		JsonArray top = new JsonArray();
		for (JsonElement e : customers) {
			JsonObject c = e.getAsJsonObject();
			if (invited(c) > 0 && top.size() < 10) {
				top.add(obj("user_avatar", c.get("headimgurl"), "name", c.get("nickname"), "amount", invited(c) * db.get("invite_reward").getAsInt(),
						"desc", "邀请" + invited(c) + "人"));
			}
		}
		return ok(top);
	}

	JsonObject shareProcess(Req r) {
		JsonObject c = customer(r);
		return ok(new JsonPrimitive("已邀请" + invited(c) + "人\\n已获得" + invited(c) * db.get("invite_reward").getAsInt() + "元"));
	}

	JsonObject sharePage(Req r) {
		JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(r.param("pageId") == null ? "" : r.param("pageId"));
		failIf(page == null, "页面不存在");
		JsonObject o = page.deepCopy();
		o.addProperty("share_url", str(page, "share_url") + "?promoter_id=" + (r.param("customerId") == null ? "" : r.param("customerId")));
		return ok(o);
	}

	// ---- cart

	JsonObject cartList(Req r) {
		JsonObject c = customer(r);
		JsonArray lines = new JsonArray();
		for (JsonElement e : arr(c, "cart")) {
			JsonObject l = e.getAsJsonObject(), o = card(product(str(l, "product_id")));
			for (String k : new String[] { "item_id", "qty", "isselected" }) {
				o.add(k, l.get(k));
			}
			lines.add(o);
		}
		// The cart screens send the id under the blank name and go on to product/cartshippingaddress.
		if (r.query.containsKey("") && lines.size() > 0) {
			c.addProperty("cart_reads", num(c, "cart_reads") + 1);
		}
		return ok(lines);
	}

	int cartQty(JsonObject c) {
		int n = 0;
		for (JsonElement e : arr(c, "cart")) {
			n += e.getAsJsonObject().get("qty").getAsInt();
		}
		return n;
	}

	void setQty(JsonObject line, int qty) {
		JsonObject p = product(str(line, "product_id"));
		failIf(qty < 1, "数量不能少于1件");
		failIf(qty > p.get("inventory").getAsInt(), "库存不足，库存量为" + p.get("inventory").getAsInt());
		failIf(num(p, "maxsale") > 0 && qty > num(p, "maxsale"), "每人限购" + p.get("maxsale").getAsInt() + "件");
		line.addProperty("qty", qty);
	}

	JsonObject cartChange(String path, Req r) {
		JsonObject c = customer(r);
		String productId = r.param("product_id");
		JsonObject line = find(arr(c, "cart"), "product_id", productId);
		if ("customer/cartadd".equals(path)) {
			failIf(product(productId) == null, "商品不存在");
			int qty = r.intParam("qty", 1);
			if (line == null) {
				line = new JsonObject();
				line.addProperty("product_id", productId);
				setQty(line, qty);
				line.addProperty("item_id", next("next_item"));
				arr(c, "cart").add(line);
			} else {
				setQty(line, line.get("qty").getAsInt() + qty);
			}
			line.addProperty("isselected", 1);
			return obj("status", "OK", "total_qty", cartQty(c));
		}
		failIf(line == null, "购物车中没有该商品");
		if ("customer/cartremove".equals(path)) {
			arr(c, "cart").remove(line);
		} else {
			setQty(line, line.get("qty").getAsInt() + ("customer/cartplus".equals(path) ? 1 : -1));
		}
		return ok(null);
	}

	JsonObject select(String path, Req r) {
		JsonObject c = customer(r);
		if ("product/select".equals(path)) {
			JsonObject line = find(arr(c, "cart"), "item_id", r.param("item_id"));
			failIf(line == null, "购物车中没有该商品");
			line.addProperty("isselected", "1".equals(r.param("selected")) ? 1 : 0);
		} else {
			for (JsonElement e : arr(c, "cart")) {
				e.getAsJsonObject().addProperty("isselected", "1".equals(r.param("allItemSelect")) ? 1 : 0);
			}
		}
		return reply("", null);
	}

	double subtotal(JsonObject c) {
		double sum = 0;
		for (JsonElement e : arr(c, "cart")) {
			JsonObject l = e.getAsJsonObject();
			sum += l.get("isselected").getAsInt() == 1 ? price(product(str(l, "product_id"))) * l.get("qty").getAsInt() : 0;
		}
		return sum;
	}

	/** Subtotal, freight, coupon discount and grand total of the selected lines. */
	double[] totals(JsonObject c) {
		double sub = subtotal(c);
		JsonObject m = shippingMethod(c);
		double freight = sub == 0 || m == null || sub >= num(m, "free_over") ? 0 : num(m, "price");
		JsonObject own = find(arr(c, "coupons"), "code", str(c, "coupon"));
		double off = 0;
		if (own != null && usable(own, sub)) {
			JsonObject rule = rule(str(own, "code"));
			off = "percent".equals(str(rule, "discount_type")) ? Math.round(sub * (10 - num(rule, "discount")) * 10) / 100.0 : Math.min(sub, num(rule, "discount"));
		}
		return new double[] { sub, freight, off, sub + freight - off };
	}

	JsonObject cartTotals(JsonObject c) {
		double[] t = totals(c);
		JsonArray rows = new JsonArray();
		rows.add(obj("title", "小计", "amount", yuan(t[0])));
		rows.add(obj("title", "运费", "amount", yuan(t[1])));
		if (t[2] > 0) {
			rows.add(obj("title", "折扣(" + str(c, "coupon") + ")", "amount", yuan(-t[2])));
		}
		rows.add(obj("title", "应付总额", "amount", yuan(t[3])));
		JsonObject o = ok(rows);
		JsonObject m = shippingMethod(c);
		o.addProperty("amountpic", m != null && t[0] >= num(m, "free_over"));
		o.addProperty("amountinfo", m == null ? "" : t[0] >= num(m, "free_over") ? "已满" + money(num(m, "free_over")) + "元，免运费"
				: "再购" + money(num(m, "free_over") - t[0]) + "元即可免运费");
		return o;
	}

	// ---- checkout: address, shipping, payment, order

	static JsonObject defaultAddress(JsonObject c) {
		for (JsonElement e : arr(c, "addresses")) {
			if (e.getAsJsonObject().get("is_default_shipping").getAsBoolean()) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonObject shippingAddress(JsonObject c) {
		JsonObject a = defaultAddress(c);
		boolean fromCart = num(c, "cart_reads") > 0;
		if (fromCart) {
			c.addProperty("cart_reads", num(c, "cart_reads") - 1);
		}
		return reply(fromCart ? "" : "OK", a == null ? new JsonObject() : a);
	}

	boolean ships(JsonObject c, JsonObject m) {
		JsonObject a = defaultAddress(c);
		return a == null || m.getAsJsonArray("countries").contains(a.get("country_id"));
	}

	/** The chosen shipping method while it can ship to the default address, else the first that can. */
	JsonObject shippingMethod(JsonObject c) {
		JsonObject m = find(list("shipping"), "code", str(c, "shipping_method"));
		if (m != null && ships(c, m)) {
			return m;
		}
		for (JsonElement e : list("shipping")) {
			if (ships(c, e.getAsJsonObject())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonObject shippingSelected(JsonObject c) {
		JsonObject m = shippingMethod(c);
		failIf(m == null, "该地址暂无可用的配送方式");
		return ok(new JsonPrimitive(str(m, "carrier_title") + " " + str(m, "method_title") + " " + yuan(totals(c)[1])));
	}

	JsonObject shippingList(JsonObject c) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list("shipping")) {
			JsonObject m = e.getAsJsonObject();
			rows.add(obj("code", m.get("code"), "carrier_title", m.get("carrier_title"), "method_title", m.get("method_title"),
					"price", yuan(subtotal(c) >= num(m, "free_over") ? 0 : num(m, "price")), "available", ships(c, m) ? 1 : 0));
		}
		return ok(rows);
	}

	JsonObject shippingSet(Req r) {
		JsonObject c = customer(r), m = find(list("shipping"), "code", r.param("shippingMethod"));
		failIf(m == null, "配送方式不存在");
		failIf(!ships(c, m), "该配送方式不支持当前地址");
		c.addProperty("shipping_method", str(m, "code"));
		return ok(null);
	}

	String payCode(JsonObject c) {
		return c.has("payment_method") ? str(c, "payment_method") : str(list("payments").get(0).getAsJsonObject(), "code");
	}

	JsonObject paymentList(JsonObject c) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list("payments")) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			row.addProperty("selected", str(row, "code").equals(payCode(c)));
			rows.add(row);
		}
		return ok(rows);
	}

	JsonObject paymentSet(Req r) {
		JsonObject c = customer(r);
		JsonElement data = r.data.get("paymentData");
		String code = data != null && data.isJsonObject() ? str(data.getAsJsonObject(), "method") : null;
		failIf(find(list("payments"), "code", code) == null, "支付方式不存在");
		c.addProperty("payment_method", code);
		return ok(null);
	}

	/** Places an order from the selected cart lines and answers the pay parameters. */
	JsonObject createOrder(Req r) {
		JsonObject c = customer(r);
		JsonArray items = new JsonArray(), rest = new JsonArray();
		for (JsonElement e : arr(c, "cart")) {
			JsonObject l = e.getAsJsonObject(), p = product(str(l, "product_id"));
			if (l.get("isselected").getAsInt() != 1) {
				rest.add(l);
				continue;
			}
			failIf(l.get("qty").getAsInt() > p.get("inventory").getAsInt(), str(p, "name") + " 库存不足");
			items.add(obj("product_id", p.get("product_id"), "price", money(price(p)), "qty", l.get("qty")));
		}
		failIf(items.size() == 0, "购物车中没有选中的商品");
		JsonObject a = defaultAddress(c);
		failIf(a == null, "请选择收货地址");
		String customsId = r.param("customsid");
		failIf("CN".equals(str(a, "country_id")) && find(arr(c, "customs"), "customs_id", customsId) == null, "请填写报关信息");
		double[] t = totals(c);
		long now = System.currentTimeMillis();
		JsonObject o = obj("increment_id", next("next_order"), "status", "pending", "create_at", time(now), "cancel_at", time(now + 30 * 60000),
				"payment_method", payCode(c), "remark", r.param("remark") == null ? "" : r.param("remark"), "customs_id", customsId, "items", items,
				"subtotal", t[0], "shipping_amount", t[1], "discount_amount", t[2], "grand_total", t[3],
				"tracking_title", str(shippingMethod(c), "carrier_title"), "tracking_number", "", "track", new JsonArray(),
				"shipping_address", obj("name", a.get("firstname"), "telephone", a.get("telephone"), "country_name", "CN".equals(str(a, "country_id")) ? "中国" : "香港",
						"city", str(a, "region") + str(a, "city"), "street", a.get("street")));
		for (JsonElement e : items) {
			JsonObject p = product(str(e.getAsJsonObject(), "product_id"));
			p.addProperty("inventory", p.get("inventory").getAsInt() - e.getAsJsonObject().get("qty").getAsInt());
		}
		JsonObject own = find(arr(c, "coupons"), "code", str(c, "coupon"));
		if (t[2] > 0) {
			own.addProperty("times_used", "1");
			o.addProperty("coupon", str(own, "code"));
		}
		c.remove("coupon");
		c.add("cart", rest);
		arr(c, "orders").add(o);
		return ok(payParams(o));
	}

	JsonObject payParams(JsonObject order) {
		JsonObject p = db.getAsJsonObject("pay").deepCopy();
		p.add("incrementId", order.get("increment_id"));
		p.add("increment_id", order.get("increment_id"));
		p.add("grand_total", order.get("grand_total"));
		p.add("payment_method", order.get("payment_method"));
		return p;
	}

	/** The pay notify call (payment service to shop): an unpaid order becomes paid. */
	Object payNotify(String incrementId) {
		for (JsonElement e : list("customers")) {
			JsonObject o = find(arr(e.getAsJsonObject(), "orders"), "increment_id", incrementId);
			if (o != null && "pending".equals(str(o, "status"))) {
				o.addProperty("status", "processing");
				o.addProperty("cancel_at", "");
				return "<xml><return_code><![CDATA[SUCCESS]]></return_code></xml>";
			}
		}
		return "<xml><return_code><![CDATA[FAIL]]></return_code></xml>";
	}

	// ---- addresses and customs entries

	JsonObject addressPick(String path, Req r) {
		JsonObject c = customer(r), a = find(arr(c, "addresses"), "customer_address_id", r.param("addressId"));
		failIf(a == null, "地址不存在");
		if ("customer/addressdelete".equals(path)) {
			arr(c, "addresses").remove(a);
			if (a.get("is_default_shipping").getAsBoolean() && arr(c, "addresses").size() > 0) {
				makeDefault(c, arr(c, "addresses").get(0).getAsJsonObject());
			}
		} else {
			makeDefault(c, a);
		}
		return ok(null);
	}

	static void makeDefault(JsonObject c, JsonObject a) {
		for (JsonElement e : arr(c, "addresses")) {
			e.getAsJsonObject().addProperty("is_default_shipping", e == a);
		}
	}

	/** The address book's form: AddAddressActivity takes a blank country id for the mainland; checkout's read keeps "CN". */
	static JsonObject addressList(JsonObject c) {
		JsonArray list = arr(c, "addresses").deepCopy();
		for (JsonElement e : list) {
			if ("CN".equals(str(e.getAsJsonObject(), "country_id"))) {
				e.getAsJsonObject().addProperty("country_id", "");
			}
		}
		return ok(list);
	}

	JsonObject addressSave(String path, Req r) {
		JsonObject c = customer(r);
		JsonElement data = r.data.get("addressData");
		JsonObject in = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
		JsonObject a = "customer/addresscreate".equals(path) ? new JsonObject() : find(arr(c, "addresses"), "customer_address_id", r.param("addressId"));
		failIf(a == null, "地址不存在");
		for (String k : new String[] { "firstname", "telephone", "city", "street" }) {
			failIf(blank(str(in, k)), "请填写完整的收货信息");
		}
		failIf(!blank(str(in, "identity_number")) && !str(in, "identity_number").matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
		for (String k : new String[] { "firstname", "telephone", "region", "city", "street", "postcode", "identity_number" }) {
			if (in.has(k)) {
				a.add(k, in.get(k));
			} else {
				a.remove(k);
			}
		}
		// The app sends country_id blank from both tabs: a province means the mainland, none Hong Kong.
		a.addProperty("country_id", blank(str(a, "region")) ? "HK" : "CN");
		a.remove("customs_id");
		if (!blank(str(a, "identity_number"))) {
			JsonObject entry = find(arr(c, "customs"), "identity_number", str(a, "identity_number"));
			a.add("customs_id", (entry != null ? entry : addCustoms(c, new JsonObject(), str(a, "firstname"), str(a, "identity_number"), "1")).get("customs_id"));
		}
		if (!a.has("customer_address_id")) {
			a.addProperty("customer_address_id", next("next_address"));
			a.addProperty("is_default_shipping", false);
			arr(c, "addresses").add(a);
		}
		if ("true".equals(str(in, "is_default_shipping")) || defaultAddress(c) == null) {
			makeDefault(c, a);
		}
		return reply("", null);
	}

	JsonObject addCustoms(JsonObject c, JsonObject entry, String name, String number, String type) {
		failIf(blank(name), "请填写真实姓名");
		failIf(number == null || !number.matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
		JsonObject same = find(arr(c, "customs"), "identity_number", number);
		failIf(same != null && same != entry, "该身份证号已存在");
		entry.addProperty("identity_name", name);
		entry.addProperty("identity_number", number);
		entry.addProperty("identity_type", type == null ? "" : type);
		if (!entry.has("customs_id")) {
			entry.addProperty("customs_id", next("next_customs"));
			entry.add("customer_id", c.get("customer_id"));
			arr(c, "customs").add(entry);
		}
		return entry;
	}

	JsonObject customsSave(String path, Req r) {
		JsonObject c = customer(r);
		JsonObject entry = "customs/create".equals(path) ? new JsonObject() : find(arr(c, "customs"), "customs_id", r.param("customs_id"));
		failIf(entry == null, "报关信息不存在");
		addCustoms(c, entry, r.param("identity_name"), r.param("identity_number"), r.param("identity_type"));
		return reply("", null);
	}

	JsonObject customsDelete(Req r) {
		JsonObject c = customer(r), entry = find(arr(c, "customs"), "customs_id", r.param("customs_id"));
		failIf(entry == null, "报关信息不存在");
		arr(c, "customs").remove(entry);
		for (JsonElement e : arr(c, "addresses")) {
			if (str(entry, "customs_id").equals(str(e.getAsJsonObject(), "customs_id"))) {
				e.getAsJsonObject().remove("customs_id");
			}
		}
		return ok(null);
	}

	/** The customs entries for checkout, the default address's first; "customs" 1 when the address needs one. */
	JsonObject quoteCustoms(JsonObject c) {
		JsonObject a = defaultAddress(c);
		JsonArray entries = new JsonArray();
		JsonObject own = find(arr(c, "customs"), "customs_id", str(a, "customs_id"));
		if (own != null) {
			entries.add(own);
		}
		for (JsonElement e : arr(c, "customs")) {
			if (e != own) {
				entries.add(e);
			}
		}
		JsonObject o = ok(entries);
		o.addProperty("customs", a != null && "CN".equals(str(a, "country_id")) ? 1 : 0);
		return o;
	}

	// ---- coupons

	JsonObject rule(String code) {
		return find(list("coupons"), "code", code);
	}

	boolean overdue(JsonObject rule) {
		return str(rule, "expiration_date").compareTo(time(System.currentTimeMillis()).substring(0, 10)) < 0;
	}

	boolean usable(JsonObject own, double subtotal) {
		JsonObject rule = rule(str(own, "code"));
		return "0".equals(str(own, "times_used")) && !overdue(rule) && subtotal >= num(rule, "min_subtotal");
	}

	/** rulecoupon/list: all of the customer's; canuselist: those the selected lines can use; canusecount: how many unused. */
	JsonObject coupons(String path, JsonObject c) {
		double sub = "rulecoupon/canuselist".equals(path) ? subtotal(c) : Double.MAX_VALUE;
		JsonArray rows = new JsonArray();
		for (JsonElement e : arr(c, "coupons")) {
			JsonObject own = e.getAsJsonObject(), row = rule(str(own, "code")).deepCopy();
			row.add("times_used", own.get("times_used"));
			row.addProperty("overdue", overdue(row) ? 1 : 0);
			row.addProperty("canuse", usable(own, sub) ? 1 : 0);
			if ("rulecoupon/list".equals(path) || usable(own, sub)) {
				rows.add(row);
			}
		}
		return "rulecoupon/canusecount".equals(path) ? reply("", new JsonPrimitive(rows.size())) : ok(rows);
	}

	/** Redeems a code into the account; each code can be redeemed once. */
	JsonObject couponExchange(Req r) {
		JsonObject c = customer(r);
		String code = r.param("coupon") == null ? "" : r.param("coupon").trim();
		JsonObject rule = rule(code);
		failIf(rule == null, "兑换码不存在");
		failIf(overdue(rule), "兑换码已过期");
		for (JsonElement e : list("customers")) {
			failIf(find(arr(e.getAsJsonObject(), "coupons"), "code", code) != null, "该兑换码已被使用");
		}
		JsonObject own = new JsonObject();
		own.addProperty("code", code);
		own.addProperty("times_used", "0");
		arr(c, "coupons").add(own);
		return ok(null);
	}

	JsonObject couponApply(Req r) {
		JsonObject c = customer(r), own = find(arr(c, "coupons"), "code", r.param("couponCode"));
		failIf(own == null, "优惠券不存在");
		failIf(!usable(own, subtotal(c)), "该优惠券不可用");
		c.addProperty("coupon", str(own, "code"));
		return ok(null);
	}

	// ---- orders

	JsonObject order(JsonObject c, String incrementId) {
		JsonObject o = find(arr(c, "orders"), "increment_id", incrementId);
		failIf(o == null, "订单不存在");
		return o;
	}

	static String label(JsonObject o) {
		return LABELS.get(STATES.indexOf(str(o, "status")));
	}

	JsonArray itemCards(JsonObject o) {
		JsonArray a = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("items")) {
			JsonObject card = card(product(str(e.getAsJsonObject(), "product_id")));
			card.add("price", e.getAsJsonObject().get("price"));
			card.add("qty", e.getAsJsonObject().get("qty"));
			a.add(card);
		}
		return a;
	}

	/** 1 not reviewed, 2 reviewed (a follow-up may be added), 3 done. */
	int reviewType(JsonObject item) {
		JsonObject review = find(list("reviews"), "review_detail_id", str(item, "review_detail_id"));
		return review == null ? 1 : str(review, "review_append_detail").isEmpty() ? 2 : 3;
	}

	JsonObject orderList(Req r) {
		JsonObject c = customer(r);
		String status = r.param("status");
		JsonArray rows = new JsonArray();
		for (int i = arr(c, "orders").size() - 1; i >= 0; i--) {
			JsonObject o = arr(c, "orders").get(i).getAsJsonObject(), row = new JsonObject();
			if (!blank(status) && !status.equals(str(o, "status"))) {
				continue;
			}
			int count = 0, done = 0;
			for (JsonElement e : o.getAsJsonArray("items")) {
				count += e.getAsJsonObject().get("qty").getAsInt();
				done += reviewType(e.getAsJsonObject()) == 3 ? 1 : 0;
			}
			row.add("increment_id", o.get("increment_id"));
			row.add("create_at", o.get("create_at"));
			row.addProperty("status", label(o));
			row.addProperty("total_item", String.valueOf(count));
			row.addProperty("grand_total", yuan(num(o, "grand_total")));
			row.addProperty("isCanReview", !"complete".equals(str(o, "status")) ? 2 : done == o.getAsJsonArray("items").size() ? 1 : 0);
			row.add("items", itemCards(o));
			row.add("track", o.get("track"));
			rows.add(row);
		}
		return ok(rows);
	}

	boolean refundable(JsonObject o) {
		return Arrays.asList("processing", "shipping", "complete").contains(str(o, "status")) && !o.has("refund");
	}

	JsonObject orderInfo(Req r) {
		JsonObject o = order(customer(r), r.param("increment_id")), info = new JsonObject();
		for (String k : new String[] { "increment_id", "create_at", "tracking_title", "tracking_number", "shipping_address", "track" }) {
			info.add(k, o.get(k));
		}
		info.addProperty("status", label(o));
		info.addProperty("cancel_at", "pending".equals(str(o, "status")) ? str(o, "cancel_at") : "");
		for (String k : new String[] { "subtotal", "shipping_amount", "discount_amount", "grand_total" }) {
			info.addProperty(k, money(num(o, k)));
		}
		info.addProperty("payment_method", str(find(list("payments"), "code", str(o, "payment_method")), "title"));
		info.addProperty("isCanOrefund", refundable(o) ? 1 : 0);
		info.addProperty("orefund_status_label", o.has("refund") ? str(o.getAsJsonObject("refund"), "status") : "");
		info.add("items", itemCards(o));
		return ok(info);
	}

	JsonObject logistics(Req r) {
		for (JsonElement e : list("customers")) {
			JsonObject o = find(arr(e.getAsJsonObject(), "orders"), "increment_id", r.param("order"));
			JsonObject t = o == null ? null : find(o.getAsJsonArray("track"), "track_id", r.param("track"));
			if (t != null) {
				return ok(obj("orderid", o.get("increment_id"), "title", t.get("track_title"), "number", t.get("track_number"), "track", t.get("events")));
			}
		}
		throw new Fail("暂无物流信息");
	}

	/** Paying an unpaid order again: the pay types (Alipay first, as the screen shows them), the choice, the pay parameters. */
	JsonObject repay(String path, Req r) {
		JsonObject o = order(customer(r), r.param("increment_id"));
		failIf(!"pending".equals(str(o, "status")), "该订单无需付款");
		if ("order/paymentinfo".equals(path)) {
			JsonArray types = new JsonArray();
			for (int i = list("payments").size() - 1; i >= 0; i--) {
				JsonObject t = list("payments").get(i).getAsJsonObject();
				types.add(obj("label", t.get("title"), "value", t.get("code")));
			}
			return ok(obj("current_payment_method", o.get("payment_method"), "payment_method_list", types));
		}
		if ("order/paymentmethod".equals(path)) {
			failIf(find(list("payments"), "code", r.param("method")) == null, "支付方式不存在");
			o.addProperty("payment_method", r.param("method"));
			return ok(null);
		}
		return ok(payParams(o));
	}

	JsonObject refund(String path, Req r) {
		JsonObject o = order(customer(r), r.param("increment_id", "orderId"));
		failIf(!refundable(o), "该订单不能退货");
		if ("order/refundinfo".equals(path)) {
			JsonArray reasons = new JsonArray();
			for (JsonElement e : list("refund_reasons")) {
				reasons.add(obj("name", e));
			}
			return ok(obj("refundTotal", money(num(o, "grand_total")), "refundTypes", reasons));
		}
		failIf(blank(r.param("reason")), "请选择退货原因");
		o.add("refund", obj("reason", r.param("reason"), "content", r.param("content") == null ? "" : r.param("content"),
				"created_at", time(System.currentTimeMillis()), "status", "退货申请中"));
		return ok(null);
	}

	// ---- reviews

	JsonObject reviewableOrder(Req r) {
		JsonObject o = order(customer(r), r.param("increment_id"));
		failIf(!"complete".equals(str(o, "status")), "订单完成后才能评论");
		return o;
	}

	JsonObject reviewRemark(Req r) {
		JsonObject o = reviewableOrder(r);
		JsonArray rows = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("items")) {
			JsonObject item = e.getAsJsonObject(), p = product(str(item, "product_id"));
			JsonObject review = find(list("reviews"), "review_detail_id", str(item, "review_detail_id"));
			rows.add(obj("product_id", p.get("product_id"), "product_name", p.get("name"), "product_price", item.get("price"),
					"product_num", item.get("qty").getAsString(), "product_image_url", p.get("gallery"), "review_type", reviewType(item),
					"review_type_info", review == null ? new JsonObject() : review));
		}
		return ok(rows);
	}

	/** A first review (no review_detail_id) or the one follow-up to it. */
	JsonObject reviewSubmit(Req r) {
		JsonObject c = customer(r), o = reviewableOrder(r), item = find(o.getAsJsonArray("items"), "product_id", r.param("product_id"));
		failIf(item == null, "订单中没有该商品");
		failIf(blank(r.param("review_detail")), "请填写评论内容");
		String id = r.param("review_detail_id");
		if (id == null) {
			failIf(item.has("review_detail_id"), "该商品已评论");
			boolean anonymous = "0".equals(r.param("review_code"));
			JsonObject review = obj("review_detail_id", next("next_review"), "product_id", item.get("product_id"), "customer_id", c.get("customer_id"),
					"review_name", anonymous ? "匿名用户" : str(c, "nickname"), "customer_img_url", anonymous ? "" : str(c, "headimgurl"),
					"review_detail", r.param("review_detail"), "review_created_at", time(System.currentTimeMillis()), "review_append_detail", "");
			list("reviews").add(review);
			item.add("review_detail_id", review.get("review_detail_id"));
		} else {
			failIf(!id.equals(str(item, "review_detail_id")) || reviewType(item) != 2, "不能追加评论");
			find(list("reviews"), "review_detail_id", id).addProperty("review_append_detail", r.param("review_detail"));
		}
		return ok(null);
	}

	JsonObject reviewList(Req r) {
		JsonObject p = product(r.param("product_id", "id"));
		failIf(p == null, "商品不存在");
		JsonArray all = reviewsOf(str(p, "product_id"));
		return obj("status", "ok", "review_count", all.size(), "review_info", page(all, r.intParam("page", 1), 10));
	}
}
