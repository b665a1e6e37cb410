/*
 * Robolectric tests of start-up. The application object must be ABCApplication, whose onCreate
 * sets SmsInfo.simType from the shadowed SIM. ActivityStart then either forwards to AppActivity
 * and finishes, or only finishes. The first test follows the whole chain with a ready SIM of
 * operator 46001 and checks every value AppActivity hands to the shadowed JniTestHelper setters.
 * The second checks which simType values reach the game screen.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.cocos2dx.shadow.ShadowJniTestHelper;
import org.cocos2dx.sms.SmsInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Job 1 and 2: Android starts ABCApplication, the launcher ActivityStart, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchOpensTheGameScreenWhichHandsItsSettingsToTheNativeHalf() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ABCApplication);
		ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
		sim.setSimState(TelephonyManager.SIM_STATE_READY);
		// Operator 46001 gives simType_lt, which is 3, and later reaches setSimType as "3".
		sim.setSimOperator("46001");
		sim.setDeviceId("860000000000001");
		// Robolectric creates the application before the test body runs, so onCreate is called
		// again by hand once the SIM is set.
		app.onCreate();
		assertEquals(SmsInfo.simType_lt, SmsInfo.simType);

		ActivityStart start = Robolectric.setupActivity(ActivityStart.class);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());

		// The game screen is built from the forwarded intent, as Android would start it.
		AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		assertSame(game, AppActivity.instance);
		// Only the last value for each setter is kept, which is enough because onCreate calls each
		// setter once.
		Map<String, Object> received = ShadowJniTestHelper.received;
		System.out.println("The native half received: " + received);
		assertEquals("qq", received.get("setChannel"));
		assertEquals("5012123", received.get("setGameID"));
		assertEquals("1.0", received.get("setGameVerson"));
		assertEquals("3", received.get("setSimType"));
		assertEquals("860000000000001", received.get("setIMEI"));
		assertEquals("com.welvomex.ppl.qq", received.get("setPackageName"));
		assertEquals(Build.MODEL, received.get("setPhoneType"));
		// "1" because, for simType_lt, isSend comes from SmsAbout.isOpenLT, so this also requires
		// that switch to be on.
		assertEquals("1", received.get("setSendSms"));
		assertEquals("1", received.get("setShowUI"));
		assertEquals("1", received.get("setGameMusic"));
	}

	@Test
	public void onlySimTypesOneToFourOpenTheGameScreen() {
		// Covers types 0 to 5. Only 1 to 4 forward; 0 and 5 start nothing, yet ActivityStart still
		// finishes.
		for (byte type = 0; type <= 5; type++) {
			SmsInfo.simType = type;
			ActivityStart start = Robolectric.setupActivity(ActivityStart.class);
			Intent next = shadowOf(start).getNextStartedActivity();
			if (type >= 1 && type <= 4) {
				assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
			} else {
				assertNull(next);
			}
			assertTrue(start.isFinishing());
		}
	}
}
