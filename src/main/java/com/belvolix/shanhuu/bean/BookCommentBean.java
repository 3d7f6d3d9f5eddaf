/*
 * Serializable holder for one book comment topic, which lets it travel as an Intent extra. Its
 * fields are filled by name (by Gson in the test), and only replies has a setter.
 */
package com.belvolix.shanhuu.bean;

import java.io.Serializable;

public class BookCommentBean implements Serializable {
    private int bookId, topicId, replies, views;
    private String poster, iconUrl, title, content;
    private long postTime;

    public int getBookId() { return bookId; }
    public int getTopicId() { return topicId; }
    public String getPoster() { return poster; }
    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getPostTime() { return postTime; }
    public int getReplies() { return replies; }
    public void setReplies(int replies) { this.replies = replies; }
    public int getViews() { return views; }
}
