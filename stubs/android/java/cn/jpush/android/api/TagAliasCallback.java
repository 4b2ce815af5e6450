/* Stand-in for the JPush push SDK (cn.jpush.android.api): the result callback of setting an alias
 * and tags; written from the calls of this app. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the alias and tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
