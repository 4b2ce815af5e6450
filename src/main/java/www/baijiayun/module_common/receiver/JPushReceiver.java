/*
 * Receives push-service broadcasts and logs every extra in the bundle before looking at the
 * action. Registration, custom-message and notification-received broadcasts are re-posted on RxBus
 * as an RxMessageBean tagged 1, 2 or 3, carrying the message text and the extra JSON string. An
 * opened notification hands its bundle to URLJumpHelper instead. Rich-push and connection
 * broadcasts are only logged, and unknown actions get no handling beyond the bundle dump.
 */
package www.baijiayun.module_common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.logger.log.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import www.baijiayun.module_common.helper.URLJumpHelper;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a missing extras bundle failing in printBundle, is logged and
        // the broadcast is dropped without further processing.
        try {
            Bundle bundle = intent.getExtras();
            printBundle(bundle);

            // The constant is on the left of equals, so a null action matches no branch instead of
            // throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Type 1 tags a registration broadcast; the message and extras are whatever the
                // bundle holds and may be null.
                processCustomMessage(context, bundle,1);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle,2);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle,3);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Opening a notification skips RxBus and passes the whole bundle to
                // URLJumpHelper.jpushJumpInfo.
                URLJumpHelper.jpushJumpInfo(bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to handle push broadcast: " + intent.getAction(), e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification id is read as an int and the connection flag
        // as a boolean so their real values print.
        StringBuilder sb = new StringBuilder();
        // A null bundle throws here, and onReceive's catch logs and drops the broadcast.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA string adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    // Parses EXTRA as a JSON object and logs each top-level field as name - value.
                    // Invalid JSON is ignored, keeping any lines already appended.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }
            } else {
                // Any other key is read as a String, so values of other types print as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        Logger.dTag(TAG, sb.toString());
        return sb.toString();
    }

    //post the message to RxBus
    private void processCustomMessage(Context context, Bundle bundle,int type) {
        // The message and extras are posted as raw strings, so subscribers must tell the three
        // sources apart by the type field.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        RxBus.getInstanceBus().post(new RxMessageBean(type,message,extras));
    }
}
