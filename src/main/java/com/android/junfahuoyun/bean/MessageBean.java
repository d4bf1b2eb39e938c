/*
 * Holds one message with title, msg, create_time and msg_type, without validation or parsing.
 * create_time stays a string exactly as set, and msg_type is an int that reads 0 when never set.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String title;
    private String msg;
    private String create_time;
    private int msg_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
