/*
 * The server stand-in's endpoints for the training alliance (its classes are the channels that
 * CoursesEndpoints lists): partner stores and their products, technicians, famous teachers, union orders, courses, and the two payments
 * (course sign-up, class order) that take the price from the stored row and, from the wallet,
 * lower the member's stored balance.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class AllianceEndpoints {

	private AllianceEndpoints() {
	}

	static void register(StubServer server) {
		// 频道 channel/getChannels 在 CoursesEndpoints（同一张 channel 表）
		server.endpoints.put("cooperatestore/cooperatestore", (json, page) -> server.list("cooperatestore", "cooperatestorelist", json, page));
		server.endpoints.put("cooperatestore/select", (json, page) -> select(server, "cooperatestore", "cooperatestorelist", "store_name", json, page));
		server.endpoints.put("storeproduct/getstoreproducts", (json, page) -> server.list("storeproduct", "storeproductlist", json, page));
		server.endpoints.put("seniortechnician/seniortechnician", (json, page) -> server.list("seniortechnician", "seniortechnicianlist", json, page));
		server.endpoints.put("seniortechnician/select", (json, page) -> select(server, "seniortechnician", "seniortechnicianlist", "technician_name", json, page));
		// 技师介绍：按 technician_id 的一位技师
		server.endpoints.put("seniortechnician/technicianintro", (json, page) -> {
			if (server.find("seniortechnician", "technician_id", StubServer.string(json, "technician_id")) == null) {
				throw new StubServer.Refusal("技师不存在");
			}
			return server.list("seniortechnician", "seniortechnicianlist", json, page);
		});
		server.endpoints.put("famousteacher/teacher", (json, page) -> server.list("famousteacher", "teacherlist", json, page));
		server.endpoints.put("famousteacher/select", (json, page) -> select(server, "famousteacher", "teacherlist", "teacher_name", json, page));
		server.endpoints.put("unionorder/getorders", (json, page) -> server.list("unionorder", "orderlist", json, page));
		// 删除联盟订单：order_id 是逗号分隔的编号
		server.endpoints.put("unionorder/delete", (json, page) -> {
			List<String> ids = Arrays.asList(StubServer.string(json, "order_id").split(","));
			Iterator<JsonElement> rows = server.table("unionorder").iterator();
			while (rows.hasNext()) {
				if (ids.contains(StubServer.string(rows.next().getAsJsonObject(), "order_id"))) {
					rows.remove();
				}
			}
			return StubServer.reply("删除成功", new JsonObject());
		});
		server.endpoints.put("course/course", (json, page) -> server.list("course", "courselist", json, page));
		// 课程报名支付
		server.endpoints.put("signup/create", (json, page) -> {
			JsonObject course = server.find("course", "course_id", StubServer.string(json, "course_id"));
			if (course == null) {
				throw new StubServer.Refusal("课程不存在");
			}
			return pay(server, json, StubServer.string(course, "course_price"), "signup", "signup_id");
		});
		// 班级（频道）下单支付
		server.endpoints.put("videorecord/createorder", (json, page) -> {
			JsonObject channel = server.find("channel", "channel_id", StubServer.string(json, "channel_id"));
			if (channel == null) {
				throw new StubServer.Refusal("班级不存在");
			}
			return pay(server, json, StubServer.string(channel, "channel_price"), "classorder", "order_id");
		});
	}

	/**
	 * Stores an order of the given price in table; pay_method 1 pays it from the member's wallet
	 * ("余额不足" when the balance is short), 2 (Alipay) and 3 (WeChat) answer a Ping++ charge,
	 * others leave it to be paid offline. data holds the charge first ([] when there is none to
	 * pay online), then the order's id.
	 */
	private static JsonObject pay(StubServer server, JsonObject json, String price, String table, String idField) throws StubServer.Refusal {
		JsonObject member = server.find("member", "member_id", StubServer.string(json, "member_id"));
		if (member == null) {
			throw new StubServer.Refusal("请先登录");
		}
		String method = StubServer.string(json, "pay_method");
		JsonObject fields = json.deepCopy();
		fields.remove("wallet_password");
		fields.addProperty("pay_total", price);
		fields.addProperty("pay_status", method.equals("1") ? "1" : "0");
		JsonElement charge = new JsonArray();
		String message = "下单成功，请线下支付";
		if (method.equals("1")) {
			double balance = Double.parseDouble(StubServer.string(member, "wallet_balance")) - Double.parseDouble(price);
			if (balance < 0) {
				throw new StubServer.Refusal("余额不足");
			}
			member.addProperty("wallet_balance", String.format("%.2f", balance));
			message = "支付成功";
		}
		JsonObject order = server.create(table, idField, fields);
		if (method.equals("2") || method.equals("3")) {
			// This charge holds only id, object, channel, amount and order_no; a charge made by
			// Ping++ also carries a credential, which its client SDK needs to open the Alipay or
			// WeChat payment.
			JsonObject ping = new JsonObject();
			ping.addProperty("id", "ch_" + table + StubServer.string(order, idField));
			ping.addProperty("object", "charge");
			ping.addProperty("channel", method.equals("2") ? "alipay" : "wx");
			ping.addProperty("amount", Math.round(Double.parseDouble(price) * 100));
			ping.addProperty("order_no", table + StubServer.string(order, idField));
			charge = ping;
			message = "下单成功";
		}
		JsonObject data = new JsonObject();
		data.add("charge", charge);
		data.addProperty(idField, StubServer.string(order, idField));
		return StubServer.reply(message, data);
	}

	/**
	 * The search form of a list: the rows whose nameField holds the json's text and whose other
	 * stored fields equal the json's (a city_id of "" or "null" means any city), paged by page.
	 */
	static JsonObject select(StubServer server, String table, String listKey, String nameField, JsonObject json, JsonObject page) {
		JsonObject filter = json.deepCopy();
		String name = StubServer.string(filter, nameField);
		filter.remove(nameField);
		if (StubServer.string(filter, "city_id").isEmpty() || StubServer.string(filter, "city_id").equals("null")) {
			filter.remove("city_id");
		}
		JsonObject reply = server.list(table, listKey, filter, new JsonObject());
		JsonArray found = new JsonArray();
		for (JsonElement row : reply.getAsJsonObject("data").getAsJsonArray(listKey)) {
			if (StubServer.string(row.getAsJsonObject(), nameField).contains(name)) {
				found.add(row);
			}
		}
		int size = page.has("pagesize") ? Integer.parseInt(StubServer.string(page, "pagesize")) : found.size();
		int number = page.has("pagenumber") ? Integer.parseInt(StubServer.string(page, "pagenumber")) : 1;
		JsonArray list = new JsonArray();
		for (int i = (number - 1) * size; i < Math.min(found.size(), number * size); i++) {
			list.add(found.get(i));
		}
		reply.getAsJsonObject("data").add(listKey, list);
		reply.getAsJsonObject("data").getAsJsonObject("page").addProperty("total", found.size());
		return reply;
	}
}
