// Stand-in for the picture picker's LocalMedia: not served here; the path of a picked picture (never compressed).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
