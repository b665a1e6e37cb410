/*
 * Works out which carrier the device's SIM belongs to and stores it in the static simType, which
 * other code can read after sms_checkSIM has run with an Application context. When the SIM is not
 * in the ready state it matches prefixes of the subscriber ID. Otherwise it compares the SIM
 * operator code for exact equality. Unknown codes fall back to simType_ydjd.
 */
package org.cocos2dx.sms;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SmsInfo {
	//区分 运营里
	public static final byte simType_ydjd = 1;//移动基地
	public static final byte simType_ydmm = 2;//移动MM
	
	public static final byte simType_lt = 3;
	public static final byte simType_dx = 4;
	
	public static byte simType;
	
    public static SmsInfo instance;
    /**
     * Each call builds a new object, and the constructor points instance at it, so instance always
     * refers to the most recently created SmsInfo.
     */
    public static SmsInfo getSmsInfo() {
        return new SmsInfo();
    }
    private SmsInfo() {
        instance = this;
    }
    
    public void sms_checkSIM(Application application){
    	String operator = null;
    	TelephonyManager telManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);    	    	
    	if (telManager.getSimState() != TelephonyManager.SIM_STATE_READY) { 
    		String imsi = telManager.getSubscriberId();
    		if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")
						|| imsi.startsWith("46007")) {
					simType = simType_ydjd;//取到的是移动卡;
				} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
					simType = simType_lt;//取到的是联通卡;
				} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
					simType = simType_dx;//取到的是电信卡;
				} else {
					simType = simType_ydjd;//以上都不是，或者没有sim卡;
				}
    			System.out.println("imsi ===== " + imsi);			
    		}else{
    			// A null subscriber ID also falls back to simType_ydjd, so this branch always sets
    			// simType.
    			simType = simType_ydjd;
    			System.out.println("imsi ===== null");	
    		}
        }else{ 
    		operator = telManager.getSimOperator();
    		if (operator != null) { 
				if (operator.equals("46000") || operator.equals("46002")
						|| operator.equals("46007")) {
					simType = simType_ydjd;//取到的是移动卡;
				} else if (operator.equals("46001") || operator.equals("46006")) {
					simType = simType_lt;//取到的是联通卡;
				} else if (operator.equals("46003") || operator.equals("46005")) {
					simType = simType_dx;//取到的是电信卡;
				} else {
					simType = simType_ydjd;//以上都不是;
				}
    			System.out.println("operator ===== " + operator);			
    		}else{
    			// A null operator leaves simType untouched, so it keeps the value from an earlier
    			// call or the default 0, which matches no case in the switch below and prints
    			// nothing.
    			System.out.println("operator ===== null");	
    		}
        } 
    	
    	switch(simType){
        case simType_ydjd:
        	System.out.println("sim \u03aa\ufffd\u01b6\ufffd\ufffd\ufffd\ufffd");
        	break;
        case simType_ydmm:
        	System.out.println("sim \u03aa\ufffd\u01b6\ufffdMM");
        	break;
        case simType_lt:
        	System.out.println("sim \u03aa\ufffd\ufffd\u0368");
        	break;
        case simType_dx:
        	System.out.println("sim \u03aa\ufffd\ufffd\ufffd\ufffd");
        	break;
        }
    	
    }
}
