/*
 * Serializable bean for one task record: its ids, goods, works number, sender and receiver
 * details, receipt, times, weight, money, status and creation time. Every field is a String with a
 * plain getter and setter, so no parsing, validation or defaults happen here and an unset field
 * reads back as null.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field stops older serialized instances from being read back.
 */
public class TaskBean implements Serializable {
    /**
     * The ids are kept as strings, so comparisons between records must use equals rather than
     * numeric comparison.
     */
    private String id;
    private String user_id;
    private String operator_id;
    private String goods;
    private String works_no;
    private String from_address;
    private String from_user;
    private String from_mobile;
    private String to_address;
    private String to_user;
    private String to_mobile;
    private String receipt;
    /**
     * The apply and arrival times are raw strings; callers parse or format them as needed.
     */
    private String apply_at;
    private String to_at;
    /**
     * Weight and money are strings with no unit or number format enforced, so arithmetic needs an
     * explicit parse that may fail on empty or malformed text.
     */
    private String weight;
    private String money;
    /**
     * Status is a raw string; any mapping to display text or behaviour lives with callers.
     */
    private String status;
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getWorks_no() {
        return works_no;
    }

    public void setWorks_no(String works_no) {
        this.works_no = works_no;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getFrom_user() {
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public String getFrom_mobile() {
        return from_mobile;
    }

    public void setFrom_mobile(String from_mobile) {
        this.from_mobile = from_mobile;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getTo_mobile() {
        return to_mobile;
    }

    public void setTo_mobile(String to_mobile) {
        this.to_mobile = to_mobile;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getApply_at() {
        return apply_at;
    }

    public void setApply_at(String apply_at) {
        this.apply_at = apply_at;
    }

    public String getTo_at() {
        return to_at;
    }

    public void setTo_at(String to_at) {
        this.to_at = to_at;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
