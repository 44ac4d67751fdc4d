/*
 * The server's posts feed (说说) for the stand-in: the feed, a member's own posts, one post with
 * its replies, publishing (text, images, a video, posted as forms), likes, replies and deleting.
 * Tables: talk (the posts), talk_file (a post's images, file_type "1", or video, "2"), talk_good
 * (who liked which post) and talk_reply. A post is listed with its author's name and picture,
 * its like and reply counts, whether the asking member liked it, its files and its replies.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

import server.StubServer.Refusal;

final class PostsEndpoints {

	static void register(StubServer server) {
		// 说说列表，最新的在前；json 的 member_id 是看的人
		server.endpoints.put("talk/talkall", (json, page) -> posts(server, json, page, talk -> true));
		// 我的说说
		server.endpoints.put("talk/talk", (json, page) -> posts(server, json, page,
				talk -> StubServer.string(talk, "member_id").equals(StubServer.string(json, "member_id"))));
		// 说说详情
		server.endpoints.put("talk/talkgood", (json, page) -> {
			talk(server, json);
			return posts(server, json, page,
					talk -> StubServer.string(talk, "talk_id").equals(StubServer.string(json, "talk_id")));
		});
		// 发布说说：文字，或文字与图片（file_path1…）
		server.endpoints.put("talk/create", (json, page) -> publish(server, json));
		// 发布视频说说（file_path，file_type 2）
		server.endpoints.put("talk/video", (json, page) -> publish(server, json));
		// 删除说说
		server.endpoints.put("talk/delete", (json, page) -> {
			JsonObject talk = talk(server, json);
			server.table("talk").remove(talk);
			for (String table : new String[] { "talk_file", "talk_good", "talk_reply" }) {
				for (JsonObject row : rows(server, table, "talk_id", StubServer.string(talk, "talk_id"))) {
					server.table(table).remove(row);
				}
			}
			return StubServer.reply("删除成功", new JsonObject());
		});
		// 点赞，再点一次取消
		server.endpoints.put("reply/takegood", (json, page) -> {
			JsonObject talk = talk(server, json);
			member(server, json);
			JsonObject like = null;
			for (JsonObject row : rows(server, "talk_good", "talk_id", StubServer.string(talk, "talk_id"))) {
				if (StubServer.string(row, "member_id").equals(StubServer.string(json, "member_id"))) {
					like = row;
				}
			}
			if (like == null) {
				server.create("talk_good", "good_id", fields(json, "talk_id", "member_id"));
			} else {
				server.table("talk_good").remove(like);
			}
			JsonObject data = new JsonObject();
			data.addProperty("talk_good", String.valueOf(rows(server, "talk_good", "talk_id", StubServer.string(talk, "talk_id")).size()));
			data.addProperty("reply_good", like == null ? "1" : "0");
			return StubServer.reply(like == null ? "点赞成功" : "已取消点赞", data);
		});
		// 评论说说
		server.endpoints.put("reply/talkreply", (json, page) -> {
			talk(server, json);
			member(server, json);
			JsonObject reply = fields(json, "talk_id", "member_id", "reply_content");
			reply.addProperty("reply_time", now());
			server.create("talk_reply", "reply_id", reply);
			return StubServer.reply("评论成功", new JsonObject());
		});
	}

	/** The posts that pass which, newest first, paged by page, as the app's talklist. */
	private static JsonObject posts(StubServer server, JsonObject json, JsonObject page, Predicate<JsonObject> which) {
		List<JsonObject> talks = new ArrayList<JsonObject>();
		for (JsonElement row : server.table("talk")) {
			if (which.test(row.getAsJsonObject())) {
				talks.add(0, row.getAsJsonObject());
			}
		}
		int size = page.has("pagesize") ? Integer.parseInt(StubServer.string(page, "pagesize")) : talks.size();
		int number = page.has("pagenumber") ? Integer.parseInt(StubServer.string(page, "pagenumber")) : 1;
		JsonArray list = new JsonArray();
		for (int i = (number - 1) * size; i < Math.min(talks.size(), number * size); i++) {
			list.add(post(server, talks.get(i), StubServer.string(json, "member_id")));
		}
		JsonObject paging = new JsonObject();
		paging.addProperty("total", talks.size());
		JsonObject data = new JsonObject();
		data.add("talklist", list);
		data.add("page", paging);
		return StubServer.reply("获取成功", data);
	}

	/** One post as the app reads it, seen by the member viewer. */
	private static JsonObject post(StubServer server, JsonObject talk, String viewer) {
		JsonObject post = talk.deepCopy();
		String id = StubServer.string(talk, "talk_id");
		author(server, post);
		List<JsonObject> likes = rows(server, "talk_good", "talk_id", id);
		post.addProperty("talk_good", String.valueOf(likes.size()));
		post.addProperty("reply_good", "0");
		for (JsonObject like : likes) {
			if (StubServer.string(like, "member_id").equals(viewer)) {
				post.addProperty("reply_good", "1");
			}
		}
		JsonArray files = new JsonArray();
		for (JsonObject file : rows(server, "talk_file", "talk_id", id)) {
			files.add(file.deepCopy());
		}
		post.add("filelist", files);
		JsonArray replies = new JsonArray();
		for (JsonObject reply : rows(server, "talk_reply", "talk_id", id)) {
			replies.add(author(server, reply.deepCopy()));
		}
		post.add("replylist", replies);
		post.addProperty("talk_reply", String.valueOf(replies.size()));
		return post;
	}

	/** Adds the name and picture of row's member_id to row. */
	private static JsonObject author(StubServer server, JsonObject row) {
		JsonObject member = server.find("member", "member_id", StubServer.string(row, "member_id"));
		for (String field : new String[] { "member_username", "member_nickname", "member_headpic" }) {
			row.addProperty(field, member == null ? "" : StubServer.string(member, field));
		}
		return row;
	}

	/**
	 * Stores a post of json's member with its talk_content and one file row for each posted file
	 * (file_path, file_path1, … in that order) of json's file_type; a video's file_name is its
	 * cover, named like the video with .jpg.
	 */
	private static JsonObject publish(StubServer server, JsonObject json) throws Refusal {
		member(server, json);
		JsonObject talk = fields(json, "member_id", "talk_content");
		talk.addProperty("talk_time", now());
		String id = StubServer.string(server.create("talk", "talk_id", talk), "talk_id");
		TreeMap<String, String> paths = new TreeMap<String, String>();
		for (String field : json.keySet()) {
			if (field.startsWith("file_path")) {
				paths.put(field, StubServer.string(json, field));
			}
		}
		for (String path : paths.values()) {
			JsonObject file = new JsonObject();
			file.addProperty("talk_id", id);
			file.addProperty("file_type", StubServer.string(json, "file_type"));
			file.addProperty("file_path", path);
			file.addProperty("file_name", StubServer.string(json, "file_type").equals("2")
					? path.replaceFirst("\\.[^.]*$", "") + ".jpg" : path);
			server.create("talk_file", "file_id", file);
		}
		return StubServer.reply("发布成功", new JsonObject());
	}

	private static JsonObject talk(StubServer server, JsonObject json) throws Refusal {
		JsonObject talk = server.find("talk", "talk_id", StubServer.string(json, "talk_id"));
		if (talk == null) {
			throw new Refusal("说说不存在");
		}
		return talk;
	}

	private static void member(StubServer server, JsonObject json) throws Refusal {
		if (server.find("member", "member_id", StubServer.string(json, "member_id")) == null) {
			throw new Refusal("请先登录");
		}
	}

	private static List<JsonObject> rows(StubServer server, String table, String field, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : server.table(table)) {
			if (StubServer.string(row.getAsJsonObject(), field).equals(value)) {
				rows.add(row.getAsJsonObject());
			}
		}
		return rows;
	}

	private static JsonObject fields(JsonObject json, String... names) {
		JsonObject fields = new JsonObject();
		for (String name : names) {
			fields.addProperty(name, StubServer.string(json, name));
		}
		return fields;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
