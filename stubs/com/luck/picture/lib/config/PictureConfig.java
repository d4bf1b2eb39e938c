// Stand-in for the picture picker's PictureConfig: not served here; the constants the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
