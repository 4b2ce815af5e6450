/*
 * Receives push broadcasts, logs every extra in the intent, and then routes by action string.
 * Registration, custom-message and notification-received broadcasts post an RxMessageBean to RxBus
 * with type 1, 2 and 3. A notification tap hands the whole bundle to URLJumpHelper.jpushJumpInfo,
 * and rich-push callbacks and connection changes are only logged. An action matching none of the
 * strings does nothing beyond the bundle logging, which runs before the action is checked.
 */
package com.nj.baijiayun.module_common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.URLJumpHelper;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras leaves bundle null, so printBundle throws on keySet(). Like
        // every exception in this block it is caught and logged, and nothing after the throwing
        // line runs.
        try {
            Bundle bundle = intent.getExtras();
            printBundle(bundle);
            // equals is called on the literal, so a null action matches no branch instead of
            // throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle, 1);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle, 2);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle, 3);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                URLJumpHelper.jpushJumpInfo(bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            }
        } catch (Exception e) {
            Log.e(TAG, "onReceive failed for action " + intent.getAction(), e);
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each extra is read with the getter for its known type, because Bundle.getString returns
        // null for a value that is not a String; NOTIFICATION_ID is an int and CONNECTION_CHANGE a
        // boolean.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds nothing, and one that is not a JSON object is
                // dropped by the catch below; either way the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Appends one line per JSON key, each tagged with the EXTRA key: for EXTRA
                    // {"a":"1","b":2} this appends value: [a - 1] and value: [b - 2], since
                    // optString turns the number into text.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    continue;
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        Logger.dTag(TAG, sb.toString());
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle, int type) {
        // MESSAGE and EXTRA are passed on unparsed and are null if the broadcast lacks them; the
        // type code tells subscribers which action produced the bean.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        RxBus.getInstanceBus().post(new RxMessageBean(type, message, extras));
    }
}
