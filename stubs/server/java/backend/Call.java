/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** One parsed request to the backend stand-in. */
final class Call {
    String method;
    /** Decoded path without the leading slash, e.g. "api/banner/type=4". */
    String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    /** Query parameters, then form fields (a form field wins over a query parameter of the same name). */
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> pathParams = new LinkedHashMap<>();
    /** Files of a multipart body by field name: their bytes, and the file names they were sent with. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    /** Token from the zywxtoken header, without the "zywx" prefix; null when none was sent. */
    String token;
    /** The user the token belongs to; null when no or an unknown token was sent. */
    JsonObject user;

    String param(String name) {
        return params.get(name);
    }

    /** The parameter, or def when it is absent or empty. */
    String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter as an int; def when absent, empty, or not a number (e.g. "null"). */
    int intParam(String name, int def) {
        return Out.toInt(params.get(name), def);
    }

    String path(String name) {
        return pathParams.get(name);
    }

    int intPath(String name) {
        String v = pathParams.get(name);
        int n = Out.toInt(v, Integer.MIN_VALUE);
        if (n == Integer.MIN_VALUE) {
            throw new Out.Fail(400, "参数错误: " + name + "=" + v);
        }
        return n;
    }

    /** The logged-in user; fails with 202 when no token was sent and 203 when the token is unknown. */
    JsonObject requireUser() {
        if (token == null) {
            throw new Out.Fail(202, "请先登录");
        }
        if (user == null) {
            throw new Out.Fail(203, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The bytes of a multipart file field; fails with 400 when the request sent none. */
    byte[] requireFile(String field) {
        if (!files.containsKey(field)) {
            throw new Out.Fail(400, "请选择要上传的文件");
        }
        return files.get(field);
    }
}
