/*
 * The server stand-in's mall endpoints (the app server's category, product, ProductionFavorite,
 * shopcart, ShopCart/getConfirmOrder, order, address and area controllers): categories, products
 * with their specs and pictures, favourite products, the cart, placing and paying orders (from the
 * member's stored wallet balance, or a Ping++ charge that the payment stand-in leaves unpaid) and
 * delivery addresses, on the tables of data.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MallEndpoints {

	/** order_status: 1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 已取消 */
	private static final String UNPAID = "1", PAID = "2", SHIPPED = "3", DONE = "4", CANCELLED = "5";

	private MallEndpoints() {
	}

	static void register(StubServer server) {
		// 商品分类：一级分类各带二级分类（categorylist 的第一项）
		server.endpoints.put("category/getcategories", (json, page) -> {
			JsonArray top = new JsonArray();
			for (JsonObject category : children(server, "category", "0")) {
				JsonObject entry = pick(category, "category_id", "category_name");
				JsonArray sub = new JsonArray();
				for (JsonObject child : children(server, "category", string(category, "category_id"))) {
					sub.add(pick(child, "category_id", "category_name"));
				}
				entry.add("sub", sub);
				top.add(entry);
			}
			JsonArray categorylist = new JsonArray();
			categorylist.add(top);
			JsonObject data = new JsonObject();
			data.add("categorylist", categorylist);
			return StubServer.reply("获取成功", data);
		});
		// 商品列表与商品详情：city_id 也选全国（"0"）的商品，category_id 为 "0" 时不限，一级分类含其二级分类，
		// production_name 是名称里的关键字
		StubServer.Endpoint products = (json, page) -> {
			List<JsonObject> matched = new ArrayList<JsonObject>();
			for (JsonElement element : server.table("product")) {
				JsonObject product = element.getAsJsonObject();
				boolean match = true;
				for (String field : json.keySet()) {
					String wanted = string(json, field);
					String value = string(product, field);
					if (field.equals("city_id")) {
						match &= value.equals(wanted) || value.equals("0");
					} else if (field.equals("category_id")) {
						JsonObject category = server.find("category", "category_id", value);
						match &= wanted.equals("0") || value.equals(wanted)
								|| (category != null && string(category, "parent_id").equals(wanted));
					} else if (field.equals("production_name")) {
						match &= value.contains(wanted);
					} else if (product.has(field)) {
						match &= value.equals(wanted);
					}
				}
				if (match) {
					matched.add(product(server, product));
				}
			}
			return server.paged(matched, "productlist", page);
		};
		server.endpoints.put("product/getproductlist", products);
		server.endpoints.put("product/getproducts", products);

		// 商品收藏
		server.endpoints.put("productionfavorite/isfavorite", (json, page) -> {
			JsonObject data = new JsonObject();
			data.addProperty("is_favorite", favorite(server, json) == null ? 0 : 1);
			return StubServer.reply("获取成功", data);
		});
		server.endpoints.put("productionfavorite/create", (json, page) -> {
			JsonObject favorite = favorite(server, json);
			if (favorite != null) {
				server.table("production_favorite").remove(favorite);
				return StubServer.reply("取消收藏成功", new JsonObject());
			}
			existing(server, "product", "production_id", string(json, "production_id"), "商品不存在");
			JsonObject fields = pick(json, "member_id", "production_id");
			fields.addProperty("favorite_time", String.valueOf(System.currentTimeMillis() / 1000));
			server.create("production_favorite", "favorite_id", fields);
			return StubServer.reply("收藏成功", new JsonObject());
		});
		server.endpoints.put("productionfavorite/getproductionfavoritelist", (json, page) -> {
			List<JsonObject> favorites = new ArrayList<JsonObject>();
			for (JsonObject favorite : rows(server, "production_favorite", "member_id", string(json, "member_id"))) {
				JsonObject row = server.find("product", "production_id", string(favorite, "production_id")).deepCopy();
				StubServer.copyFields(favorite, row);
				favorites.add(row);
			}
			return server.paged(favorites, "favoritelist", page);
		});
		server.endpoints.put("productionfavorite/delete", (json, page) -> {
			removeAll(server, "production_favorite", "favorite_id", string(json, "favorite_id"));
			return StubServer.reply("删除成功", new JsonObject());
		});

		// 购物车：同一会员的同一商品规格合为一行，number 可为负（减少）
		server.endpoints.put("shopcart/create", (json, page) -> {
			JsonObject spec = spec(server, string(json, "production_id"), string(json, "specs_id"));
			int number = Integer.parseInt(string(json, "number"));
			for (JsonObject line : rows(server, "shopcart", "member_id", string(json, "member_id"))) {
				if (string(line, "specs_id").equals(string(spec, "specs_id"))) {
					int total = Integer.parseInt(string(line, "number")) + number;
					if (total < 1) {
						throw new StubServer.Refusal("数量不能少于1");
					}
					line.addProperty("number", String.valueOf(total));
					return StubServer.reply("修改成功", new JsonObject());
				}
			}
			if (number < 1) {
				throw new StubServer.Refusal("数量不能少于1");
			}
			server.create("shopcart", "shopcart_id", pick(json, "member_id", "production_id", "specs_id", "number"));
			return StubServer.reply("加入购物车成功", new JsonObject());
		});
		server.endpoints.put("shopcart/shopcart", (json, page) -> {
			List<JsonObject> lines = new ArrayList<JsonObject>();
			for (JsonObject line : rows(server, "shopcart", "member_id", string(json, "member_id"))) {
				lines.add(cartLine(server, line));
			}
			return server.paged(lines, "shopcartlist", page);
		});
		server.endpoints.put("shopcart/delete", (json, page) -> {
			removeAll(server, "shopcart", "shopcart_id", string(json, "shopcart_id"));
			return StubServer.reply("删除成功", new JsonObject());
		});
		// 结算：所选购物车行按店铺分组
		server.endpoints.put("shopcart/getconfirmorder", (json, page) -> {
			Map<String, JsonObject> shops = new LinkedHashMap<String, JsonObject>();
			for (String id : string(json, "shopcart_id").split(",")) {
				JsonObject line = existing(server, "shopcart", "shopcart_id", id, "购物车中没有这件商品");
				JsonObject item = cartLine(server, line);
				JsonObject shop = shops.get(string(item, "shop_id"));
				if (shop == null) {
					shop = pick(item, "shop_id", "shop_name");
					shop.add("productlist", new JsonArray());
					shops.put(string(item, "shop_id"), shop);
				}
				shop.getAsJsonArray("productlist").add(pick(item, "production_id", "specs_id", "number", "price",
						"logistics_freight", "city_freight", "production_name", "specs_name", "list_img"));
			}
			JsonArray confirmorder = new JsonArray();
			shops.values().forEach(confirmorder::add);
			JsonObject data = new JsonObject();
			data.add("confirmorder", confirmorder);
			return StubServer.reply("获取成功", data);
		});

		// 下单：orderlist 每项是一个店铺的订单；钱包支付时从余额扣除，否则回一个 Ping++ 的 charge
		server.endpoints.put("order/create", (json, page) -> {
			JsonObject member = existing(server, "member", "member_id", string(json, "member_id"), "请先登录");
			List<JsonObject> orders = new ArrayList<JsonObject>();
			double total = 0;
			for (JsonElement entry : json.getAsJsonArray("orderlist")) {
				JsonObject order = order(server, member, entry.getAsJsonObject());
				total += money(order, "orders_total");
				orders.add(order);
			}
			if (orders.isEmpty()) {
				throw new StubServer.Refusal("请选择商品");
			}
			String payMethod = string(json, "pay_method");
			if (payMethod.equals("1")) {
				pay(member, total);
			}
			JsonObject stored = null;
			for (JsonObject order : orders) {
				order.addProperty("pay_method", payMethod);
				stored = server.create("orders", "orders_id", order);
				stored.addProperty("order_number", String.format(Locale.ROOT, "%08d%06d", 20240400, Integer.parseInt(string(stored, "orders_id"))));
				if (payMethod.equals("1")) {
					paid(stored);
				}
				for (JsonElement item : order.getAsJsonArray("production_info")) {
					removeFromCart(server, string(member, "member_id"), string(item.getAsJsonObject(), "specs_id"));
				}
			}
			return charge(payMethod, stored, total);
		});
		server.endpoints.put("order/getorders", (json, page) -> {
			List<JsonObject> orders = new ArrayList<JsonObject>();
			for (JsonObject order : rows(server, "orders", "member_id", string(json, "member_id"))) {
				if (!string(order, "order_status").equals(CANCELLED)) {
					orders.add(0, order.deepCopy());
				}
			}
			return server.paged(orders, "orderlist", page);
		});
		// 取消（5，待付款或待发货时；已用钱包付的退回余额）与确认收货（4，待收货时）
		server.endpoints.put("order/update", (json, page) -> {
			JsonObject order = existing(server, "orders", "orders_id", string(json, "orders_id"), "订单不存在");
			String status = string(json, "order_status");
			String now = string(order, "order_status");
			if (status.equals(CANCELLED) && (now.equals(UNPAID) || now.equals(PAID))) {
				if (now.equals(PAID) && string(order, "pay_method").equals("1")) {
					JsonObject member = existing(server, "member", "member_id", string(order, "member_id"), "请先登录");
					member.addProperty("wallet_balance", format(money(member, "wallet_balance") + money(order, "orders_total")));
				}
				order.addProperty("order_status", CANCELLED);
				return StubServer.reply("订单已取消", new JsonObject());
			}
			if (status.equals(DONE) && now.equals(SHIPPED)) {
				order.addProperty("order_status", DONE);
				return StubServer.reply("已确认收货", new JsonObject());
			}
			throw new StubServer.Refusal("订单当前状态不能这样修改");
		});
		server.endpoints.put("order/delete", (json, page) -> {
			JsonObject order = existing(server, "orders", "orders_id", string(json, "orders_id"), "订单不存在");
			if (!string(order, "order_status").equals(DONE)) {
				throw new StubServer.Refusal("只能删除已完成的订单");
			}
			server.table("orders").remove(order);
			return StubServer.reply("删除成功", new JsonObject());
		});
		// 支付已有的订单（按订单存的总额）
		server.endpoints.put("order/payorder", (json, page) -> {
			JsonObject order = existing(server, "orders", "orders_id", string(json, "orders_id"), "订单不存在");
			if (!string(order, "order_status").equals(UNPAID) || !string(order, "member_id").equals(string(json, "member_id"))) {
				throw new StubServer.Refusal("订单不能支付");
			}
			String payMethod = string(json, "pay_method");
			order.addProperty("pay_method", payMethod);
			if (payMethod.equals("1")) {
				pay(existing(server, "member", "member_id", string(order, "member_id"), "请先登录"), money(order, "orders_total"));
				paid(order);
			}
			return charge(payMethod, order, money(order, "orders_total"));
		});
		server.endpoints.put("order/orderdetail", (json, page) -> {
			JsonObject detail = existing(server, "orders", "orders_id", string(json, "orders_id"), "订单不存在").deepCopy();
			detail.add("address_info", address(server, server.find("address", "address_id", string(detail, "address_id"))));
			JsonObject data = new JsonObject();
			data.add("orderdetail", detail);
			return StubServer.reply("获取成功", data);
		});

		// 收货地址：省市区存编号，回复时带上名称；会员的第一个地址是默认地址
		server.endpoints.put("address/getaddresses", (json, page) -> {
			List<JsonObject> addresses = new ArrayList<JsonObject>();
			for (JsonObject row : rows(server, "address", "member_id", string(json, "member_id"))) {
				addresses.add(address(server, row));
			}
			return server.paged(addresses, "addresslist", page);
		});
		server.endpoints.put("address/create", (json, page) -> {
			existing(server, "member", "member_id", string(json, "member_id"), "请先登录");
			if (string(json, "province").isEmpty()) {
				throw new StubServer.Refusal("请选择所在地区");
			}
			JsonObject fields = pick(json, "member_id", "consignee", "mobile", "province", "city", "area", "address");
			fields.addProperty("is_default", rows(server, "address", "member_id", string(json, "member_id")).isEmpty() ? "1" : "0");
			server.create("address", "address_id", fields);
			return StubServer.reply("添加成功", new JsonObject());
		});
		// 修改地址，或设为默认地址（is_default "1"，同一会员的其他地址不再是默认）
		server.endpoints.put("address/update", (json, page) -> {
			JsonObject address = existing(server, "address", "address_id", string(json, "address_id"), "地址不存在");
			if (string(json, "is_default").equals("1")) {
				for (JsonObject other : rows(server, "address", "member_id", string(address, "member_id"))) {
					other.addProperty("is_default", "0");
				}
			}
			StubServer.copyFields(json, address);
			return StubServer.reply(json.has("consignee") ? "修改成功" : "设置成功", new JsonObject());
		});
		server.endpoints.put("address/delete", (json, page) -> {
			removeAll(server, "address", "address_id", string(json, "address_id"));
			return StubServer.reply("删除成功", new JsonObject());
		});
		server.endpoints.put("area/getareas", (json, page) -> {
			List<JsonObject> areas = new ArrayList<JsonObject>();
			for (JsonObject area : children(server, "area", string(json, "parent_id"))) {
				areas.add(pick(area, "area_id", "area_name"));
			}
			return server.paged(areas, "arealist", page);
		});
	}

	// ---- products and the cart ----

	/** A product as the app reads it: with its pictures (imglist) and specs (specslist). */
	private static JsonObject product(StubServer server, JsonObject stored) {
		JsonObject product = stored.deepCopy();
		JsonArray imglist = new JsonArray();
		for (JsonObject picture : rows(server, "product_img", "production_id", string(stored, "production_id"))) {
			imglist.add(pick(picture, "picture_path"));
		}
		JsonArray specslist = new JsonArray();
		for (JsonObject spec : rows(server, "specs", "production_id", string(stored, "production_id"))) {
			specslist.add(spec.deepCopy());
		}
		product.add("imglist", imglist);
		product.add("specslist", specslist);
		return product;
	}


	/** A spec of a product on sale. */
	private static JsonObject spec(StubServer server, String productionId, String specsId) throws StubServer.Refusal {
		JsonObject product = existing(server, "product", "production_id", productionId, "商品不存在");
		JsonObject spec = server.find("specs", "specs_id", specsId);
		if (spec == null || !string(spec, "production_id").equals(productionId)) {
			throw new StubServer.Refusal("请选择商品规格");
		}
		if (!string(product, "is_sell").equals("1")) {
			throw new StubServer.Refusal("商品已下架");
		}
		return spec;
	}

	/** A cart line with its product's fields, the spec's name and its current price. */
	private static JsonObject cartLine(StubServer server, JsonObject line) {
		JsonObject item = server.find("product", "production_id", string(line, "production_id")).deepCopy();
		JsonObject spec = server.find("specs", "specs_id", string(line, "specs_id"));
		StubServer.copyFields(line, item);
		item.addProperty("specs_name", string(spec, "specs_name"));
		item.addProperty("price", string(spec, "sell_price"));
		item.addProperty("image", string(item, "list_img"));
		return item;
	}

	private static void removeFromCart(StubServer server, String memberId, String specsId) {
		for (JsonObject line : rows(server, "shopcart", "member_id", memberId)) {
			if (string(line, "specs_id").equals(specsId)) {
				server.table("shopcart").remove(line);
			}
		}
	}

	private static JsonObject favorite(StubServer server, JsonObject json) {
		for (JsonObject favorite : rows(server, "production_favorite", "member_id", string(json, "member_id"))) {
			if (string(favorite, "production_id").equals(string(json, "production_id"))) {
				return favorite;
			}
		}
		return null;
	}

	// ---- orders and payment ----

	/**
	 * A new order (not stored yet) for one orderlist entry: one shop's products, the address, the
	 * message and the delivery (1 物流配送 at the first product's logistics freight, 2 到店自提 free,
	 * 3 同城配送 at its city freight).
	 */
	private static JsonObject order(StubServer server, JsonObject member, JsonObject entry) throws StubServer.Refusal {
		JsonObject address = server.find("address", "address_id", string(entry, "address_id"));
		if (address == null || !string(address, "member_id").equals(string(member, "member_id"))) {
			throw new StubServer.Refusal("请选择收货地址");
		}
		JsonArray info = new JsonArray();
		JsonObject first = null;
		double goods = 0;
		for (JsonElement element : entry.getAsJsonArray("production_info")) {
			JsonObject wanted = element.getAsJsonObject();
			JsonObject spec = spec(server, string(wanted, "production_id"), string(wanted, "specs_id"));
			JsonObject product = server.find("product", "production_id", string(wanted, "production_id"));
			first = first == null ? product : first;
			int count = Integer.parseInt(string(wanted, "production_count"));
			goods += count * money(spec, "sell_price");
			JsonObject item = pick(product, "production_id", "production_name", "production_subtitle", "list_img");
			StubServer.copyFields(pick(spec, "specs_id", "specs_name", "sell_price"), item);
			item.addProperty("production_count", String.valueOf(count));
			info.add(item);
		}
		if (first == null) {
			throw new StubServer.Refusal("请选择商品");
		}
		String shipping = string(entry, "shipping_method");
		double freight = shipping.equals("1") ? money(first, "logistics_freight")
				: shipping.equals("3") ? money(first, "city_freight") : 0;
		JsonObject order = pick(first, "shop_id", "shop_name", "manager_id");
		StubServer.copyFields(pick(entry, "address_id", "leave_word", "shipping_method"), order);
		order.addProperty("member_id", string(member, "member_id"));
		order.addProperty("production_total", format(goods));
		order.addProperty("freight_total", format(freight));
		order.addProperty("orders_total", format(goods + freight));
		order.addProperty("shipping_time", "");
		order.addProperty("pay_status", "0");
		order.addProperty("order_status", UNPAID);
		order.addProperty("orders_time", String.valueOf(System.currentTimeMillis() / 1000));
		order.add("production_info", info);
		return order;
	}


	/** Takes the amount from the member's wallet, or refuses when the balance is short. */
	private static void pay(JsonObject member, double amount) throws StubServer.Refusal {
		double balance = money(member, "wallet_balance");
		if (balance < amount - 0.001) {
			throw new StubServer.Refusal("钱包余额不足");
		}
		member.addProperty("wallet_balance", format(balance - amount));
	}

	private static void paid(JsonObject order) {
		order.addProperty("pay_status", "1");
		order.addProperty("order_status", PAID);
	}

	/** The reply to a payment: charge "[]" when the wallet paid, else a Ping++ charge object. */
	private static JsonObject charge(String payMethod, JsonObject order, double amount) {
		JsonObject data = new JsonObject();
		if (payMethod.equals("1")) {
			data.add("charge", new JsonArray());
			return StubServer.reply("支付成功", data);
		}
		// A charge from the Ping++ API also carries fields such as app, currency, livemode and
		// credential; this one carries only the fields set below, with paid left false.
		JsonObject charge = new JsonObject();
		charge.addProperty("id", "ch_" + string(order, "order_number"));
		charge.addProperty("object", "charge");
		charge.addProperty("channel", payMethod.equals("3") ? "wx" : "alipay");
		charge.addProperty("order_no", string(order, "order_number"));
		charge.addProperty("amount", Math.round(amount * 100));
		charge.addProperty("paid", false);
		data.add("charge", charge);
		return StubServer.reply("下单成功", data);
	}


	// ---- addresses ----

	/** An address with the names of its province, city and district. */
	private static JsonObject address(StubServer server, JsonObject stored) {
		JsonObject address = stored.deepCopy();
		for (String level : Arrays.asList("province", "city", "area")) {
			JsonObject area = server.find("area", "area_id", string(stored, level));
			address.addProperty(level + "_name", area == null ? "" : string(area, "area_name"));
		}
		return address;
	}

	// ---- helpers ----

	/** The row whose field holds value, or a refusal with message. */
	private static JsonObject existing(StubServer server, String table, String field, String value, String message)
			throws StubServer.Refusal {
		JsonObject row = server.find(table, field, value);
		if (row == null) {
			throw new StubServer.Refusal(message);
		}
		return row;
	}

	private static List<JsonObject> rows(StubServer server, String table, String field, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : server.table(table)) {
			if (string(row.getAsJsonObject(), field).equals(value)) {
				rows.add(row.getAsJsonObject());
			}
		}
		return rows;
	}

	private static List<JsonObject> children(StubServer server, String table, String parentId) {
		return rows(server, table, "parent_id", parentId);
	}

	/** Removes the rows whose idField is among the comma-separated ids. */
	private static void removeAll(StubServer server, String table, String idField, String ids) {
		for (String id : ids.split(",")) {
			for (JsonObject row : rows(server, table, idField, id.trim())) {
				server.table(table).remove(row);
			}
		}
	}

	private static JsonObject pick(JsonObject from, String... fields) {
		JsonObject picked = new JsonObject();
		for (String field : fields) {
			if (from.has(field)) {
				picked.add(field, from.get(field).deepCopy());
			}
		}
		return picked;
	}

	private static String string(JsonObject object, String field) {
		return StubServer.string(object, field);
	}

	private static double money(JsonObject object, String field) {
		String value = string(object, field);
		return value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	private static String format(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}
}
