// Stand-in for the push SDK's JPushInterface: not served here; keeps the alias and a registration id
// (random, made once) in the device's SharedPreferences ("jpush_standin") and logs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushStandIn";
    private static final String PREFS = "jpush_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void init(Context context) {
        Log.d(TAG, "init, registration id " + getRegistrationID(context));
    }

    public static void resumePush(Context context) {
        Log.d(TAG, "resumePush");
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String rid = sp.getString("registration_id", "");
        if (rid.isEmpty()) {
            rid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", rid).apply();
        }
        return rid;
    }

    /**
     * Only saves the alias in local preferences and logs it; the real SDK sends it to the push
     * service and reports the result to a receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        Log.d(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        Log.d(TAG, "deleteAlias seq=" + sequence);
    }

    public static void getAlias(Context context, int sequence) {
        Log.d(TAG, "getAlias seq=" + sequence + " alias=" + prefs(context).getString("alias", ""));
    }
}
