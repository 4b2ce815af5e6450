/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.qqmodel): names the QQ platform for
 * JShareInterface calls; written from the calls of this app. */
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
