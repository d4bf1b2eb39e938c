/*
 * Callback reporting which permissions a request code granted or denied.
 */
package com.android.junfahuoyun.easypermissions;

public interface PermissionCallBackM {
    void onPermissionGrantedM(int requestCode, String... perms);

    void onPermissionDeniedM(int requestCode, String... perms);
}
