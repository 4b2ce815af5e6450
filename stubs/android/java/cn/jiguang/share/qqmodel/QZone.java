/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.qqmodel): names the QZone platform for
 * JShareInterface calls; written from the calls of this app. */
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";

    private QZone() {
    }
}
