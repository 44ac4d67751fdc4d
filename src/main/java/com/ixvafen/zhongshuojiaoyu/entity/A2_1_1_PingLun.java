/*
 * Models one comment node that can hold nested replies: comment_* and discuss_* fields describe
 * the entry, member_* fields its author, and replylist holds child nodes of this same type. A full
 * thread is therefore a tree of these objects, read by recursing into each replylist.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/**
 * No constructor is declared, so every field, replylist included, starts null.
 */
public class A2_1_1_PingLun {
    private String comment_id;
    private String member_username;
    private String member_headpic;
    private String member_nickname;
    private String comment_time;
    private String comment_content;
    private String discuss_time;
    private String discuss_id;
    /**
     * reply_id is just stored text; nothing here links it to another node's comment_id or
     * discuss_id, so the tree shape comes only from which objects sit in which replylist.
     */
    private String reply_id;
    private String discuss_content;
    /**
     * Nothing stops a node from appearing in its own replylist, so recursive walks rely on the
     * data forming a tree; leaf nodes may have a null or an empty list, and both must be treated
     * as no replies.
     */
    private ArrayList<A2_1_1_PingLun> replylist;

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getDiscuss_time() {
        return discuss_time;
    }

    public void setDiscuss_time(String discuss_time) {
        this.discuss_time = discuss_time;
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getDiscuss_content() {
        return discuss_content;
    }

    public void setDiscuss_content(String discuss_content) {
        this.discuss_content = discuss_content;
    }

    public String getMember_headpic() {
        return member_headpic;
    }

    public void setMember_headpic(String member_headpic) {
        this.member_headpic = member_headpic;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * Hands back the live list, so edits through it change this node's children.
     */
    public ArrayList<A2_1_1_PingLun> getReplylist() {
        return replylist;
    }

    public void setReplylist(ArrayList<A2_1_1_PingLun> replylist) {
        this.replylist = replylist;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
