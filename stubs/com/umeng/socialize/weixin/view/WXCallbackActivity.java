// Stand-in for UMeng Share's WeChat callback screen (service not rebuilt): a plain Activity, as no WeChat exists here to call back.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
