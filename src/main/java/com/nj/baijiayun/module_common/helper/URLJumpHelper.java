/*
 * Turns incoming deep-link URIs and push notification payloads into in-app navigation. A caller
 * first calls init with a scheme and host so that checkUri can accept matching URIs. getParams
 * then flattens a URI into a string map, and handleUriExtra reads those same keys back from a
 * Bundle. Push payloads take a separate route: jpushJumpInfo parses the JSON extra and hands its
 * fields to the numeric jumpInfo overload. Both routes end in ARouter paths chosen by the integer
 * type constants.
 */
package com.nj.baijiayun.module_common.helper;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.StringUtils;
import com.google.gson.Gson;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.JPushReceiverBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class URLJumpHelper {
    /**
     * Type codes shared by both jumpInfo overloads; the string overload handles only 1 to 4, the
     * push overload all six.
     */
    private static final int TYPE_BOOKS = 3;
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_LEARN_REPORT = 6;
    private static final int TYPE_NEWS = 4;
    private static final int TYPE_WENKU = 2;
    private static final int TYPE_WORK = 5;
    /**
     * Set only by init; while either is null or empty, checkUri rejects every URI.
     */
    private static String uriHost;
    private static String uriSchema;

    public static boolean checkUri(Uri uri) {
        if (StringUtils.isEmpty(uriSchema) || StringUtils.isEmpty(uriHost)) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both parts must match exactly; equals is case-sensitive, and a null scheme or host from
        // the URI gives false.
        return uriSchema.equals(scheme) && uriHost.equals(host);
    }

    public static void init(String schema, String host) {
        uriSchema = schema;
        uriHost = host;
    }

    /**
     * Keeps each query parameter that has a value, then stores path segments under the key path.
     * Each segment overwrites the previous one, so for /a/b the map holds path=b, and a query
     * parameter named path is replaced whenever the URI has a path.
     */
    public static Map<String, String> getParams(Uri uri) {
        Logger.d(uri.getQuery());
        Map<String, String> params = new HashMap<>();
        Set<String> params_set = uri.getQueryParameterNames();
        for (String p_key : params_set) {
            String p_value = uri.getQueryParameter(p_key);
            if (p_value != null) {
                params.put(p_key, p_value);
            }
        }
        List<String> paths = uri.getPathSegments();
        for (String path : paths) {
            params.put("path", path);
        }
        return params;
    }

    public static void handleUriExtra(Bundle extras) {
        String path = extras.getString("path");
        if (path != null) {
            // type is parsed only once a path exists; a missing or non-numeric type throws
            // NumberFormatException.
            int type = Integer.parseInt(extras.getString("type"));
            String typeId = extras.getString("type_id");
            // c stays 65535 when the path is neither known value, and such paths fall through
            // every branch without navigating.
            int c = 65535;
            // hash codes of "info" and "spell"
            int hashCode = path.hashCode();
            if (hashCode != 3237038) {
                if (hashCode == 109642024 && path.equals("spell")) {
                    c = 1;
                }
            } else if (path.equals("info")) {
                c = 0;
            }
            if (c != 0) {
                if (c == 1) {
                    // The spell route needs a logged-in user; otherwise the login screen opens
                    // with isAgainLogin set and nothing else happens.
                    if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                        return;
                    }
                    int spell_id = Integer.parseInt(extras.getString("spell_id"));
                    int group_id = Integer.parseInt(extras.getString("group_id"));
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_type", type);
                    bundle.putInt("shop_id", Integer.parseInt(typeId));
                    bundle.putInt("shop_price", 1);
                    bundle.putInt("shop_spell_id", spell_id);
                    bundle.putInt("shop_group_id", group_id);
                    ARouter.getInstance().build("/order/again").with(bundle).navigation();
                    return;
                }
                return;
            }
            // Only path info reaches here, dispatching on type with the id still a string.
            jumpInfo(type, typeId);
        }
    }

    /**
     * Expects the payload JSON under the cn.jpush.android.EXTRA key; Gson maps it onto
     * JPushReceiverBean, and its ids go unchanged to the numeric overload.
     */
    public static void jpushJumpInfo(Bundle extras) {
        String message = extras.getString("cn.jpush.android.EXTRA");
        JPushReceiverBean bean = new Gson().fromJson(message, JPushReceiverBean.class);
        int type_id = bean.getType_id();
        int type = bean.getType();
        int chapter_id = bean.getChapter_id();
        int period_id = bean.getPeriod_id();
        jumpInfo(bean.getUser_id(), type, type_id, bean.getCourse_type(), chapter_id, period_id, bean.getOrder_id());
    }

    /**
     * Types other than 1 to 4 are ignored here. Course and news ids stay strings, while library
     * and book ids are parsed to int, so a non-numeric id throws for those two.
     */
    private static void jumpInfo(int type, String typeId) {
        if (type == TYPE_COURSE) {
            ARouter.getInstance().build("/course/info").withString("course_id", typeId).navigation();
        } else if (type == TYPE_WENKU) {
            ARouter.getInstance().build("/library/detail").withInt("extra_library_id", Integer.parseInt(typeId)).navigation();
        } else if (type == TYPE_BOOKS) {
            ARouter.getInstance().build("/books/detail").withInt("extra_id", Integer.parseInt(typeId)).navigation();
        } else if (type == TYPE_NEWS) {
            ARouter.getInstance().build("/public/news").withString("news_id", typeId).navigation();
        }
    }

    private static void jumpInfo(int userId, int type, int typeId, int courseType, int chapterId, int periodId, int orderId) {
        if (type == TYPE_COURSE) {
            // Course types 5, 8 and 1 open the chapter page with period and order ids as strings;
            // every other course type opens the course info page with chapter and period as ints.
            if (courseType == 5 || courseType == 8 || courseType == 1) {
                ARouter.getInstance().build("/course/chapter").withString("course_id", String.valueOf(typeId)).withString("current_period_id", String.valueOf(periodId)).withString("order_id", String.valueOf(orderId)).navigation();
                return;
            } else {
                ARouter.getInstance().build("/course/info").withString("course_id", String.valueOf(typeId)).withInt("chapter_id", chapterId).withInt("period_id", periodId).navigation();
                return;
            }
        } else if (type == TYPE_BOOKS) {
            ARouter.getInstance().build("/books/detail").withInt("extra_id", typeId).navigation();
        } else if (type == TYPE_WENKU) {
            ARouter.getInstance().build("/library/detail").withInt("extra_library_id", typeId).navigation();
        } else if (type == TYPE_NEWS) {
            ARouter.getInstance().build("/public/news").withString("news_id", String.valueOf(typeId)).navigation();
        } else if (type == TYPE_WORK) {
            ARouter.getInstance().build("/exam/list").withString("courseId", String.valueOf(typeId)).withString("period", String.valueOf(periodId)).navigation();
        } else if (type == TYPE_LEARN_REPORT) {
            // The report opens only for a logged-in user, using that user's token; with no user
            // nothing happens.
            if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
                String token = AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
                WebViewHelper.jumpReport(AppUtils.getContext(), token, String.valueOf(periodId));
            }
        } else {
            // Any unmatched type falls back to the message list and logs a warning instead of
            // dropping the push.
            ARouter.getInstance().build("/public/messagelist").navigation();
            Logger.w("unknown jump type +" + type);
        }
    }
}
