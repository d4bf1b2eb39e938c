/*
 * Carries one user's profile as 22 string fields and 2 int fields, each with a plain getter and
 * setter and no validation or conversion. Getter names keep the underscore form of the field, so a
 * bean mapper such as Jackson derives the property name car_no from getCar_no. Being Serializable,
 * an instance can be passed whole inside an Intent or Bundle.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String nick;
    private String avatar;
    private String username;
    /**
     * income and can_withdraw are strings, so amounts must be parsed before any arithmetic, and a
     * missing value stays null rather than zero.
     */
    private String income;
    private String can_withdraw;
    /**
     * These fields are stored exactly as set; no format is checked.
     */
    private String bank_name;
    private String true_name;
    private String card_no;
    private String card_start;
    private String card_end;
    private String card_z;
    private String card_f;
    /**
     * driver_z and driver_f are strings like card_z and card_f, and nothing here checks their
     * content.
     */
    private String driver_z;
    private String driver_f;
    /**
     * The car_ group, from car_true_name to car_zige, is eight independent strings; setting one
     * never changes another.
     */
    private String car_true_name;
    private String car_mobile;
    private String car_no;
    private String car_type;
    private String car_xingchezheng;
    private String car_daolu;
    private String car_run;
    private String car_zige;
    /**
     * Unlike the string fields, driver_check and car_check read 0 when never set, so an unset
     * value cannot be told apart from a stored 0.
     */
    private int driver_check;
    private int car_check;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCan_withdraw() {
        return can_withdraw;
    }

    public void setCan_withdraw(String can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_start() {
        return card_start;
    }

    public void setCard_start(String card_start) {
        this.card_start = card_start;
    }

    public String getCard_end() {
        return card_end;
    }

    public void setCard_end(String card_end) {
        this.card_end = card_end;
    }

    public String getCard_z() {
        return card_z;
    }

    public void setCard_z(String card_z) {
        this.card_z = card_z;
    }

    public String getCard_f() {
        return card_f;
    }

    public void setCard_f(String card_f) {
        this.card_f = card_f;
    }

    public String getDriver_z() {
        return driver_z;
    }

    public void setDriver_z(String driver_z) {
        this.driver_z = driver_z;
    }

    public String getDriver_f() {
        return driver_f;
    }

    public void setDriver_f(String driver_f) {
        this.driver_f = driver_f;
    }

    public String getCar_true_name() {
        return car_true_name;
    }

    public void setCar_true_name(String car_true_name) {
        this.car_true_name = car_true_name;
    }

    public String getCar_mobile() {
        return car_mobile;
    }

    public void setCar_mobile(String car_mobile) {
        this.car_mobile = car_mobile;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_xingchezheng() {
        return car_xingchezheng;
    }

    public void setCar_xingchezheng(String car_xingchezheng) {
        this.car_xingchezheng = car_xingchezheng;
    }

    public String getCar_daolu() {
        return car_daolu;
    }

    public void setCar_daolu(String car_daolu) {
        this.car_daolu = car_daolu;
    }

    public String getCar_run() {
        return car_run;
    }

    public void setCar_run(String car_run) {
        this.car_run = car_run;
    }

    public String getCar_zige() {
        return car_zige;
    }

    public void setCar_zige(String car_zige) {
        this.car_zige = car_zige;
    }

    /**
     * Returns a primitive, so callers never get null here.
     */
    public int getDriver_check() {
        return driver_check;
    }

    public void setDriver_check(int driver_check) {
        this.driver_check = driver_check;
    }

    public int getCar_check() {
        return car_check;
    }

    public void setCar_check(int car_check) {
        this.car_check = car_check;
    }
}
