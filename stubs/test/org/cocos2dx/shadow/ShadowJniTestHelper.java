/*
 * Stand-in for the game's native (C++) half, which is not here: a Robolectric shadow of
 * JniTestHelper's native methods that prints each value it receives and keeps the last of each.
 */
package org.cocos2dx.shadow;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.JniTestHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniTestHelper.class)
public class ShadowJniTestHelper {

	public static final Map<String, Object> received = new HashMap<String, Object>();

	/**
	 * Each shadowed call only prints its value and stores it under the method's name, so a repeat
	 * call overwrites the earlier value; nothing in this class clears the static map.
	 */
	private static void receive(String name, Object value) {
		System.out.println("native " + name + "(" + value + ")");
		received.put(name, value);
	}

	@Implementation protected static void setJiHuoMa(int iJiHuoMa) { receive("setJiHuoMa", iJiHuoMa); }
	@Implementation protected static void setChannel(String sChannel) { receive("setChannel", sChannel); }
	@Implementation protected static void setGameID(String sGameId) { receive("setGameID", sGameId); }
	@Implementation protected static void setGameVerson(String sGameVerson) { receive("setGameVerson", sGameVerson); }
	@Implementation protected static void setSimType(String sSimType) { receive("setSimType", sSimType); }
	@Implementation protected static void setIMEI(String sIMEI) { receive("setIMEI", sIMEI); }
	@Implementation protected static void setPackageName(String sPackageName) { receive("setPackageName", sPackageName); }
	@Implementation protected static void setPhoneType(String sPhoneType) { receive("setPhoneType", sPhoneType); }
	@Implementation protected static void setSendSms(String sSendSms) { receive("setSendSms", sSendSms); }
	@Implementation protected static void setShowUI(String sShowUI) { receive("setShowUI", sShowUI); }
	@Implementation protected static void setGameMusic(String sGameMusic) { receive("setGameMusic", sGameMusic); }
	@Implementation protected static void setSmsSuccess(int index) { receive("setSmsSuccess", index); }
	@Implementation protected static void setSmsFail(int index) { receive("setSmsFail", index); }
}
