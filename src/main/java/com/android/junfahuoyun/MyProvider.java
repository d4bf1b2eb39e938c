/*
 * Subclasses the support FileProvider without changes, giving the manifest a provider class of its
 * own.
 */
package com.android.junfahuoyun;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
