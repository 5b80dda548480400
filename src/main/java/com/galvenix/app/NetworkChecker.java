package com.galvenix.app;

import android.app.Activity;

/**
 * 网络检查：它的对话框按钮（设置、退出）通过它拿到所在页面。
 */
class NetworkChecker {
	Activity context;
}
