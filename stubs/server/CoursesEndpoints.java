/*
 * The server stand-in's business school endpoints: channels (a top level with its sub-channels),
 * course videos with their courseware, articles, video comments (discuss) and article comments
 * (comment) with their replies, video and article favourites, video payments and bought videos
 * (VideoRecord). Every answer works on the stored rows of data.json's tables channel, video,
 * courseware, article, discuss, comment, video_favorite, article_favorite and video_record.
 * Courseware files are served like any other path under /uploads/.
 */
package server;

import static server.StubServer.copyFields;
import static server.StubServer.reply;
import static server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

final class CoursesEndpoints {

	private CoursesEndpoints() {
	}

	static void register(StubServer server) {
		// 频道：第一层频道各带下级频道 sub，放在 channellist 的第一个元素里
		server.endpoints.put("channel/getchannels", (json, page) -> {
			JsonArray top = new JsonArray();
			for (JsonObject channel : rows(server, "channel", row -> string(row, "parent_id").equals("0"))) {
				String id = string(channel, "channel_id");
				JsonArray sub = new JsonArray();
				rows(server, "channel", row -> string(row, "parent_id").equals(id)).forEach(sub::add);
				channel.add("sub", sub);
				top.add(channel);
			}
			JsonArray channellist = new JsonArray();
			channellist.add(top);
			JsonObject data = new JsonObject();
			data.add("channellist", channellist);
			return reply("获取成功", data);
		});
		// 视频列表：频道（"0" 为全部，第一层频道含其下级）、免费或会员、标题里的关键字
		server.endpoints.put("video/getvideolist", (json, page) -> StubServer.paged(rows(server, "video",
				row -> inChannel(server, string(row, "video_type"), string(json, "video_type"))
						&& same(row, json, "is_free")
						&& string(row, "video_title").contains(string(json, "video_title"))), "videolist", page));
		// 视频详情：会员的收藏、购买状态与钱包余额，以及课件
		server.endpoints.put("video/getvideos", (json, page) -> {
			JsonObject video = server.find("video", "video_id", string(json, "video_id"));
			if (video == null) {
				throw new StubServer.Refusal("视频不存在");
			}
			JsonObject detail = video.deepCopy();
			String memberId = string(json, "member_id");
			JsonObject member = server.find("member", "member_id", memberId);
			JsonObject record = record(server, memberId, string(video, "video_id"));
			boolean free = string(video, "is_free").equals("0");
			// 免费视频不用购买，按已付款并审核通过回答
			detail.addProperty("pay_status", free ? "1" : record == null ? "0" : string(record, "pay_status"));
			detail.addProperty("status_code", free ? "2" : record == null ? "0" : string(record, "status_code"));
			detail.addProperty("is_favorite", favorite(server, "video_favorite", "video_id", memberId, string(video, "video_id")) == null ? "0" : "1");
			detail.addProperty("wallet_balance", member == null ? "0.00" : string(member, "wallet_balance"));
			JsonArray courseware = new JsonArray();
			rows(server, "courseware", row -> same(row, video, "video_id")).forEach(courseware::add);
			detail.add("courseware_list", courseware);
			JsonArray videolist = new JsonArray();
			videolist.add(detail);
			JsonObject data = new JsonObject();
			data.add("videolist", videolist);
			return reply("获取成功", data);
		});
		// 图文列表：频道（"0" 为全部）、状态、标题里的关键字
		server.endpoints.put("article/getarticlelist", (json, page) -> StubServer.paged(rows(server, "article",
				row -> inChannel(server, string(row, "channel_id"), string(json, "channel_id"))
						&& same(row, json, "status_code")
						&& string(row, "article_title").contains(string(json, "article_title"))), "articlelist", page));
		// 图文详情：每看一次点击数加一
		server.endpoints.put("article/getarticles", (json, page) -> {
			JsonObject article = server.find("article", "article_id", string(json, "article_id"));
			if (article == null) {
				throw new StubServer.Refusal("图文不存在");
			}
			article.addProperty("article_click", String.valueOf(Integer.parseInt(string(article, "article_click")) + 1));
			return StubServer.paged(Arrays.asList(article.deepCopy()), "articlelist", new JsonObject());
		});
		comments(server, "discuss", "video_id", "discusslist");
		comments(server, "comment", "article_id", "commentlist");
		favorites(server, "video", "getvideofavoritelist", "video_title", "video_img", "is_free");
		favorites(server, "article", "getarticlefavoritelist", "article_title", "article_pic");
		// 视频支付：1 钱包，2 支付宝，3 微信（回答 Ping++ 的 charge），4 线下（等待审核）
		server.endpoints.put("videorecord/create", (json, page) -> {
			JsonObject member = server.find("member", "member_id", string(json, "member_id"));
			JsonObject video = server.find("video", "video_id", string(json, "video_id"));
			if (member == null || video == null) {
				throw new StubServer.Refusal("会员或视频不存在");
			}
			if (Double.parseDouble(string(json, "pay_total")) != Double.parseDouble(string(video, "video_price"))) {
				throw new StubServer.Refusal("支付金额不对");
			}
			JsonObject record = record(server, string(member, "member_id"), string(video, "video_id"));
			if (record != null && string(record, "pay_status").equals("1")) {
				throw new StubServer.Refusal("已经购买过这个视频");
			}
			String method = string(json, "pay_method");
			double balance = Double.parseDouble(string(member, "wallet_balance"));
			double total = Double.parseDouble(string(video, "video_price"));
			if (method.equals("1") && balance < total) {
				return charge("余额不足", "");
			}
			if (record == null) {
				JsonObject fields = new JsonObject();
				fields.addProperty("member_id", string(member, "member_id"));
				fields.addProperty("video_id", string(video, "video_id"));
				record = server.create("video_record", "record_id", fields);
				record.addProperty("order_number", "V" + System.currentTimeMillis());
				record.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
			}
			record.addProperty("pay_total", string(video, "video_price"));
			record.addProperty("pay_method", method);
			if (method.equals("1")) {
				member.addProperty("wallet_balance", String.format("%.2f", balance - total));
				paid(record, "2");
				return charge("支付成功", "");
			}
			if (method.equals("4")) {
				paid(record, "1");
				return charge("等待审核", "");
			}
			record.addProperty("pay_status", "0");
			record.addProperty("status_code", "0");
			// As in AllianceEndpoints.pay, this charge has no credential, which a charge made by
			// Ping++ carries so that its client SDK can open the Alipay or WeChat payment.
			JsonObject ping = new JsonObject();
			ping.addProperty("id", "ch_" + string(record, "order_number"));
			ping.addProperty("object", "charge");
			ping.addProperty("channel", method.equals("2") ? "alipay" : "wx");
			ping.addProperty("order_no", string(record, "order_number"));
			ping.addProperty("amount", Math.round(total * 100));
			return charge("下单成功", ping.toString());
		});
		// 已购买的视频，可按频道
		server.endpoints.put("videorecord/getboughtvideolist", (json, page) -> {
			List<JsonObject> bought = new ArrayList<JsonObject>();
			for (JsonObject record : rows(server, "video_record", row -> same(row, json, "member_id") && string(row, "pay_status").equals("1"))) {
				JsonObject video = server.find("video", "video_id", string(record, "video_id"));
				if (inChannel(server, string(video, "video_type"), string(json, "video_type"))) {
					copyFields(video, record);
					bought.add(record);
				}
			}
			return StubServer.paged(bought, "videoRecordlist", page);
		});
	}

