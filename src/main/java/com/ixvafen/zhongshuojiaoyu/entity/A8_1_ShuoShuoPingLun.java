/*
 * Holder for one comment on a post: the commenter's avatar and username, the reply text and its
 * time, all strings with getters and setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 说说的评论 */
public class A8_1_ShuoShuoPingLun {
	private String member_headpic;
	private String member_username;
	private String reply_content;
	/**
	 * Kept as a string as received; sorting by it matches time order only if every value uses the
	 * same fixed-width format.
	 */
	private String reply_time;
	public String getMember_headpic() {
		return member_headpic;
	}
	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
	}
	public String getMember_username() {
		return member_username;
	}
	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}
	public String getReply_content() {
		return reply_content;
	}
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	public String getReply_time() {
		return reply_time;
	}
	public void setReply_time(String reply_time) {
		this.reply_time = reply_time;
	}
}
