// Stand-in for renyu CommonLibrary's ResourceUtils: a mipmap's id looked up by its name.
package com.renyu.commonlibrary.commonutils;

import android.content.Context;

public class ResourceUtils {
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
