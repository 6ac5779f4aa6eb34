// Stand-in for Tencent MTA analytics (service not rebuilt): records nothing beyond a log line.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
        Log.d("StatService", "reportMultiAccount (not sent): " + account);
    }
}
