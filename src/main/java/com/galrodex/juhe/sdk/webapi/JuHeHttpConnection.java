/*
 * Builds request URLs for the SDK server and performs plain HTTP GETs. getHttpUrl and
 * getPostUrlString both append each parameter as name=URL-encoded-value followed by '&', in list
 * order. getPostUrlString first adds fixed identity fields and an MD5 signature over a body that
 * the caller posts separately. connect turns a parameter list into a URL and reads a 200 response
 * as one string; any other status gives back a small JSON error text instead.
 */
package com.galrodex.juhe.sdk.webapi;

import android.util.Pair;

import com.galrodex.juhe.sdk.JuHeSDK;
import com.galrodex.juhe.sdk.utils.EncryptUtils;
import com.galrodex.juhe.sdk.utils.JuHeCoreConfig;
import com.galrodex.juhe.sdk.utils.JuHeSdkErrorDefine;
import com.galrodex.juhe.sdk.utils.JuHeSdkUtils;
import com.galrodex.juhe.sdk.utils.SdkLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class JuHeHttpConnection {
    /**
     * Lines are joined without separators, so a multi-line body comes back as one line. Both
     * timeouts are 9 seconds. Exceptions from opening or reading propagate to the caller; only a
     * non-200 status becomes the {ret:UrlRequestError} text.
     */
    public static String connect(String url, List<Pair<String, String>> listParams) throws MalformedURLException, IOException {
        StringBuilder sb = new StringBuilder();
        URL requestUrl = getHttpUrl(url, listParams);
        HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
        urlConnection.setConnectTimeout(9000);
        urlConnection.setReadTimeout(9000);

        String current;
        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            while ((current = in.readLine()) != null) {
                sb.append(current);
            }
            in.close();
        } else {
            SdkLogger.e("JuHeSDK", "request url " + requestUrl.getPath() + " response code " + urlConnection.getResponseCode());
            sb.append(String.format("{ret:%d}", JuHeSdkErrorDefine.UrlRequestError));
        }
        urlConnection.disconnect();

        return sb.toString();
    }

    /**
     * An empty list leaves the base URL unchanged; otherwise a '?' is added and every pair ends in
     * '&', so [(a,"x y")] gives url?a=x+y&. An UnsupportedEncodingException drops only that one
     * pair.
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

        SdkLogger.i("JuHeSDK", "request url " + sb.toString());
        return new URL(sb.toString());
    }
    /**
     * signUrl is the request body; only its signature goes into the returned URL, not the body
     * itself.
     */
    public static String getPostUrlString(String url, String signUrl) throws MalformedURLException {
        List<Pair<String, String>> listParams = new ArrayList<Pair<String, String>>();
        long timestamp = System.currentTimeMillis();
        listParams.add(new Pair<>("appid", JuHeSDK.getInstance().getAppID()));
        listParams.add(new Pair<>("uuid", JuHeSdkUtils.getDodUUID()));
        listParams.add(new Pair<>("channel", String.valueOf(JuHeSDK.getInstance().getCurrChannel())));
        listParams.add(new Pair<>("version", JuHeCoreConfig.Version));
        listParams.add(new Pair<>("os", JuHeCoreConfig.Os));
        listParams.add(new Pair<>("channel_sdk_version", "" + JuHeSDK.getInstance().getSDKVersionCode()));
        // Seconds are sent, not milliseconds: 12345678 ms becomes 12345, and the same truncated
        // value goes into the signature below.
        listParams.add(new Pair<>("timestamp", String.valueOf(timestamp/1000)));

        // signature = md5(body + timestamp in seconds + app key)
        String signString = signUrl +
                (timestamp / 1000) +
                JuHeSDK.getInstance().getAppKey();
        // The digest is lowercased so its hex case is fixed, and the signature is appended after
        // all the fields.
        String sign = EncryptUtils.md5(signString).toLowerCase();
        listParams.add(new Pair<>("signature", sign));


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

        SdkLogger.i("JuHeSDK", "request url " + sb.toString());
        return sb.toString();
    }

}
