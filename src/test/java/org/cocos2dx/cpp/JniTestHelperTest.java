/*
 * Robolectric tests of the JniTestHelper entry points that the native half calls: buying an item,
 * picking billing codes, the network check, the update link, the dialer, the more-games page and
 * exit. open sets SmsInfo.simType before AppActivity is built, resets GameInterface, Utils and
 * EgamePay to unpaid, and clears the shadow's record. buy calls jniSendSms, idles the main looper
 * and checks which callback received the index. The static paid, billed and moreGamesShown fields
 * are the shared state that the tests read and set between calls.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.shadow.ShadowJniTestHelper;
import org.cocos2dx.sms.SmsInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 3 to 8, each started as the native half starts it, with the game screen open. */
@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest {

	private static AppActivity open(byte simType) {
		SmsInfo.simType = simType;
		// Reset before the build, so a paid flag left by another test can't turn an expected
		// failure into a success.
		GameInterface.paid = Utils.paid = EgamePay.paid = false;
		ShadowJniTestHelper.received.clear();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void buy(int index, String result) {
		ShadowJniTestHelper.received.clear();
		JniTestHelper.jniSendSms(index);
		idle();
		// received keeps the last argument for each callback name. The int index is boxed and
		// compared with the stored Integer.
		assertEquals(index, ShadowJniTestHelper.received.get(result));
	}

	@Test
	public void buyingAnItemBillsTheSimsOperatorAndTellsTheNativeHalf() {
		open(SmsInfo.simType_ydjd);
		// While unpaid, GameInterface still records the billing code it was asked for, "003" for
		// index 7, and then reports failure.
		buy(7, "setSmsFail");
		assertEquals("003", GameInterface.billed);
		// With paid set, the same index now ends in setSmsSuccess.
		GameInterface.paid = true;
		buy(7, "setSmsSuccess");

		open(SmsInfo.simType_lt);
		// SIM type simType_lt bills through Utils. Index 43 uses pay code "011".
		buy(43, "setSmsFail");
		assertEquals("011", Utils.billed);
		Utils.paid = true;
		buy(43, "setSmsSuccess");

		open(SmsInfo.simType_dx);
		// SIM type simType_dx bills through EgamePay by tool alias. Index 44 gives "TOOL12".
		buy(44, "setSmsFail");
		assertEquals("TOOL12", EgamePay.billed);
		EgamePay.paid = true;
		buy(44, "setSmsSuccess");
	}

	@Test
	public void withBillingOffTheItemIsGivenWithoutBilling() {
		// simType_ydmm has no case in AppActivity's switch, so isSend falls to false and
		// setSendSms receives "0".
		assertFalse(open(SmsInfo.simType_ydmm).getIsSend());
		assertEquals("0", ShadowJniTestHelper.received.get("setSendSms"));
		// Cleared so that the assertNull below proves doBilling was never called, while the item
		// was still granted.
		GameInterface.billed = null;
		buy(1, "setSmsSuccess");
		assertNull(GameInterface.billed);
	}

	@Test
	public void eachIndexGroupHasItsOwnBillingCodes() {
		open(SmsInfo.simType_ydjd);
		// Each row holds an index, the isNetwork value set before interSms, and then the expected
		// billingIndexJD, numberLT and propBieMingDX.
		Object[][] rules = {
			{1, false, "001", "001", "TOOL1"}, {5, false, "001", "001", "TOOL1"},
			{6, false, "002", "002", "TOOL2"}, {8, false, "004", "004", "TOOL4"},
			{9, false, "005", "005", "TOOL5"}, {11, false, "006", "006", "TOOL6"},
			{13, false, "008", "007", "TOOL7"}, {15, true, "009", "007", "TOOL7"},
			{16, false, "010", "010", "TOOL10"}, {42, true, "011", "010", "TOOL10"},
			{43, false, "012", "011", "TOOL11"}, {44, false, "013", "012", "TOOL12"},
		};
		for (Object[] rule : rules) {
			JniTestHelper.isNetwork = (Boolean) rule[1];
			JniTestHelper.interSms((Integer) rule[0]);
			// The index is the failure message, so a failed row names itself.
			assertEquals("" + rule[0], rule[2], JniTestHelper.billingIndexJD);
			assertEquals("" + rule[0], rule[3], JniTestHelper.numberLT);
			assertEquals("" + rule[0], rule[4], JniTestHelper.propBieMingDX);
		}
		// Index 12 lies between the rows for 11 and 13 but gets its own codes, "007" and "TOOL0".
		// numberLT is not checked here.
		JniTestHelper.interSms(12);
		assertEquals("007", JniTestHelper.billingIndexJD);
		assertEquals("TOOL0", JniTestHelper.propBieMingDX);
	}

	private static NetworkInfo network(int type, NetworkInfo.State state) {
		// A NetworkInfo of the given type and state, marked available, with subtype 0 and no
		// detailed state.
		return ShadowNetworkInfo.newInstance(null, type, 0, true, state);
	}

	@Test
	public void theNetworkCheckFollowsTheConnectedNetworks() {
		AppActivity game = open(SmsInfo.simType_ydjd);
		ShadowConnectivityManager networks = shadowOf(game.getSystemService(ConnectivityManager.class));
		// Mobile and Wi-Fi both start disconnected, so neither counts.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			networks.setNetworkInfo(type, network(type, NetworkInfo.State.DISCONNECTED));
		}
		// jniCheckIsNetwork returns 0 or 1 and also stores the result in the static isNetwork, the
		// same field the rows above set by hand.
		assertEquals(0, JniTestHelper.jniCheckIsNetwork());
		assertFalse(JniTestHelper.isNetwork);
		// One connected network, Wi-Fi alone here, is enough to turn the result to 1.
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
		assertEquals(1, JniTestHelper.jniCheckIsNetwork());
		assertTrue(JniTestHelper.isNetwork);
	}

	@Test
	public void updateOpensTheUrlAndCallOpensTheDialer() {
		AppActivity game = open(SmsInfo.simType_ydjd);
		// The URL reaches an ACTION_VIEW intent unchanged. idle lets the queued start run.
		JniTestHelper.jniUpdataGame("http://update.example/game.apk");
		idle();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://update.example/game.apk", view.getDataString());

		// jniCallPhone takes no number; the tel: URI comes from JniTestHelper, not from the
		// caller.
		JniTestHelper.jniCallPhone();
		idle();
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01000000000", dial.getDataString());
	}

	@Test
	public void moreGamesShowsTheOperatorsPage() {
		// The counters are static and open never resets them, so the test compares against values
		// read before the calls.
		int mobile = GameInterface.moreGamesShown, unicom = Utils.moreGamesShown;
		open(SmsInfo.simType_ydjd);
		JniTestHelper.jniGameMore();
		idle();
		// Each SIM type reaches its own operator's page: simType_ydjd reaches GameInterface and
		// simType_lt reaches Utils.
		open(SmsInfo.simType_lt);
		JniTestHelper.jniGameMore();
		idle();
		assertEquals(mobile + 1, GameInterface.moreGamesShown);
		assertEquals(unicom + 1, Utils.moreGamesShown);
	}

	@Test
	public void exitClosesTheGame() {
		AppActivity game = open(SmsInfo.simType_ydjd);
		JniTestHelper.jniGameExit();
		idle();
		// isFinishing shows that finish() was called once the main looper ran.
		assertTrue(game.isFinishing());
	}
}
