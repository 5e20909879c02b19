/*
 * Small helpers: reading the logic channel from the installed package file, and a blank-string
 * test.
 */
package com.galrodex.juhe.sdk;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

	/**
	 * 从安装包 META-INF/&lt;prefix&gt;&lt;n&gt; 条目取逻辑渠道号 n，没有时返回 ""
	 */
	public static String getLogicChannel(Context context, String prefix) {
		String start = "META-INF/" + prefix;
		try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
			Enumeration<? extends ZipEntry> entries = apk.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				// The first entry in zip order whose name starts with META-INF/ plus the prefix
				// wins. For example, prefix p with entry META-INF/p42 gives "42".
				if (name.startsWith(start)) {
					return name.substring(start.length());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isNullOrEmpty(String str) {
		// Text made only of whitespace counts as empty.
		return str == null || str.trim().length() == 0;
	}
}
