/*
 * Forwards to AppActivity only when SmsInfo.simType is one of four listed types.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.sms.SmsInfo;

public class ActivityStart extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("执行： class ActivityStart");
		switch (SmsInfo.simType) {
		case SmsInfo.simType_ydjd:
		case SmsInfo.simType_ydmm:
		case SmsInfo.simType_lt:
		case SmsInfo.simType_dx:
			startActivity(new Intent(this, AppActivity.class));
			break;
		default:
			break;
		}
		// Runs in every case, so this activity never stays on the back stack.
		finish();
	}
}
