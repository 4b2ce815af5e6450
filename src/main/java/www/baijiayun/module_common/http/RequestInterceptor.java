package www.baijiayun.module_common.http;

import com.nj.baijiayun.logger.log.Logger;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

/**
 * Desc : 负责添加所有的接口的请求头
 */
public class RequestInterceptor implements u {

    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        aa.a_2 builder = chain.a().f();
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // With no stored user, the zywxtoken entry is skipped and only the Connection entry is
        // set.
        if (userInfo == null) {
            Logger.e("intercept==>无包头------");
        } else {
            Logger.e("intercept==> token");
            // The token gets a "zywx" prefix, so token "abc" is sent as "zywxabc".
            builder.b("zywxtoken", "zywx" + userInfo.getUserToken());
        }
        builder.b("Connection", "close");
        aa build = builder.a();
        return chain.a(build);
    }



}
