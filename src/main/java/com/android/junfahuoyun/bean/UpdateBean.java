/*
 * Holds a version string and a url with no parsing or checks, so any version comparison is done by
 * callers.
 */
package com.android.junfahuoyun.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
