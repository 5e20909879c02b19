/*
 * Shows the privacy agreement dialog and reports the user's choice to a callback. The lazily
 * created instance keeps no state.
 */
package com.galrodex.privacy;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 隐私政策弹窗：同意回调 agree()，不同意回调 cancel()
 */
public class DodPrivacyHelper {

	private static DodPrivacyHelper instance;

	private DodPrivacyHelper() {
	}

	public static DodPrivacyHelper getInstance() {
		if (instance == null) {
			instance = new DodPrivacyHelper();
		}
		return instance;
	}

	public void Init(Activity activity, final DodPrivacyCallback callback) {
		// The dialog is not cancelable, so only the two buttons close it. Each Init call shows a
		// new dialog.
		new AlertDialog.Builder(activity)
				.setTitle("用户协议与隐私政策")
				.setMessage("在使用本游戏前，请阅读并同意《用户协议》和《隐私政策》。我们将按照政策收集和使用设备信息，用于登录、支付和数据统计。")
				.setCancelable(false)
				.setPositiveButton("同意", (dialog, which) -> callback.agree())
				.setNegativeButton("不同意", (dialog, which) -> callback.cancel())
				.show();
	}
}
