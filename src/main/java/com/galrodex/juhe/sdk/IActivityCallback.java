/*
 * Receives an Activity's lifecycle, result, permission and configuration events, one method per
 * Activity callback with the same name and arguments, so one object can follow the whole life of
 * an activity.
 */
package com.galrodex.juhe.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onBackPressed();

	void onCreate();

	void onConfigurationChanged(Configuration configuration);

	void onSaveInstanceState(Bundle bundle);

	void attachBaseContext(Context newBase);

	void onStart();

	void onPause();

	void onResume();

	void onNewIntent(Intent newIntent);

	void onStop();

	void onDestroy();

	void onRestart();
}
