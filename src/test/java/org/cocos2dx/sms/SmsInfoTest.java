/*
 * Robolectric tests of SmsInfo.sms_checkSIM, which sets the static SmsInfo.simType from the
 * shadowed TelephonyManager. With a ready SIM, the whole operator code decides the type. With no
 * SIM ready, the IMSI prefix decides it. check runs the method on the shared application and
 * returns the resulting type.
 */
package org.cocos2dx.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The SIM rules that pick the operator, and so the billing, for jobs 1 to 3. */
@RunWith(RobolectricTestRunner.class)
public class SmsInfoTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));

	private byte check() {
		SmsInfo.getSmsInfo().sms_checkSIM(app);
		return SmsInfo.simType;
	}

	@Test
	public void aReadySimIsKnownByItsWholeOperatorCode() {
		sim.setSimState(TelephonyManager.SIM_STATE_READY);
		// The unlisted 46011 and the six-digit 460011 both give 1, the same as 46000.
		String[] operators = {"46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "460011"};
		byte[] types = {1, 1, 1, 3, 3, 4, 4, 1, 1};
		for (int i = 0; i < operators.length; i++) {
			// Reset to 0 before each case, so a type left by the previous case can't pass the
			// check.
			SmsInfo.simType = 0;
			sim.setSimOperator(operators[i]);
			assertEquals(operators[i], types[i], check());
		}
		// A null operator leaves the earlier type in place: simType_dx stays simType_dx.
		SmsInfo.simType = SmsInfo.simType_dx;
		sim.setSimOperator(null);
		assertEquals(SmsInfo.simType_dx, check());
	}

	@Test
	public void aSimNotReadyIsKnownByItsImsiPrefix() {
		// The SIM is absent, so operator 46003, which gives 4 when ready, is ignored and the IMSI
		// decides.
		sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		sim.setSimOperator("46003");
		String[] imsis = {"460001234567890", "460071234567890", "460011234567890", "460061234567890",
				"460031234567890", "460051234567890", "310150123456789", null};
		// A 310-prefixed IMSI and a null IMSI both give 1.
		byte[] types = {1, 1, 3, 3, 4, 4, 1, 1};
		for (int i = 0; i < imsis.length; i++) {
			SmsInfo.simType = 0;
			sim.setSubscriberId(imsis[i]);
			assertEquals(imsis[i], types[i], check());
		}
	}
}
