/*
 * Thin wrappers over Glide that load a url, a file path or a drawable resource into an ImageView;
 * Glide.with ties each request to the given context's lifecycle.
 */
package com.android.junfahuoyun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * 网络地址或本地文件路径
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadLocalImage(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        // Makes the same call as loadImage, since Glide accepts both urls and file paths as
        // strings.
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 头像（圆形控件，不做渐显动画）
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // dontAnimate skips Glide's default fade-in.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }
}
