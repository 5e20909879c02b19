/*
 * Shows an optional full-screen splash image, then launches the game activity named in the SDK
 * metadata and closes itself. onCreate checks whether a drawable called juhe_splash_img exists in
 * this package. If it does, the image is shown for two seconds before the hand-off; otherwise the
 * game activity starts at once. The target class name is read through PluginFactory from the key
 * JuHeSDK_Game_Activity and loaded by reflection.
 */
package com.galrodex.juhe.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

public class SplashActivity extends Activity{

    private Activity mActivity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ImageView welcome = new ImageView(mActivity);
        welcome.setImageResource(getResources().getIdentifier("juhe_splash_img", "drawable", getPackageName()));
        welcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isDrawableResourceExist(mActivity,"juhe_splash_img")){
            showSplash(welcome);
        }else{
            startGameActivity();
        }
    }

    public void showSplash(final ImageView image){
        Log.e("JuHeSDK", "showSplash");
        setContentView(image);
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                startGameActivity();
            }
        };
        // The 2000 ms delay keeps the image on screen before startGameActivity runs on the thread
        // that created this Handler.
        handler.postDelayed(r, 2000);
    }

    private void startGameActivity(){
        try {
            Log.e("JuHeSDK", "startGameActivity");
            String gameActivity = PluginFactory.getInstance().getMetaData(mActivity).getString("JuHeSDK_Game_Activity");
            // Class.forName needs a fully qualified class name. If the key is absent or the class
            // cannot be loaded, the exception lands in the catch below and this activity is not
            // finished.
            Class<?> mainClass = Class.forName(gameActivity);
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean isDrawableResourceExist (Context context, String resourceName) {
        int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when this package has no resource of that name and type.
        return resourceId != 0;
    }

}
