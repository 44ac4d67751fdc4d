/*
 * The server stand-in's home tab endpoints: the recommended products (product/getRecommendProducts,
 * the stored products marked is_recommend, picked by city and sale as the mall's list picks them)
 * and the recommended videos (video/GetRecommendVideoList, the stored videos marked is_recommend);
 * and the Duiba credit mall (an outside service): Duiba/CreateAutoLoginUrl answers a plain login
 * URL for the stored member on this host, whose page (Duiba/autoLogin) stands in for the credit
 * mall. No signing scheme is rebuilt.
 */
package server;

import com.google.gson.JsonObject;

final class HomeEndpoints {

	private HomeEndpoints() {
	}

	static void register(StubServer server) {
		// 首页推荐商品：与商城商品列表一样按城市（含全国）与上架筛选
		server.endpoints.put("product/getrecommendproducts", (json, page) -> {
			JsonObject recommended = json.deepCopy();
			recommended.addProperty("is_recommend", "1");
			return server.endpoints.get("product/getproductlist").handle(recommended, page);
		});
		// 首页热门视频
		server.endpoints.put("video/getrecommendvideolist", (json, page) -> {
			JsonObject recommended = new JsonObject();
			recommended.addProperty("is_recommend", "1");
			return server.list("video", "videolist", recommended, page);
		});
		// 兑吧：会员的免登录地址，与它打开的积分商城页
		server.endpoints.put("duiba/createautologinurl", (json, page) -> {
			JsonObject member = member(server, "member_username", StubServer.string(json, "member_username"));
			JsonObject data = new JsonObject();
			data.addProperty("loginUrl", "https://www.app-server.example/index.php?r=api/Duiba/autoLogin&uid="
					+ StubServer.string(member, "member_id"));
			return StubServer.reply("获取成功", data);
		});
		server.endpoints.put("duiba/autologin", (json, page) -> {
			JsonObject member = member(server, "member_id", StubServer.string(json, "uid"));
			JsonObject html = new JsonObject();
			html.addProperty("html", "<html><head><meta charset=\"utf-8\"><title>积分商城</title></head><body><p>"
					+ StubServer.string(member, "member_username") + " 已登录积分商城</p></body></html>");
			return html;
		});
	}

	private static JsonObject member(StubServer server, String field, String value) throws StubServer.Refusal {
		JsonObject member = server.find("member", field, value);
		if (member == null) {
			throw new StubServer.Refusal("用户不存在");
		}
		return member;
	}
}
