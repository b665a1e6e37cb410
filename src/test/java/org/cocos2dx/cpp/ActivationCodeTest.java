/*
 * Robolectric test of the activation-code dialog. It starts an OpcodeServer holding one code worth
 * 300 crystals, then opens the game screen with SIM type simType_lt so that the channel and game
 * ID are set. Each enter then drives the dialog that jniMMJiHuoMa shows, and checks the toast and
 * the crystal count that the shadowed setJiHuoMa receives.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.util.Collections;

import opcode.OpcodeServer;

import org.cocos2dx.shadow.ShadowJniTestHelper;
import org.cocos2dx.sms.SmsInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the activation-code dialog asks the server, tells the player and the native half. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

	private static void enter(String code, String toast, int crystals) {
		// Clearing first keeps a setJiHuoMa value from an earlier entry from satisfying the final
		// check.
		ShadowJniTestHelper.received.clear();
		JniTestHelper.jniMMJiHuoMa();
		// Runs the work queued on the main looper, so the dialog exists before
		// getLatestAlertDialog looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入激活码", shadowOf(dialog).getTitle());
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles again so that the work started by the click, up to the toast and setJiHuoMa,
		// finishes before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(crystals, ShadowJniTestHelper.received.get("setJiHuoMa"));
	}

	@Test
	public void aGoodCodeWinsItsCrystalsOnce() throws Exception {
		OpcodeServer server = new OpcodeServer(Collections.singletonMap("GIFT300", 300));
		try {
			SmsInfo.simType = SmsInfo.simType_lt;
			Robolectric.buildActivity(AppActivity.class).setup();
			enter("GIFT300", "获得300水晶！", 300);
			assertEquals("qq", server.lastQuery.get("channel"));
			assertEquals("5012123", server.lastQuery.get("app"));
			// The same code now gives 0, because the server removes a code once it has paid it
			// out. An empty code also gives 0.
			enter("GIFT300", "激活码错误或已使用！", 0);
			enter("", "激活码错误或已使用！", 0);
		} finally {
			// Stopping in finally frees port 8090 even when an assertion fails.
			server.stop();
		}
	}
}
