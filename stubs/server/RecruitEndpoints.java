/*
 * The server stand-in's recruitment and city endpoints: job posts (Recruit) and CVs (Vitae) listed
 * with the board's area / salary / category filters, searched by name, and created from the publish
 * forms; the salary ranges and categories the pickers list, the city list and the city that holds a
 * location (the real server asks Baidu; here each stored city has a longitude / latitude box).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RecruitEndpoints {

	static void register(StubServer server) {
		// 招聘、简历列表与详情：salary_id、type_id 为 "0" 时不按它筛选
		server.endpoints.put("recruit/recruit", (json, page) -> server.list("recruit", "recruitlist", filters(json), page));
		server.endpoints.put("vitae/vitae", (json, page) -> server.list("vitae", "vitaelist", filters(json), page));
		// 搜索招聘（职位名）、简历（姓名）：名字含搜索的文字，同一地区
		server.endpoints.put("recruit/select", (json, page) -> AllianceEndpoints.select(server, "recruit", "recruitlist", "workname", json, page));
		server.endpoints.put("vitae/select", (json, page) -> AllianceEndpoints.select(server, "vitae", "vitaelist", "name", json, page));
		// 发布招聘、简历：薪资区间、分类与城市的名字从它们的表里来；只有空白的招聘职位被拒绝
		server.endpoints.put("recruit/create", (json, page) -> {
			if (StubServer.string(json, "workname").trim().isEmpty()) {
				throw new StubServer.Refusal("招聘职位不能为空");
			}
			return StubServer.reply("发布成功", server.create("recruit", "recruit_id", named(server, json)));
		});
		server.endpoints.put("vitae/create", (json, page) -> StubServer.reply("发布成功", server.create("vitae", "vitae_id", named(server, json))));
		// 薪资区间与分类：data 就是数组
		server.endpoints.put("recruit/salary", (json, page) -> array(server.table("salary")));
		server.endpoints.put("recruit/type", (json, page) -> array(server.table("recruit_type")));
		// 城市列表
		server.endpoints.put("area/getcities", (json, page) -> {
			JsonArray list = new JsonArray();
			for (JsonElement element : server.table("city")) {
				JsonObject city = new JsonObject();
				city.add("area_id", element.getAsJsonObject().get("area_id"));
				city.add("area_name", element.getAsJsonObject().get("area_name"));
				list.add(city);
			}
			JsonObject data = new JsonObject();
			data.add("citylist", list);
			return StubServer.reply("获取成功", data);
		});
		// 经纬度所在的城市（lng、lat 是请求的参数）
		server.endpoints.put("baidu/getcity", (json, page) -> {
			double lng = Double.parseDouble(StubServer.string(json, "lng"));
			double lat = Double.parseDouble(StubServer.string(json, "lat"));
			JsonObject data = new JsonObject();
			for (JsonElement element : server.table("city")) {
				JsonObject city = element.getAsJsonObject();
				if (lng >= number(city, "min_lng") && lng <= number(city, "max_lng") && lat >= number(city, "min_lat") && lat <= number(city, "max_lat")) {
					data.add("city_name", city.get("area_name"));
					data.add("city_id", city.get("area_id"));
					data.add("area_name", city.get("area_name"));
					data.add("area_id", city.get("area_id"));
					return StubServer.reply("定位成功", data);
				}
			}
			data.addProperty("city_name", "");
			data.addProperty("city_id", "");
			JsonObject reply = StubServer.reply("没有找到所在的城市", data);
			reply.getAsJsonObject("status").addProperty("succeed", "0");
			return reply;
		});
	}

	private static JsonObject filters(JsonObject json) {
		JsonObject filters = json.deepCopy();
		for (String all : new String[] { "salary_id", "type_id" }) {
			if (StubServer.string(filters, all).equals("0")) {
				filters.remove(all);
			}
		}
		return filters;
	}

	/** The posted fields with the names of the salary range, category and city they name. */
	private static JsonObject named(StubServer server, JsonObject json) throws StubServer.Refusal {
		JsonObject salary = server.find("salary", "status_code", StubServer.string(json, "salary_id"));
		JsonObject type = server.find("recruit_type", "type_id", StubServer.string(json, "type_id"));
		JsonObject city = server.find("city", "area_id", StubServer.string(json, "area_id"));
		if (salary == null) {
			throw new StubServer.Refusal("请选择薪资区间");
		} else if (type == null) {
			throw new StubServer.Refusal("请选择分类");
		} else if (city == null) {
			throw new StubServer.Refusal("请选择城市");
		}
		JsonObject row = json.deepCopy();
		row.add("status_name", salary.get("status_name"));
		row.add("type_name", type.get("type_name"));
		row.add("area_name", city.get("area_name"));
		return row;
	}

	private static JsonObject array(JsonArray rows) {
		JsonObject reply = StubServer.reply("获取成功", new JsonObject());
		reply.add("data", rows.deepCopy());
		return reply;
	}

	private static double number(JsonObject row, String field) {
		return Double.parseDouble(StubServer.string(row, field));
	}
}
