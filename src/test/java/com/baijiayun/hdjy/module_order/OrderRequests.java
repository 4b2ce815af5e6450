package com.baijiayun.hdjy.module_order;

import com.baijiayun.hdjy.TestBackend;

/** Requests to the backend stand-in for the order tests: undoing what a test changed, counting what was sent. */
final class OrderRequests {
    private OrderRequests() {
    }

    /** Posts a form to the backend stand-in as the logged-in user (to undo what a test changed). */
    static void post(String path, String form) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(TestBackend.start().baseUrl() + path)
                .header("zywxtoken", "zywx" + com.nj.baijiayun.module_common.helper.AppUserInfoHelper.getInstance().getUserInfo().getUserToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form))
                .build();
        try {
            new okhttp3.OkHttpClient().newCall(request).execute().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long count(java.util.List<String> requests, String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).count();
    }
}
