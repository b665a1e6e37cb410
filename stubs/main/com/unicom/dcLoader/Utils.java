/*
 * Stand-in for China Unicom's billing SDK, which is not here: the members the game calls, no more.
 * pay answers unpaid (flag 2) unless a test's own call sets paid; it keeps the last pay code.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	private static final Utils instance = new Utils();
	public static boolean paid;
	public static String billed;
	public static int moreGamesShown;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		listener.PayResult("init", 1, 0, "");
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		System.out.println("Utils.pay(" + paycode + ")");
		billed = paycode;
		listener.PayResult(paycode, paid ? 1 : 2, 0, paid ? "" : "unpaid");
	}

	public void MoreGame(Context context) {
		System.out.println("Utils.MoreGame shown");
		moreGamesShown++;
	}
}
