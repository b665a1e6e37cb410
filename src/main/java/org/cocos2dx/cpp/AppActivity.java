/*
 * Game-screen activity that, when created, stores itself in the static instance and reads the
 * channel and game ID from SmsAbout. It turns SMS billing on or off from the current
 * SmsInfo.simType and passes every start-up setting to JniTestHelper's setters in one pass.
 * SmsInfo.simType must already be set before onCreate runs, because both gameID and isSend are
 * taken from it. getIsSend lets later code read the billing decision.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.sms.SmsAbout;
import org.cocos2dx.sms.SmsInfo;

public class AppActivity extends Cocos2dxActivity {

	/**
	 * Set on every onCreate, so it holds the most recently created screen.
	 */
	public static AppActivity instance;
	public String channelID;
	public String gameID;
	private boolean isSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("执行： class AppActivity");
		instance = this;
		channelID = SmsAbout.getChannelStr();
		gameID = SmsAbout.getChannelID(SmsInfo.simType);
		// Billing is on only for an operator whose switch SmsAbout turns on.
		switch (SmsInfo.simType) {
		case SmsInfo.simType_ydjd:
			isSend = SmsAbout.isOpenYD;
			break;
		case SmsInfo.simType_lt:
			isSend = SmsAbout.isOpenLT;
			break;
		case SmsInfo.simType_dx:
			isSend = SmsAbout.isOpenDX;
			break;
		default:
			isSend = false;
			break;
		}

		// Stays empty if the package lookup throws, so the version still reaches setGameVerson.
		String gameVerson = "";
		try {
			gameVerson = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("Exception:" + e.toString());
		}
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		JniTestHelper.setChannel(channelID);
		JniTestHelper.setGameID(gameID);
		JniTestHelper.setGameVerson(gameVerson);
		// The byte type is sent as its decimal string; simType_lt, which is 3, goes across as "3".
		JniTestHelper.setSimType(String.valueOf(SmsInfo.simType));
		JniTestHelper.setIMEI(telManager.getDeviceId());
		JniTestHelper.setPackageName(getPackageName());
		JniTestHelper.setPhoneType(Build.MODEL);
		// Flags go across as the strings "1" and "0". ShowUI and GameMusic are always "1".
		JniTestHelper.setSendSms(isSend ? "1" : "0");
		JniTestHelper.setShowUI("1");
		JniTestHelper.setGameMusic("1");
	}

	public boolean getIsSend() {
		return isSend;
	}
}
