/*
 * Receives Unipay payment results and forwards them to native code by flag alone: 1 calls
 * JniTestHelper.smsSuccess, 2 or 3 call smsFail, and other flags, like flag2 and error, are only
 * logged.
 */
package org.cocos2dx.sms;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.cpp.JniTestHelper;

public class UnipayPayCallback implements Utils.UnipayPayResultListener  {

	//flag 1 为成功，2、3 为失败
	@Override
	public void PayResult(String paycode, int flag, int flag2, String error) {
		System.out.println("UnipayPayCallback-----flag ===="+flag);
		System.out.println("UnipayPayCallback-----flag2 ===="+flag2);
		System.out.println("UnipayPayCallback-----error ===="+error);
				
        switch(flag){
        case 1:
        	JniTestHelper.smsSuccess();
        	break;
        case 2:
        	JniTestHelper.smsFail();
        	break;
        case 3:
        	JniTestHelper.smsFail();
        	break;
        }
	}
}
