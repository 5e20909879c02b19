/*
 * Shared adapter helpers: read one string from a map's custom_info JSON, and convert an AMError
 * into a WMAdapterError with the same code and message.
 */
package com.priritix.sdk.adapter.tobid;

import com.priritix.sdk.client.AMError;
import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

import org.json.JSONObject;

public class AMToBidGlobal {
    // custom_info 自定义对象获取参数
    public static String getCustomString(Map<String, Object> map, String key) {
        String value = null;
        try {
            String customInfo = (String) map.get("custom_info");
            JSONObject jsonObject = new JSONObject(customInfo);
            // getString throws on an absent key, so a missing key, null map, missing custom_info
            // or bad JSON all end in the catch and return null.
            value = jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    static public WMAdapterError makeAdapterError(AMError amError) {
        return new WMAdapterError(amError.code, amError.msg);
    }

}
