/*
 * Sends the SDK's server requests and analytics reports. Each endpoint method builds a body, has
 * JuHeHttpConnection.getPostUrlString add identity fields and a signature over that body to the
 * URL, then POSTs the body with sendJsonPost. The private request overload parses the response
 * string for the callback. sendJsonPost catches every failure and returns an empty string, which
 * is how callers detect a missing or non-200 response. All calls block the calling thread until
 * the HTTP exchange ends.
 */
package com.galrodex.juhe.sdk.webapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.callback.JuHeRequestCallback;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkCache;
import com.galrodex.juhe.sdk.utils.JuHeSdkErrorDefine;
import com.galrodex.juhe.sdk.utils.JuHeSdkUtils;
import com.galrodex.juhe.sdk.utils.SdkLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeWebApiImpl implements JuHeWebApi {

    /**
     * Appends device_id, Imei and AndroidID to the caller's list, so the list is changed in place,
     * and a second call with the same list adds them again. Failures come back as JSON with a ret
     * field: URL and timeout errors become {ret:code} text parsed below, and any other IOException
     * returns ret -9999 with its message at once. Unparseable server text becomes
     * ServerResponseDataError. null is returned only if building one of these error objects fails.
     */
    private JSONObject request(String url, List<Pair<String, String>> listParams) {
        String response = "";

        try {
            String deviceId = JuHeSdkUtils.getDeviceID();
            // Missing identifiers are sent as empty strings because the URL builder passes each
            // value to URLEncoder.encode.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }

            listParams.add(new Pair<>("device_id", deviceId));
            String imei = JuHeSdkUtils.getImei();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }

            listParams.add(new Pair<>("Imei", imei));
            String androidId = JuHeSdkUtils.getAndroidID();
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }

            listParams.add(new Pair<>("AndroidID", androidId));
            response = JuHeHttpConnection.connect(url, listParams);
        } catch (MalformedURLException e) {
            response = String.format("{ret:%d}", JuHeSdkErrorDefine.MalformedURLError);
        } catch (SocketTimeoutException e) {
            response = String.format("{ret:%d}", JuHeSdkErrorDefine.RequestTimeOutError);
        } catch (IOException e) {
            Context context = JuHeSDK.getInstance().getContext();
            if (context != null) {
                JuHeSdkErrorDefine.notifyFailedMsg(context, e.getMessage());
            }

            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put("ret", -9999);
                errorJson.put("info", e.getMessage());
                return errorJson;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        try {
            // Reached for a normal response and for the {ret:code} texts set above; the
            // IOException branch has already returned.
            return new JSONObject(response);
        } catch (JSONException e) {
            Context context = JuHeSDK.getInstance().getContext();
            if (context != null) {
                JuHeSdkErrorDefine.notifyFailedMsg(context, "login_server_response_data_error");
            }

            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put("ret", JuHeSdkErrorDefine.ServerResponseDataError);
                errorJson.put("info", "dod_login_server_response_data_error");
                return errorJson;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A null reqUrl returns without calling cb. An empty response, which sendJsonPost returns for
     * a non-200 status or any exception, reports ServerResponseDataError. Text that is not a JSON
     * object reports the parse message.
     */
    private void request(String reqUrl, String paramsString, JuHeRequestCallback cb) {
        if (reqUrl != null) {
            String response = sendJsonPost(paramsString, reqUrl);
            if (TextUtils.isEmpty(response)) {
                cb.onFail(JuHeSdkErrorDefine.ServerResponseDataError);
            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    cb.onSuccess(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    cb.onFail(e.getMessage());
                }

            }
        }
    }


    public static String sendJsonPost(String reqString, String urlPath) {
        return sendJsonPost(reqString, urlPath, "application/json");
    }

    /**
     * Returns the response lines joined together for a 200 status, and an empty string otherwise,
     * including when connecting or writing throws. paramsType becomes the Content-Type, for
     * example the form encoding used by shushuDataReport.
     */
    public static String sendJsonPost(String reqString, String urlPath, String paramsType) {
        SdkLogger.e("JuHeSDK", "reqString :" + reqString + " urlPath :" + urlPath);
        String respData = "";
        BufferedReader reader = null;
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The connect and read limits are 3 seconds each, shorter than the 9 seconds in
            // JuHeHttpConnection.connect.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", paramsType);
            conn.setRequestProperty("accept", "application/json");
            // A null or empty body writes no payload, so the POST goes out with headers only.
            if (null != reqString && !TextUtils.isEmpty(reqString)) {
                conn.setRequestProperty("Content-Length", String.valueOf(reqString.getBytes().length));
                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(reqString.getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
            }

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    respData += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // disconnect runs in finally so the connection is released on success and on failure.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return respData;
    }

    /**
     * Builds the query the same way as JuHeHttpConnection.getHttpUrl: a '?' only for a non-empty
     * list, and each pair UTF-8 encoded and followed by '&'.
     */
    public static URL getHttpUrl(String url, List<Pair<String, String>> listParams) throws MalformedURLException {
        StringBuilder sb = new StringBuilder(url);
        if (listParams.size() > 0) {
            sb.append('?');

            for (Pair<String, String> pair : listParams) {
                try {
                    sb.append(String.format("%s=%s&", pair.first, URLEncoder.encode(pair.second, "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.i("JuHeSDK", "request url " + sb.toString());
        return new URL(sb.toString());
    }
    @Override
    public void initJeHeConfig(String appId, JuHeRequestCallback callback) {
        // onSuccess receives the parsed reply whatever its code, so the callback must check code
        // itself. Only code 0 also fires the init success event. A reply without a code field
        // throws JSONException, which goes to onFail.
        String url = JuHeCoreConfig.HostUrl + "api/sdk/init";
        try {
            JSONObject bodyJson=new JSONObject();
            bodyJson.put("device_id", JuHeSdkUtils.getDeviceID());

            // The body text is signed here and posted unchanged on the next line, so the signature
            // covers exactly what is sent.
            String reqStr = JuHeHttpConnection.getPostUrlString(url, bodyJson.toString());
            String result = sendJsonPost(bodyJson.toString(), reqStr);
            Log.e("JuHeSDK", "result :" + result);
            if (TextUtils.isEmpty(result)) {
                callback.onFail(JuHeSdkErrorDefine.ServerResponseDataError);
                return;
            }
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 0) {
                JuHeSDK.getInstance().shushuDataReport("JuHe_event_sdk_init_succ");
            }
            callback.onSuccess(json);
        } catch (MalformedURLException | JSONException e) {
            e.printStackTrace();
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void loginAuth(String data, JuHeRequestCallback callback) {
        String url = JuHeCoreConfig.HostUrl + "api/sdk/login";
        try {
            // data is signed and posted as it is. If the URL cannot be built, the exception is
            // only printed and callback gets no result.
            String reqStr = JuHeHttpConnection.getPostUrlString(url, data);
            request(reqStr, data, callback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleInfo(String roleData) {
        String url = JuHeCoreConfig.HostUrl + "api/sdk/role-info";
        try {
            String reqStr = JuHeHttpConnection.getPostUrlString(url, roleData);
            // The result is only logged; this report has no callback.
            String result = sendJsonPost(roleData, reqStr);
            Log.e("JuHeSDK", "result :" + result);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createOrder(String payParams, JuHeRequestCallback callback) {
        String url = JuHeCoreConfig.HostUrl + "api/sdk/create-order";
        try {
            // payParams is signed and posted as it is, and request passes the parsed reply to
            // callback.
            String reqStr = JuHeHttpConnection.getPostUrlString(url, payParams);
            request(reqStr, payParams, callback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shushuDataReport(String event_name, String uin, int ret) {
        // No event is sent at all when no report app id is configured.
        if (TextUtils.isEmpty(JuHeCoreConfig.m_shushuAppId)) {
            return;
        }
        // #time is local wall-clock text with milliseconds, while properties.eventtime holds epoch
        // milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String event_time = df.format(new Date());

        // If a put fails, the remaining properties are skipped, but the event is still sent with
        // whatever was added.
        JSONObject propertiesJson = new JSONObject();
        try {
            propertiesJson.put("OS", "Android");
            propertiesJson.put("appid", JuHeSDK.getInstance().getAppID());
            propertiesJson.put("channel", JuHeSDK.getInstance().getCurrChannel());
            propertiesJson.put("device_id", JuHeSdkUtils.getDeviceID());
            propertiesJson.put("sdkuin", uin);
            propertiesJson.put("eventtime", String.valueOf(System.currentTimeMillis()));
            propertiesJson.put("devicemodel", JuHeSdkUtils.GetSystemModel());
            propertiesJson.put("uuid", JuHeSdkUtils.getDodUUID());
            propertiesJson.put("ret", ret);
            propertiesJson.put("active_time", JuHeSdkCache.getInstance().getDodSdkActiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = JuHeCoreConfig.m_shushuReportUrl;
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("#distinct_id", JuHeSdkUtils.getDodUUID());
            paramsJson.put("#account_id", uin);
            paramsJson.put("#type", "track");
            paramsJson.put("#event_name", event_name);
            paramsJson.put("#time", event_time);
            paramsJson.put("app_version", JuHeCoreConfig.Version);
            paramsJson.put("properties", propertiesJson);

            // The event JSON is URL-encoded into a data form field beside appid, to match the form
            // Content-Type given to sendJsonPost. The response is ignored.
            String paramsData = "appid=" + JuHeCoreConfig.m_shushuAppId + "&data=" + URLEncoder.encode(paramsJson.toString(), "UTF-8");
            sendJsonPost(paramsData, url, "application/x-www-form-urlencoded;charset=UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roleInfoDataReport(String roleData) {
        String url = JuHeCoreConfig.HostUrl + "data_report/report_role_info.php";
        try {
            // Uses the same signing flow as submitRoleInfo against a different endpoint, and the
            // result is only logged.
            String reqStr = JuHeHttpConnection.getPostUrlString(url, roleData);
            String result = sendJsonPost(roleData, reqStr);
            Log.e("JuHeSDK", "result :" + result);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void xhRegReport(String uin, JuHeRequestCallback callback) {
        // The uin in the body comes from JuHeSDK's current token. The body's JSON text is both
        // signed and posted, and request passes the parsed reply to callback.
        String url = JuHeCoreConfig.HostUrl + "data_report/report_game_login.php";
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("appid", JuHeSDK.getInstance().getAppID());
            bodyJson.put("uin", JuHeSDK.getInstance().getUToken().getUniqueUserId());

            String reqStr = JuHeHttpConnection.getPostUrlString(url, bodyJson.toString());
            request(reqStr, bodyJson.toString(), callback);
        } catch (MalformedURLException | JSONException e) {
            e.printStackTrace();
        }
    }
}