	/** 评论（视频的 discuss、图文的 comment）：列表、某条评论的回复、发布；reply_id "0" 为评论，否则回复那一条 */
	private static void comments(StubServer server, String table, String itemField, String listKey) {
		String idField = table + "_id";
		server.endpoints.put(table + "/get" + table + "list", (json, page) -> StubServer.paged(withReplies(server, table,
				row -> same(row, json, itemField) && same(row, json, "reply_id")), listKey, page));
		server.endpoints.put(table + "/getreplylist", (json, page) -> StubServer.paged(withReplies(server, table,
				row -> string(row, "reply_id").equals(string(json, idField))), listKey, page));
		server.endpoints.put(table + "/create", (json, page) -> {
			if (string(json, table + "_content").trim().isEmpty()) {
				throw new StubServer.Refusal("评论内容不能为空");
			}
			if (server.find("member", "member_id", string(json, "member_id")) == null) {
				throw new StubServer.Refusal("请先登录");
			}
			JsonObject row = server.create(table, idField, json);
			row.addProperty(table + "_time", String.valueOf(System.currentTimeMillis() / 1000));
			return reply("评论成功", new JsonObject());
		});
	}

	/** The rows that match, each with the member's name and head picture and its replies in replylist. */
	private static List<JsonObject> withReplies(StubServer server, String table, Predicate<JsonObject> match) {
		List<JsonObject> found = rows(server, table, match);
		for (JsonObject row : found) {
			JsonArray replies = new JsonArray();
			String id = string(row, table + "_id");
			for (JsonObject reply : rows(server, table, other -> string(other, "reply_id").equals(id))) {
				replies.add(withMember(server, reply));
			}
			withMember(server, row).add("replylist", replies);
		}
		return found;
	}

