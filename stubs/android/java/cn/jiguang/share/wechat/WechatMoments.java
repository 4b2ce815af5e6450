/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.wechat): names the WechatMoments platform for
 * JShareInterface calls; written from the calls of this app. */
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
