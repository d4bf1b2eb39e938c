/*
 * Sets up process-wide state when the app starts. It records itself as a static singleton,
 * initialises the Utils helper and the JPush client, and captures a Handler, a thread id and a
 * Thread for the thread that runs onCreate. The static getters expose these values to code that
 * has no Context, so they return null or zero if read before onCreate. backToLogin ends a session
 * by blanking the stored profile keys, closing the main screen and opening the login screen in a
 * fresh task.
 */
package com.android.junfahuoyun;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.android.junfahuoyun.activity.LoginActivity;
import com.android.junfahuoyun.activity.MainActivity;
import com.android.junfahuoyun.utils.Utils;
import com.garvalio.baseframe.utils.SPHelper;

public class MyApplication extends Application {
	private static MyApplication mInstance;
	private static int mMainThreadId;
	private static Thread mMainThread;
	private static Handler mMainHandler;
	private static Context mContext;

	private static MyApplication instance;
	public static MyApplication getInstance() {
		return mInstance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set here as well as in onCreate, so getInstance is already non-null for code that runs
		// between attach and onCreate.
		mInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
		mInstance = this;
		mContext = getApplicationContext();

		//极光推送功能
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Created in onCreate, which runs on the main thread, so this Handler posts to the main
		// looper.
		mMainHandler = new Handler();
		mMainThreadId = android.os.Process.myTid();
		mMainThread = Thread.currentThread();
	}

	public void backToLogin(){
		SPHelper.setString(this,"token","");
		SPHelper.setString(this,"nick_name","");
		SPHelper.setString(this,"head_iamge","");
		SPHelper.setString(this,"income","");
		SPHelper.setString(this,"can_withdraw_price","");
		SPHelper.setString(this,"band_bank","");
		SPHelper.setString(this,"true_name","");
		SPHelper.setString(this,"card_no","");
		SPHelper.setString(this,"card_start","");
		SPHelper.setString(this,"card_end","");
		SPHelper.setString(this,"card_z","");
		SPHelper.setString(this,"card_f","");
		SPHelper.setString(this,"driver_z","");
		SPHelper.setString(this,"driver_f","");
		SPHelper.setString(this,"car_true_name","");
		SPHelper.setString(this,"car_mobile","");
		SPHelper.setString(this,"car_no","");
		SPHelper.setString(this,"car_type","");
		SPHelper.setString(this,"car_xingchezheng","");
		SPHelper.setString(this,"car_daolu","");
		SPHelper.setString(this,"car_run","");
		SPHelper.setString(this,"car_zige","");
		if(MainActivity.mInstance!=null){
			MainActivity.mInstance.finish();
		}
		// NEW_TASK is needed because the start comes from the application context. Combined with
		// CLEAR_TASK, it removes every existing activity in that task before the login screen
		// shows.
		Intent intent=new Intent(MyApplication.mInstance, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.mInstance.startActivity(intent);
	}

	public static Handler getMainHandler() {
		return mMainHandler;
	}

	public static Context getContext() {
		return mContext;
	}

	public static int getMainThreadId() {
		return mMainThreadId;
	}

	public static Thread getMainThread() {
		return mMainThread;
	}
}