	private static JsonObject withMember(StubServer server, JsonObject row) {
		JsonObject member = server.find("member", "member_id", string(row, "member_id"));
		for (String field : new String[] { "member_username", "member_nickname", "member_headpic" }) {
			row.addProperty(field, member == null ? "" : string(member, field));
		}
		return row;
	}

	/**
	 * 收藏（VideoFavorite、ArticleFavorite）：收藏或取消收藏、是否收藏、会员的收藏列表（带上收藏对象的字段）、
	 * 按 favorite_id（逗号分隔）批量删除
	 */
	private static void favorites(StubServer server, String item, String listAction, String... itemFields) {
		String table = item + "_favorite";
		String itemId = item + "_id";
		server.endpoints.put(item + "favorite/create", (json, page) -> {
			if (server.find(item, itemId, string(json, itemId)) == null) {
				throw new StubServer.Refusal("收藏的内容不存在");
			}
			JsonObject old = favorite(server, table, itemId, string(json, "member_id"), string(json, itemId));
			if (old != null) {
				server.table(table).remove(old);
				return reply("取消收藏成功", new JsonObject());
			}
			JsonObject row = server.create(table, "favorite_id", json);
			row.addProperty("favorite_time", String.valueOf(System.currentTimeMillis() / 1000));
			return reply("收藏成功", new JsonObject());
		});
		server.endpoints.put(item + "favorite/isfavorite", (json, page) -> {
			JsonObject data = new JsonObject();
			data.addProperty("is_favorite", favorite(server, table, itemId, string(json, "member_id"), string(json, itemId)) == null ? 0 : 1);
			return reply("获取成功", data);
		});
		server.endpoints.put(item + "favorite/" + listAction, (json, page) -> {
			List<JsonObject> list = rows(server, table, row -> same(row, json, "member_id"));
			for (JsonObject row : list) {
				JsonObject target = server.find(item, itemId, string(row, itemId));
				for (String field : itemFields) {
					row.addProperty(field, target == null ? "" : string(target, field));
				}
			}
			return StubServer.paged(list, "favoritelist", page);
		});
		server.endpoints.put(item + "favorite/delete", (json, page) -> {
			List<String> ids = Arrays.asList(string(json, "favorite_id").split(","));
			JsonArray rows = server.table(table);
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (ids.contains(string(rows.get(i).getAsJsonObject(), "favorite_id"))) {
					rows.remove(i);
				}
			}
			return reply("删除成功", new JsonObject());
		});
	}

	private static JsonObject favorite(StubServer server, String table, String itemId, String memberId, String id) {
		for (JsonElement row : server.table(table)) {
			JsonObject favorite = row.getAsJsonObject();
			if (string(favorite, "member_id").equals(memberId) && string(favorite, itemId).equals(id)) {
				return favorite;
			}
		}
		return null;
	}

	private static JsonObject record(StubServer server, String memberId, String videoId) {
		for (JsonElement row : server.table("video_record")) {
			JsonObject record = row.getAsJsonObject();
			if (string(record, "member_id").equals(memberId) && string(record, "video_id").equals(videoId)) {
				return record;
			}
		}
		return null;
	}

	private static void paid(JsonObject record, String statusCode) {
		record.addProperty("pay_status", "1");
		record.addProperty("status_code", statusCode);
	}

	/** The payment's answer: data.charge, which the app reads in place of the message when it is not empty. */
	private static JsonObject charge(String message, String charge) {
		JsonObject data = new JsonObject();
		data.addProperty("charge", charge);
		return reply(message, data);
	}

	/** Copies of the stored rows that match. */
	private static List<JsonObject> rows(StubServer server, String table, Predicate<JsonObject> match) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement row : server.table(table)) {
			if (match.test(row.getAsJsonObject())) {
				found.add(row.getAsJsonObject().deepCopy());
			}
		}
		return found;
	}

	/** Whether the row's field equals the request's, or the request does not name that field. */
	private static boolean same(JsonObject row, JsonObject json, String field) {
		return !json.has(field) || string(row, field).equals(string(json, field));
	}

	/** Whether a row's channel is the wanted one or one of its sub-channels; "0" or nothing wants all. */
	private static boolean inChannel(StubServer server, String channelId, String wanted) {
		if (wanted.isEmpty() || wanted.equals("0") || wanted.equals(channelId)) {
			return true;
		}
		JsonObject channel = server.find("channel", "channel_id", channelId);
		return channel != null && string(channel, "parent_id").equals(wanted);
	}
}
