/*
 * Entry screen that checks the phone-state and storage permissions, then routes to the first-run
 * guide, login or main screen. showGPSContacts jumps straight on when all three are granted or the
 * API level is below M. Otherwise it requests them with code 1001, and onRequestPermissionsResult
 * continues only when verifyPermissions accepts the results. jumpActivity chooses the target from
 * the SharedPreferences keys "first" and "token", then finishes this activity.
 */
package com.android.junfahuoyun.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.garvalio.baseframe.utils.SPHelper;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * The three permissions requested together under code 1001; showGPSContacts checks the same
     * three one by one.
     */
    private String[] LOCATIONGPS = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        showGPSContacts();
    }

    @Override
    protected void initEvent() {

    }

    private void jump() {
        jumpActivity();
    }

    private void jumpActivity() {
        // The 100 ms pause runs on a new thread, so the main thread is not blocked while it waits.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(100);
                    // Order matters: an empty "first" goes to the guide even when a token exists.
                    // Otherwise an empty "token" goes to login, and anything else goes to the main
                    // screen.
                    if (TextUtils.isEmpty(SPHelper.getString(WelcomeActivity.this, "first"))) {
                        startActivity(new Intent(WelcomeActivity.this, FirstGuideActivity.class));
                        finish();
                    } else if (TextUtils.isEmpty(SPHelper.getString(WelcomeActivity.this, "token"))) {
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void showGPSContacts() {
        //判断是否没有拥有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                jump();
            } else {
                //申请权限
                ActivityCompat.requestPermissions(this, LOCATIONGPS, 1001);
            }
        } else {
            jump();
        }
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // If the results fail verifyPermissions, only a toast is shown and the screen stays,
            // with no navigation.
            if (verifyPermissions(grantResults)) {
                //授权成功
                jump();
            } else {
                //未授权成功
                Toast.makeText(this, "定位权限未被允许，您将无法使用此应用！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 rechecks on M and above whether system settings may be written, and
        // 1315 reruns the permission check; on API levels below M, case 110 does nothing.
        switch (requestCode) {
            case 110: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(getApplicationContext())) {
                        jumpActivity();
                    } else {
                        showToast("拒绝权限将无法收到通知消息");
                    }
                }
            }
            break;
            case 1315:
                showGPSContacts();
                break;
            default:
                break;

        }
    }
}
