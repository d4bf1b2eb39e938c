/*
 * Holds the login values token, equipment_id and mobile as plain strings, with no checks. Field
 * names keep their underscore form, and the getter names, such as getEquipment_id, follow it.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String token;
    private String equipment_id;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
