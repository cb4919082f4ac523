// Stand-in for JPush's TagAliasCallback: the result code (0 is success), the alias and the tags set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
