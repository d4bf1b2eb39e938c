/*
 * Holds one name, which TypeAdapter shows as a list row.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class TypeBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
