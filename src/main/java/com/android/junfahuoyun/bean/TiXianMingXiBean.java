/*
 * Holds one record of desc, money and create_at, all kept as strings. money is not parsed here, so
 * any arithmetic needs conversion by the caller, which must handle text that is not a number.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class TiXianMingXiBean implements Serializable {
    private String desc;
    private String money;
    private String create_at;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
