/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.model): the result of a
 * platform sign-in (token and the user's openid on that platform); written from the calls of this
 * app. */
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {
    private String token;
    private long expiresIn;
    private String openid;

    public AccessTokenInfo(String token, long expiresIn, String openid) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenid() {
        return openid;
    }
}
