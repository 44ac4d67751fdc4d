/*
 * Holds one post with its author fields, text content, counters and two child lists: replylist of
 * A8_1_ShuoShuoPingLun entries and filelist of A8_1_ShuoShuoTuPian entries. All scalar values are
 * Strings with plain getters and setters. Both lists start null and are stored and returned by
 * reference, so code that reads or fills them shares one list with this object.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

public class A8_ShuoShuo {


    private String talk_id;
    private String member_id;
    private String member_headpic;
    private String member_username;
    private String talk_time;

    /**
     * talk_reply and talk_good are counts held as text; they are stored apart from replylist, so
     * setting the list never updates talk_reply and the two can disagree.
     */
    private String talk_reply;
    private String talk_good;
    private ArrayList<A8_1_ShuoShuoPingLun> replylist;
    private ArrayList<A8_1_ShuoShuoTuPian> filelist;

    private String talk_content;
    private String member_nickname;
    /**
     * reply_good is another text value, set independently of talk_good.
     */
    private String reply_good;

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getReply_good() {
        return reply_good;
    }

    public void setReply_good(String reply_good) {
        this.reply_good = reply_good;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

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

    public String getTalk_time() {
        return talk_time;
    }

    public void setTalk_time(String talk_time) {
        this.talk_time = talk_time;
    }

    public String getTalk_reply() {
        return talk_reply;
    }

    public void setTalk_reply(String talk_reply) {
        this.talk_reply = talk_reply;
    }

    public String getTalk_good() {
        return talk_good;
    }

    public void setTalk_good(String talk_good) {
        this.talk_good = talk_good;
    }

    /**
     * Returns the stored list itself, or null if it was never set; check before iterating.
     */
    public ArrayList<A8_1_ShuoShuoPingLun> getReplylist() {
        return replylist;
    }

    public void setReplylist(ArrayList<A8_1_ShuoShuoPingLun> replylist) {
        this.replylist = replylist;
    }

    public ArrayList<A8_1_ShuoShuoTuPian> getFilelist() {
        return filelist;
    }

    /**
     * Stores the given list without copying, so later edits to it are visible through getFilelist.
     */
    public void setFilelist(ArrayList<A8_1_ShuoShuoTuPian> filelist) {
        this.filelist = filelist;
    }

    public String getTalk_content() {
        return talk_content;
    }

    public void setTalk_content(String talk_content) {
        this.talk_content = talk_content;
    }
}
