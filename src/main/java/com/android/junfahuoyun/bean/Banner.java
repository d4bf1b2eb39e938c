package com.android.junfahuoyun.bean;

import java.io.Serializable;

/**
 * 引导页的一页（引导页只用它计数）
 */
public class Banner implements Serializable {
}
