/*
 * Shows messages as Android toasts through a singleton that reuses one static Toast, changing only
 * its text and gravity between calls. getInstance keeps the first context it receives and builds
 * the shared Toast if it is missing. The showToast overloads skip null or empty messages, and the
 * int overloads look up a string resource first. showMyToast keeps a toast visible longer by
 * showing it again on a timer until a second timer cancels it.
 */
package com.galrodex.juhe.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义Toast类
 */
@SuppressLint("ShowToast")
public class JuHeToastUtil {
	private Context mContext;
	private static Toast toast;

	private String mMsg = "";
	private static JuHeToastUtil toastUtil;
	private static byte[] sync = new byte[0];

	private JuHeToastUtil(Context context) {
		mContext = context;
	}

	/**
	 * The instance keeps the context from its first creation, while the Toast is made from the
	 * context passed to whichever call finds it null.
	 */
	public static JuHeToastUtil getInstance(Context context) {
		if (toastUtil == null) {
			synchronized (sync) {
				toastUtil = new JuHeToastUtil(context);
			}
		}
		// Creating the Toast here means later showToast calls usually only swap its text.
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		return toastUtil;
	}

	/**
	 * 用Toast显示信息,sec 为Toast时长
	 */
	public synchronized void showToast(String msg, int sec) {
		try {
			// sec is used as the duration only if the shared Toast is missing; otherwise the
			// existing Toast keeps the duration it was created with.
			if (msg != null && !msg.isEmpty() && !msg.equals(mMsg)) {
				if (toast == null) {
					toast = Toast.makeText(mContext, msg, sec);
				} else {
					toast.setText(msg);
				}
				toast.setGravity(Gravity.CENTER, 0, 50);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 自定义时间
	 * @param msg ：内容
	 * @param sec ：秒计
	 * @param showMy ：true：自己定义的showMyToast、false：自带的toast
	 */
	public synchronized void showToast(String msg, int sec, boolean showMy) {
		try {
			// sec is in seconds: showMyToast receives sec * 1000, so 5 gives 5000 ms.
			if (msg != null && !msg.isEmpty() && !msg.equals(mMsg)) {
				if (toast == null) {
					toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
				} else {
					toast.setText(msg);
				}
				// This overload places the toast at the top, while the other showToast overloads
				// center it.
				toast.setGravity(Gravity.TOP, 0, 50);
				if (showMy) {
					showMyToast(toast, sec * 1000);
				} else {
					toast.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用Toast显示信息,默认显示时间（LONG）
	 */
	public synchronized void showToast(String msg) {
		try {
			if (msg != null && !msg.isEmpty() && !msg.equals(mMsg)) {
				if (toast == null) {
					toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
				} else {
					toast.setText(msg);
				}
				toast.setGravity(Gravity.CENTER, 0, 50);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用Toast显示字符串资源,sec 为Toast时长
	 */
	public synchronized void showToast(int msgStringId, int sec) {
		try {
			// Resource lookup failures, such as an unknown id, are caught and printed.
			String msg = mContext.getResources().getString(msgStringId);
			this.showToast(msg, sec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用Toast显示信息,默认显示时间（Long）
	 */
	public synchronized void showToast(int msgStringId) {
		try {
			String msg = mContext.getResources().getString(msgStringId);
			// Toast.LENGTH_LONG is passed as sec, so it matters only if a new Toast has to be
			// built.
			this.showToast(msg, Toast.LENGTH_LONG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用Toast显示信息,默认显示时间（Short）
	 */
	public void showToastShort(String msg) {
		try {
			// Unlike showToast, this does not check for null or empty text, and it needs the Toast
			// that getInstance created; any failure is printed.
			if (!mMsg.equals(msg)) {
				toast.setText(msg);
			}
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用Toast显示信息,默认显示时间（Short）
	 */
	public void showToastShort(int msgStringId) {
		// Not wrapped in try, so an unknown resource id throws to the caller.
		String msg = mContext.getResources().getString(msgStringId);
		this.showToastShort(msg);
	}

	/**
	 * 自定义显示时间（毫秒）
	 */
	public void showMyToast(final Toast toast, final int cnt) {
		// One timer re-shows the toast every 1000 ms starting at 0, and the other cancels the
		// toast and both timers after cnt ms. With 3000 ms it shows at about 0, 1000 and 2000.
		final Timer showTimer = new Timer();
		final Timer cancelTimer = new Timer();
		showTimer.schedule(new TimerTask() {
			public void run() {
				toast.show();
			}
		}, 0, 1000);

		cancelTimer.schedule(new TimerTask() {
			public void run() {
				// Cancelling both timers stops their threads once the toast is hidden.
				toast.cancel();
				showTimer.cancel();
				cancelTimer.cancel();
			}
		}, cnt);
	}

}
