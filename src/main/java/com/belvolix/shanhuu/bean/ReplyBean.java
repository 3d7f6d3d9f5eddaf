/*
 * Read-only holder for one reply: poster, avatar URL, post time and text.
 */
package com.belvolix.shanhuu.bean;

public class ReplyBean {
    private String poster, iconUrl, postText;
    private long postTime;

    public String getPoster() { return poster; }
    public String getIconUrl() { return iconUrl; }
    public long getPostTime() { return postTime; }
    public String getPostText() { return postText; }
}
