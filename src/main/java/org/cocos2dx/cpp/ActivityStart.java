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
		// Only SIM types 1 to 4 open AppActivity; any other value just closes this screen.
		switch (SmsInfo.simType) {
		case 1:
		case 2:
		case 3:
		case 4:
			startActivity(new Intent(this, AppActivity.class));
			break;
		default:
			break;
		}
		ActivityStart.this.finish();
	}
}
