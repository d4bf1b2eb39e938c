/*
 * Hosts the three bottom tabs, each a fragment shown in one container, and handles app-wide events
 * for the signed-in session. initData loads the selected and normal tab icons and then either
 * builds fresh fragments or finds the restored ones by tags "0", "1" and "2". Tab clicks and
 * EventBus Bundle events both set currentIndex, recolour the tabs and call showFragment, which
 * hides the current fragment and adds or shows the chosen one. Each onResume starts a version
 * check that may show an update dialog. Activity results are forwarded to every fragment and their
 * children.
 */
package com.android.junfahuoyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.UpdateBean;
import com.android.junfahuoyun.fragment.CategoryFragment;
import com.android.junfahuoyun.fragment.HomeFragment;
import com.android.junfahuoyun.fragment.SettingFragment;
import com.android.junfahuoyun.utils.AppUtils;
import com.android.junfahuoyun.utils.FileTools;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.JSONTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in initView to the live instance and cleared in onDestroy only if it still points at
     * this one.
     */
    public static MainActivity mInstance=null;

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * The only action the local receiver is registered for.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    private FragmentManager fragmentManager;
    /**
     * Tab index from 0 to 2; it indexes fragments, the view lists and both drawable lists
     * together.
     */
    private int currentIndex = 0;
    /**
     * A placeholder until the first showFragment call replaces it with a real tab fragment.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    @BindView(R.id.home_imageview)
    ImageView homeImageview;
    @BindView(R.id.home_textview)
    TextView homeTextview;
    @BindView(R.id.course_imageview)
    ImageView courseImageview;
    @BindView(R.id.course_textview)
    TextView courseTextview;
    @BindView(R.id.activity_imageview)
    ImageView activityImageview;
    @BindView(R.id.activity_textview)
    TextView activityTextview;

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Holds the selected-tab icons; mDrawableList2 holds the normal ones, both in tab order.
     */
    private List<Drawable> mDrawableList1 = new ArrayList<>();
    private List<Drawable> mDrawableList2 = new ArrayList<>();
    /**
     * Key under which the saved tab index is read back from getBundle().
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    @BindView(R.id.activity_view)
    RelativeLayout activityView;

    private MessageReceiver mMessageReceiver;
    @BindView(R.id.home_view)
    RelativeLayout homeView;
    @BindView(R.id.course_view)
    RelativeLayout courseView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main1);
        mInstance = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        FileTools.createDirectories(this);
        // The image and text lists must be filled in the same tab order as fragments for index
        // lookups to line up.
        mImageViewList.add(homeImageview);
        mImageViewList.add(courseImageview);
        mImageViewList.add(activityImageview);
        mTextViewList.add(homeTextview);
        mTextViewList.add(courseTextview);
        mTextViewList.add(activityTextview);
        registerMessageReceiver();  // used for receive msg
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("Tag", rid + "---------");
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter gets the highest system priority before the message action is added and the
        // receiver is registered.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                filter);
    }

    @Override
    protected void initData() {
        showTransparentStatusBar(false);
        mDrawableList1.clear();
        mDrawableList2.clear();
        Drawable home1 = getResources().getDrawable(R.mipmap.shouye1);
        Drawable course1 = getResources().getDrawable(R.mipmap.fenlei_img2);
        Drawable activity1 = getResources().getDrawable(R.mipmap.wode1);
        Drawable home2 = getResources().getDrawable(R.mipmap.shouye2);
        Drawable course2 = getResources().getDrawable(R.mipmap.fenlei_img1);
        Drawable activity2 = getResources().getDrawable(R.mipmap.wode2);
        mDrawableList1.add(home1);
        mDrawableList1.add(course1);
        mDrawableList1.add(activity1);
        mDrawableList2.add(home2);
        mDrawableList2.add(course2);
        mDrawableList2.add(activity2);
        fragmentManager = getSupportFragmentManager();
        // A non-null bundle means the activity is being restored, so the fragments already added
        // under tags "0" to "2" are reused.
        if (getBundle() != null) {
            currentIndex = getBundle().getInt(CURRENT_FRAGMENT, 0);
            fragmentManager.beginTransaction().addToBackStack(null);
            fragments.removeAll(fragments);
            fragments.add(fragmentManager.findFragmentByTag("0"));
            fragments.add(fragmentManager.findFragmentByTag("1"));
            fragments.add(fragmentManager.findFragmentByTag("2"));
            // Tabs 1 and 2 are created again when their tag is not found; tab 0 is kept as the
            // lookup returned it.
            if (fragments.get(1) == null) fragments.set(1, new CategoryFragment());
            if (fragments.get(2) == null) fragments.set(2, new SettingFragment());
            restoreFragment();
        } else {
            fragments.add(new HomeFragment());
            fragments.add(new CategoryFragment());
            fragments.add(new SettingFragment());
            showFragment();
        }

    }

    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On first selection the fragment is added with its index as a tag, for example "1", which
        // restoration later looks up. After that it is only shown. Either way the previous
        // fragment is hidden.
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.fl_fragment, fragments.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment)
                    .show(fragments.get(currentIndex));
        }
        // Recorded before commit so the next call hides this fragment.
        currentFragment = fragments.get(currentIndex);

        transaction.commit();
    }

    private void restoreFragment() {
        FragmentTransaction mBeginTreansaction = fragmentManager.beginTransaction();
        // The selected tab is shown and every other tab already added is hidden; tabs never added
        // are left alone.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                mBeginTreansaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                mBeginTreansaction.hide(fragments.get(i));
            }
        }
        mBeginTreansaction.commit();
        currentFragment = fragments.get(currentIndex);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.home_view, R.id.course_view, R.id.activity_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_view:
                currentIndex = 0;
                setTextViewTopImage(currentIndex);
                showFragment();
                break;
            case R.id.course_view:
                currentIndex = 1;
                setTextViewTopImage(currentIndex);
                showFragment();
                break;
            case R.id.activity_view:
                currentIndex = 2;
                setTextViewTopImage(currentIndex);
                showFragment();
                break;

        }
    }

    /**
     * Example: position 1 gives tab 1 main_color text and its icon from mDrawableList1, while tabs
     * 0 and 2 get black_normal text and icons from mDrawableList2.
     */
    private void setTextViewTopImage(int position) {
        for (int i = 0; i < mTextViewList.size(); i++) {
            if (position == i) {
                mTextViewList.get(i).setTextColor(getResources().getColor(R.color.main_color));
                mImageViewList.get(i).setBackground(mDrawableList1.get(i));
            } else {
                mTextViewList.get(i).setTextColor(getResources().getColor(R.color.black_normal));
                mImageViewList.get(i).setBackground(mDrawableList2.get(i));
            }
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The first back press shows a toast and stores the time, and a second press within
            // 2000 ms exits. For example, presses at t and t+1500 exit, while a second press at
            // t+2500 only toasts again. With exitTime starting at 0, the first press always
            // toasts.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives Bundle events through EventBus. A non-empty "switchActivityFragment1" selects tab 0
     * and "switchActivityFragment2" selects tab 1. If both are present, both branches run and tab
     * 1 ends up selected.
     */
    @Subscribe
    public void onEvent(Bundle bundle) {
        String switchActivityFragment1 = bundle.getString("switchActivityFragment1");
        if (!TextUtils.isEmpty(switchActivityFragment1)) {
            currentIndex = 0;
            setTextViewTopImage(currentIndex);
            showFragment();
        }
        String switchActivityFragment2 = bundle.getString("switchActivityFragment2");
        if (!TextUtils.isEmpty(switchActivityFragment2)) {
            currentIndex = 1;
            setTextViewTopImage(currentIndex);
            showFragment();
        }
    }

    @Override
    public void onDestroy() {
        cancelProgressDialog();
        // A newer instance that has already taken mInstance is not cleared by an older one being
        // destroyed.
        if (mInstance == this) mInstance = null;
        // Unregistering here matches the register calls in initView and registerMessageReceiver.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                // Only logs the message and any extras; an exception thrown while reading them is
                // ignored.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    Log.e("JIGUANG-Example", showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The result is passed to every fragment in the manager, and handleResult goes on down
        // through nested child fragments.
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            Fragment fragment = fragmentManager.getFragments().get(index);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data); //调用每个Fragment的onActivityResult
        // Recurses into each child manager, so results reach fragments at any depth.
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments(); //找到第二层Fragment
        if (childFragment != null)
            for (Fragment f : childFragment)
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version check repeats each time the screen returns to the
        // front.
        updateApk();
    }

    private DownloadBuilder builder;

    private void updateApk() {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("type", "2");
        // Posts type=2 to the version endpoint. A successful reply is turned into dialog data by
        // crateUIData, and a failure shows a network error toast.
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://203.0.113.1/index.php/index/user/version")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        showToast("网络异常");
                    }
                });
        builder.setForceRedownload(true);
        builder.executeMission(this);

    }

    private UIData crateUIData(String result) {
        // The reply is read as "status", "msg" and "data", and "data" is parsed into UpdateBean.
        JSONObject obj = JSONTools.parseJSON(result);
        int code = JSONTools.getInt(obj, "status");
        String msg = JSONTools.getString(obj, "msg");
        String data = JSONTools.getString(obj, "data");
        UpdateBean mUpdateBean = JsonUtil.fromJson(data, new TypeReference<UpdateBean>() {
        });
        if (code == 1) {
            // An update is offered when status is 1 and the installed version name differs from
            // the server's in any way, not only when it is older. Otherwise null is returned.
            if (!AppUtils.getAppVersionName().equals(mUpdateBean.getVersion())) {
                builder.setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                    }
                });
                UIData uiData = UIData.create();
                uiData.setTitle("版本更新");
                uiData.setDownloadUrl(mUpdateBean.getUrl());
                // The dialog text shows just the server's version string.
                uiData.setContent(mUpdateBean.getVersion());
                return uiData;
            } else return null;

        } else {
            return null;
        }
    }
}
