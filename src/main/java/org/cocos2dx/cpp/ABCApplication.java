/*
 * Sets up payment support once at app start: it asks SmsInfo to check the SIM, then branches on
 * the static SmsInfo.simType.
 */
package org.cocos2dx.cpp;

import android.app.Application;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.sms.SmsInfo;

public class ABCApplication extends Application {

	@Override
	public void onCreate() {
		System.out.println("执行： class ABCApplication");
		// Runs before the switch below reads SmsInfo.simType.
		SmsInfo.getSmsInfo().sms_checkSIM(this);
		try {
			// Other SIM types get no setup; an Exception from either branch is caught below and
			// only printed.
			switch (SmsInfo.simType) {
			case SmsInfo.simType_ydjd:
				System.loadLibrary("megjb");
				break;
			case SmsInfo.simType_lt:
				
				System.out.println("simType_lt---initSDK  pre");
				// The listener only prints the init result.
				Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() { 
					@Override
					public void PayResult(String code, int flag, int flag1,
							String error) {
						System.out.println("联通初始化。。。。code = "+code);
						System.out.println("联通初始化。。。。flag = "+flag);
						System.out.println("联通初始化。。。。flag1 = "+flag1);
						System.out.println("联通初始化。。。。error = "+error);
					}
				});
				System.out.println("simType_lt---initSDK  next");
				
				break;
			default:
				break;
			}

		} catch (Exception e) {
			System.out.println("Exception:" + e.toString());
		}
	}
}
