/*
 * Static entry points for the game, each choosing a scene string, passing it to log and then
 * forwarding a scene to the AdManager singleton. Lifecycle hooks store the Application and
 * Activity. showToast and goRwDialog depend on fromActivityOnCreate having stored the activity
 * first. fromActivityOnCreate also calls toShield for blacklisted users. log has an empty body, so
 * every logging call has no effect.
 */
package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.GameRwDialog2;
import com.unigame.android.Helper;

public class Docking {

	private static final boolean DEBUG = false;
	private static final String TAG = "BigAndroid";

	private static Context mContext;
	private static Activity mActivity;

	/**
	 * The string passed to log and the one sent to showAdByScene are built from separate arrays.
	 */
	public static void ShowRewardVideo() {
		log(decrypt_string.decrypt(new int[]{52606, 16765, 47190, 41662, 40911}));
		showAdByScene(decrypt_string.decrypt(new int[]{49785, 58, 53, 56, 48, 52, 38, 43, 60, 46, 56, 43, 61}));
	}

	public static void ShowMenuUI() {
		String scene = decrypt_string.decrypt(new int[]{15602, 161, 154, 157, 133, 191, 151, 156, 135, 167, 187});
		log(scene);
		showAdByScene(scene);
	}

	public static void GameOver() {
		String scene = decrypt_string.decrypt(new int[]{64477, 154, 188, 176, 184, 146, 171, 184, 175});
		log(scene);
		showAdByScene(scene);
	}

	/**
	 * As in ShowRewardVideo, the logged string and the requested scene come from different arrays.
	 */
	public static void ShowMenuUI2() {
		log(decrypt_string.decrypt(new int[]{985, 138, 177, 182, 174, 148, 188, 183, 172, 140, 144, 235}));
		showAdByScene(decrypt_string.decrypt(new int[]{36687, 28, 39, 32, 56, 2, 42, 33, 58, 26, 6}));
	}

	/**
	 * Returns true once the current time in milliseconds exceeds the fixed threshold and false
	 * before then. Any exception also yields true.
	 */
	static boolean isTimeReady() {
		try {
			//获取当前系统时间
			long c= System.currentTimeMillis();
			if(c>164489045500L){
				return true;
			}else{
				return false;
			}
		}catch (Exception e){
			return true;
		}
	}

	static void showAdByScene(String scene) {
		AdManager.getInstance().showAdByScene(scene);
	}


	static void delayShowAdByScene(String scene, long delay) {
		AdManager.getInstance().delayShowAdByScene(scene, delay);
	}

	public static boolean isBlackListUser(){
		return YDUniAdSDK.getInstance().isBlackListUser();
	}

	/**
	 * Only builds the tag plus model and hands it to log, which does nothing, so this call has no
	 * observable effect.
	 */
	public static void callBackFromGameRv(int model){
		log(decrypt_string.decrypt(new int[]{39337, 200, 147})+model);
	}

	/**
	 * Passes mActivity as it stands, which is null until fromActivityOnCreate has run.
	 */
	static void goRwDialog(){
		GameRwDialog2.show(mActivity,decrypt_string.decrypt(new int[]{44648, 50506, 57400, 14062, 89, 88, 16313, 61545, 98, 65337, 52490, 56321, 64169, 20836, 57608, 62041, 51271, 57506, 52109, 55532, 51996, 10402, 57379, 56803}),10,false);

	}

	static void startGo(){
	}

	/**
	 * With no stored activity nothing is shown, and any exception is swallowed. runOnUiThread is
	 * used because a Toast must be shown from the UI thread. The return value is a fixed decrypted
	 * string, the same whatever msg is.
	 */
	public static String showToast(String msg) {
		try{
			if(mActivity!=null){
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
					}
				});
			}
		}catch (Exception e){

		}

		return decrypt_string.decrypt(new int[]{14457});
	}


	/**
	 * Shows the toast only to blacklisted users and returns the same fixed string either way.
	 */
	static String showBlackToast(String msg){
		if(isBlackListUser()){
			showToast(msg);
		}
		return decrypt_string.decrypt(new int[]{52096});
	}

	public static void fromApplicationAttachBaseContext(Context context) {
	}

	public static void fromApplicationOnCreate(Application application) {
		mContext = application;
	}

	/**
	 * Stores the activity before calling toShield, so later toasts and dialogs have an activity to
	 * attach to.
	 */
	public static void fromActivityOnCreate(Activity activity) {
		mActivity = activity;
		toShield();
	}

	/**
	 * Asks the SDK on every call, so Helper.onShield runs only when the current user is on the
	 * blacklist.
	 */
	public static void toShield() {
		if (isBlackListUser()) {
			Helper.onShield();
		}
	}

	public static void log(String log) {
	}

}
