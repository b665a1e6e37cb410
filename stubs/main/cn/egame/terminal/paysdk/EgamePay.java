/*
 * Stand-in for China Telecom's billing SDK, which is not here: the member the game calls, no more.
 * It answers unpaid (payFailed) unless a test's own call sets paid; it keeps the last tool alias.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static boolean paid;
	public static String billed;

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		System.out.println("EgamePay.pay(" + params + ")");
		billed = params.get("toolsAlias");
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
