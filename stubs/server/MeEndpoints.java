/*
 * Stand-in for the server's "me" area: password and profile changes, the avatar upload, logout,
 * the agent application, the wallet's and the charity fund's records and withdrawals, the fund's
 * top-up (a Ping++ charge that stays unpaid), the referral centre (totals, commissions, first- and
 * second-level members), feedback and the help pages shown in a WebView. All of it works on the
 * stored rows of data.json: member, cash_record, recharge_record, brokerage, applyagent, suggest,
 * page.
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class MeEndpoints {

	private MeEndpoints() {
	}

	static void register(StubServer server) {
		// 修改密码：旧密码须是存着的那个，登录随后就认新密码
		server.endpoints.put("site/updatepassword", (json, page) -> {
			JsonObject member = server.find("member", "member_username", StubServer.string(json, "member_username"));
			if (member == null || !StubServer.string(member, "member_password").equals(StubServer.string(json, "member_password"))) {
				throw new StubServer.Refusal("原密码错误");
			}
			member.addProperty("member_password", StubServer.string(json, "member_new_password"));
			return StubServer.reply("密码修改成功", new JsonObject());
		});
		// 修改昵称
		server.endpoints.put("site/update", (json, page) -> {
			member(server, json).addProperty("member_nickname", StubServer.string(json, "member_nickname"));
			return StubServer.reply("修改成功", new JsonObject());
		});
		// 上传头像（表单：member_id 与图片 member_headpic）
		server.endpoints.put("site/uploadheadpic", (json, page) -> {
			JsonObject member = member(server, json);
			if (StubServer.string(json, "member_headpic").isEmpty()) {
				throw new StubServer.Refusal("请选择头像图片");
			}
			member.addProperty("member_headpic", StubServer.string(json, "member_headpic"));
			return StubServer.reply("头像修改成功", new JsonObject());
		});
		// 退出登录
		server.endpoints.put("site/logout", (json, page) -> {
			if (server.find("member", "member_username", StubServer.string(json, "member_username")) == null) {
				throw new StubServer.Refusal("用户不存在");
			}
			return StubServer.reply("退出成功", new JsonObject());
		});

		// 代理商申请的状态：0 未申请（或未通过），1 审核中，2 已是代理商
		server.endpoints.put("applyagent/applyagent", (json, page) -> {
			JsonObject apply = server.find("applyagent", "member_id", StubServer.string(json, "member_id"));
			JsonObject status = new JsonObject();
			status.addProperty("applyAgent_status", apply == null ? "0" : StubServer.string(apply, "applyAgent_status"));
			JsonObject data = new JsonObject();
			data.add("applyagentlist", status);
			return StubServer.reply("获取成功", data);
		});
		// 申请成为代理商（表单：member_id、applyAgent_name、applyAgent_phone 与照片 applyAgent_pic）
		server.endpoints.put("applyagent/create", (json, page) -> {
			member(server, json);
			JsonObject apply = server.find("applyagent", "member_id", StubServer.string(json, "member_id"));
			if (apply != null && !StubServer.string(apply, "applyAgent_status").equals("0")) {
				throw new StubServer.Refusal("您已经提交过申请");
			}
			if (StubServer.string(json, "applyAgent_pic").isEmpty()) {
				throw new StubServer.Refusal("请上传证件照片");
			}
			if (apply == null) {
				apply = server.create("applyagent", "applyagent_id", json);
			} else {
				StubServer.copyFields(json, apply);
			}
			apply.addProperty("applyAgent_status", "1");
			return StubServer.reply("申请已提交，请等待审核", new JsonObject());
		});

		// 钱包（record_type 1）与慈善基金会（record_type 2）的记录，新的在前
		server.endpoints.put("cashrecord/getcashrecords", (json, page) -> {
			List<JsonObject> records = new ArrayList<JsonObject>();
			for (JsonObject record : server.rows("cash_record")) {
				if (StubServer.string(record, "member_id").equals(StubServer.string(json, "member_id"))
						&& StubServer.string(record, "record_type").equals(StubServer.string(json, "record_type"))) {
					records.add(0, record);
				}
			}
			return server.paged(records, "cashRecordlist", page);
		});
		// 提现：金额从对应的余额里扣下，记录处理中
		server.endpoints.put("cashrecord/create", (json, page) -> {
			JsonObject member = member(server, json);
			String balanceField = StubServer.string(json, "record_type").equals("2") ? "fund_balance" : "wallet_balance";
			BigDecimal amount = amount(json, "change_amount", "请输入正确的提现金额");
			BigDecimal balance = new BigDecimal(StubServer.string(member, balanceField));
			if (amount.compareTo(balance) > 0) {
				throw new StubServer.Refusal("余额不足");
			}
			member.addProperty(balanceField, balance.subtract(amount).setScale(2).toPlainString());
			JsonObject record = server.create("cash_record", "cash_record_id", json);
			record.addProperty("change_amount", amount.setScale(2).toPlainString());
			record.addProperty("treatment_status", "0");
			record.addProperty("change_time", now());
			return StubServer.reply("提现申请已提交", new JsonObject());
		});
		// 慈善基金会充值：记下未支付的充值，答复 Ping++ 的 charge；支付没有完成，余额不变
		server.endpoints.put("rechargerecord/create", (json, page) -> {
			member(server, json);
			BigDecimal amount = amount(json, "pay_total", "请输入正确的充值金额");
			JsonObject recharge = server.create("recharge_record", "recharge_record_id", json);
			recharge.addProperty("pay_status", "0");
			recharge.addProperty("recharge_time", now());
			// As in the mall's order charge, this charge has none of the app, currency, livemode
			// or credential fields that a Ping++ API charge carries; it has only the fields set
			// here, with paid false.
			JsonObject charge = new JsonObject();
			charge.addProperty("id", "ch_" + StubServer.string(recharge, "recharge_record_id"));
			charge.addProperty("object", "charge");
			charge.addProperty("paid", false);
			charge.addProperty("channel", StubServer.string(json, "pay_method").equals("2") ? "wx" : "alipay");
			charge.addProperty("amount", amount.movePointRight(2).intValue());
			charge.addProperty("order_no", "CZ" + StubServer.string(recharge, "recharge_record_id"));
			JsonObject data = new JsonObject();
			data.add("charge", charge);
			return StubServer.reply("获取成功", data);
		});

		// 分销中心的统计：三种状态的佣金、累计消费与佣金、一二级会员人数
		server.endpoints.put("site/statisticaldata", (json, page) -> {
			String memberId = member(server, json).get("member_id").getAsString();
			BigDecimal[] byStatus = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			BigDecimal consume = BigDecimal.ZERO;
			for (JsonObject order : server.rows("brokerage")) {
				if (StubServer.string(order, "member_id").equals(memberId)) {
					BigDecimal brokerage = new BigDecimal(StubServer.string(order, "order_brokerage"));
					int status = Integer.parseInt(StubServer.string(order, "order_status"));
					byStatus[0] = byStatus[0].add(brokerage);
					byStatus[status] = byStatus[status].add(brokerage);
					consume = consume.add(new BigDecimal(StubServer.string(order, "order_total")));
				}
			}
			List<JsonObject> level1 = spread(server, memberId);
			JsonObject brokerage = new JsonObject();
			brokerage.addProperty("no_pay_order_brokerage", byStatus[1].setScale(2).toPlainString());
			brokerage.addProperty("pay_order_brokerage", byStatus[2].setScale(2).toPlainString());
			brokerage.addProperty("receive_order_brokerage", byStatus[4].setScale(2).toPlainString());
			JsonObject info = new JsonObject();
			info.addProperty("total_consume", consume.setScale(2).toPlainString());
			info.addProperty("total_brokerage", byStatus[0].setScale(2).toPlainString());
			info.addProperty("level1", String.valueOf(level1.size()));
			info.addProperty("level2", String.valueOf(secondLevel(server, level1).size()));
			JsonObject data = new JsonObject();
			data.add("my_brokerage", brokerage);
			data.add("accumulative_info", info);
			return StubServer.reply("获取成功", data);
		});
		// 带佣金的订单：按订单状态，会员级别 1、2 或 0（全部）
		server.endpoints.put("site/getorderswithbrokerage", (json, page) -> {
			JsonObject filter = json.deepCopy();
			if (StubServer.string(filter, "member_level").equals("0")) {
				filter.remove("member_level");
			}
			return server.list("brokerage", "orderlist", filter, page);
		});
		// 一级会员：推荐人是本人的会员；二级会员：推荐人是一级会员的会员
		server.endpoints.put("site/getfirstlevelmembers", (json, page) -> {
			String memberId = StubServer.string(json, "member_id");
			return server.paged(team(server, memberId, "1", spread(server, memberId)), "memberlist", page);
		});
		server.endpoints.put("site/getsecondlevelmembers", (json, page) -> {
			String memberId = StubServer.string(json, "member_id");
			return server.paged(team(server, memberId, "2", secondLevel(server, spread(server, memberId))), "memberlist", page);
		});

		// 意见反馈
		server.endpoints.put("suggest/create", (json, page) -> {
			member(server, json);
			if (StubServer.string(json, "suggest_content").trim().isEmpty()) {
				throw new StubServer.Refusal("请输入您的意见");
			}
			server.create("suggest", "suggest_id", json).addProperty("suggest_time", now());
			return StubServer.reply("提交成功，感谢您的意见", new JsonObject());
		});
		// 说明页面（公告、分销说明……）
		server.endpoints.put("web/viewpage", (json, page) -> {
			JsonObject row = server.find("page", "page_id", StubServer.string(json, "id"));
			JsonObject html = new JsonObject();
			html.addProperty("html", row == null ? "<html><body>页面不存在</body></html>"
					: "<html><head><meta charset=\"utf-8\"></head><body><h3>" + StubServer.string(row, "page_title")
							+ "</h3><p>" + StubServer.string(row, "page_content") + "</p></body></html>");
			return html;
		});
	}

	private static JsonObject member(StubServer server, JsonObject json) throws StubServer.Refusal {
		JsonObject member = server.find("member", "member_id", StubServer.string(json, "member_id"));
		if (member == null) {
			throw new StubServer.Refusal("用户不存在");
		}
		return member;
	}

	private static BigDecimal amount(JsonObject json, String field, String refusal) throws StubServer.Refusal {
		try {
			BigDecimal amount = new BigDecimal(StubServer.string(json, field));
			if (amount.signum() > 0) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new StubServer.Refusal(refusal);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** the members whose referrer is memberId */
	private static List<JsonObject> spread(StubServer server, String memberId) {
		List<JsonObject> members = new ArrayList<JsonObject>();
		for (JsonObject member : server.rows("member")) {
			if (StubServer.string(member, "spread_id").equals(memberId)) {
				members.add(member);
			}
		}
		return members;
	}

	private static List<JsonObject> secondLevel(StubServer server, List<JsonObject> level1) {
		List<JsonObject> members = new ArrayList<JsonObject>();
		for (JsonObject member : level1) {
			members.addAll(spread(server, StubServer.string(member, "member_id")));
		}
		return members;
	}

	/** each member as the lists show it: name, head, and the orders and commission they brought memberId */
	private static List<JsonObject> team(StubServer server, String memberId, String level, List<JsonObject> members) {
		List<JsonObject> team = new ArrayList<JsonObject>();
		for (JsonObject member : members) {
			int orders = 0;
			BigDecimal brokerage = BigDecimal.ZERO;
			for (JsonObject order : server.rows("brokerage")) {
				if (StubServer.string(order, "member_id").equals(memberId) && StubServer.string(order, "member_level").equals(level)
						&& StubServer.string(order, "buyer_id").equals(StubServer.string(member, "member_id"))) {
					orders++;
					brokerage = brokerage.add(new BigDecimal(StubServer.string(order, "order_brokerage")));
				}
			}
			JsonObject row = new JsonObject();
			for (String field : new String[] { "member_id", "member_username", "member_headpic" }) {
				row.addProperty(field, StubServer.string(member, field));
			}
			row.addProperty("order_count", String.valueOf(orders));
			row.addProperty("percentage", brokerage.setScale(2).toPlainString());
			team.add(row);
		}
		return team;
	}
}
