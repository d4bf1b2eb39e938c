/*
 * Serializable bean holding one bank account's bank, branch, holder name, card number and card
 * mobile as strings, read and written through getters and setters.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization, for example inside a Bundle; each
 * field starts null until its setter is called, and no value is checked or formatted.
 */
public class BankInfo implements Serializable{
    private String bank_name;
    private String bank_branch_name;
    private String bank_username;
    private String bank_card_no;
    private String bank_card_mobile;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public void setBank_branch_name(String bank_branch_name) {
        this.bank_branch_name = bank_branch_name;
    }

    public String getBank_username() {
        return bank_username;
    }

    public void setBank_username(String bank_username) {
        this.bank_username = bank_username;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getBank_card_mobile() {
        return bank_card_mobile;
    }

    public void setBank_card_mobile(String bank_card_mobile) {
        this.bank_card_mobile = bank_card_mobile;
    }
}
