/*
 * Stand-in for China Mobile's billing SDK, which is not here: the members the game calls, no more.
 * It answers unpaid (result 2) unless a test's own call sets paid; it keeps the last billing code.
 */
package cn.cmgame.billing.api;

import android.content.Context;

public class GameInterface {

	public static boolean paid;
	public static String billed;
	public static int moreGamesShown;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeat,
			String billingIndex, String cpParam, IPayCallback callback) {
		System.out.println("GameInterface.doBilling(" + billingIndex + ")");
		billed = billingIndex;
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		System.out.println("GameInterface.viewMoreGames shown");
		moreGamesShown++;
	}
}
