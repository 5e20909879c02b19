// Stand-in for the XH ad SDK's entry point (the XH SDK can't be had here): each call prints its
// values and keeps them in calls, so that a run or a test can read what the ad SDK got.
package xh.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xh.ad.bean.XHRegisterInfo;
import xh.jh.base.info.XHPayInfo;
import xh.jh.base.info.XHRoleData;

public class XHADMethod {
    private static final XHADMethod instance = new XHADMethod();

    public final List<String> calls = new CopyOnWriteArrayList<>();

    public static XHADMethod getInstance() {
        return instance;
    }

    private void call(String name, Object... values) {
        String line = name + " " + Arrays.toString(values);
        System.out.println("[XHAD] " + line);
        calls.add(line);
    }

    public String getGameId() {
        return "xh_game_1";
    }

    public void oncreateInit(Activity activity) {
        call("oncreateInit", activity.getLocalClassName());
    }

    public void initMedial(Activity activity) {
        call("initMedial", activity.getLocalClassName());
    }

    public void register(Activity activity, XHRegisterInfo info) {
        call("register", info);
    }

    public void login(Activity activity, String userId) {
        call("login", userId);
    }

    public void submitRole(XHRoleData roleData) {
        call("submitRole", roleData);
    }

    public void pay(XHPayInfo payInfo, String payType) {
        call("pay", payInfo, payType);
    }

    public void onGameAdMaster(Activity activity, String role, String extra) {
        call("onGameAdMaster", role, extra);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        call("onActivityResult", requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        call("onRequestPermissionsResult", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    public void onConfigurationChanged(Configuration configuration) {
        call("onConfigurationChanged", configuration.orientation);
    }

    public void onNewIntent(Intent intent) {
        call("onNewIntent", intent);
    }

    public void onStart(Activity activity) {
        call("onStart");
    }

    public void onResume(Activity activity) {
        call("onResume");
    }

    public void onPause(Activity activity) {
        call("onPause");
    }

    public void onStop(Activity activity) {
        call("onStop");
    }

    public void onRestart(Activity activity) {
        call("onRestart");
    }

    public void onDestroy(Activity activity) {
        call("onDestroy");
    }

    public void exit() {
        call("exit");
    }
}
