/* Stand-in for the JShare share/sign-in SDK (cn.jiguang.share.android.api): a share or sign-in
 * platform, known by its name; written from the calls of this app. */
package cn.jiguang.share.android.api;

public class Platform {
    /** action values given to the listeners */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_REMOVE_AUTHORIZING = 2;
    public static final int ACTION_SHARE = 3;

    /** share types for ShareParams.setShareType */
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;
    public static final int SHARE_FILE = 7;

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
