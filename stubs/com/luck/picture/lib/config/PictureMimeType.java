// Stand-in for the picture picker's PictureMimeType: not served here; only images are picked.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
