/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.model): base of the data a
 * platform answers with; written from the calls of this app. */
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    private String originData;

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }
}
