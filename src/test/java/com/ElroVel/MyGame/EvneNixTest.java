/*
 * Robolectric tests that start the EvneNix activity as the host would, call its static entry
 * points, and check the effects through ShadowLog lines, toasts and dialogs. Lines tagged
 * cocos2dcpp are read as calls toward the native side, and lines tagged GameInterface or DLPay
 * come from the billing stubs. Statics on UPPay and EvneNix are reset before each test, and the
 * system properties the stubs read are cleared after it. Each test calls start() first and idles
 * the main looper before asserting on queued work.
 */
package com.ElroVel.MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.EvneNix.pay.JniPay;
import com.EvneNix.pay.UPPay;
import com.EvneNix.pay.sms.CDLPay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game runs it: the host starts the app, the native half calls the entry points. */
@RunWith(RobolectricTestRunner.class)
public class EvneNixTest {

	/**
	 * Kept so a test can send lifecycle events, such as a focus change, after start().
	 */
	private ActivityController<EvneNix> controller;

	/** The app's statics outlive a test, so each start is a fresh one. */
	@Before
	public void forgetLastStart() throws Exception {
		// Reached by reflection and nulled so the next start does not reuse the previous test's
		// payment object; a test that starts twice calls this by hand first.
		Field instance = UPPay.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		EvneNix.mgPay = null;
	}

	@After
	public void clearSettings() {
		// The stubs read these properties during start, so a muted or preset value would otherwise
		// leak into later tests.
		System.clearProperty("cmgame.music");
		System.clearProperty("dlpay.gameinfo");
	}

	private EvneNix start() {
		// setup() runs create, start and resume and makes the activity visible, so onCreate and
		// the startup notifications have all logged by the time it returns.
		controller = Robolectric.buildActivity(EvneNix.class).setup();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every log line so far as "tag message", in order. */
	private static List<String> logs() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			lines.add(item.tag + " " + item.msg);
		}
		return lines;
	}

	private static String lastNative() {
		List<String> lines = logs();
		// With no cocos2dcpp line at all, get(-1) throws IndexOutOfBoundsException.
		lines.removeIf(line -> !line.startsWith("cocos2dcpp "));
		return lines.get(lines.size() - 1);
	}

	@Test
	public void startsTheGameAndTellsNativeOfTheDeviceAndFocus() {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("861234567890123");
		EvneNix activity = start();

		assertTrue(RuntimeEnvironment.getApplication() instanceof PayApplition);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(logs().contains("DLPay DLPay_SetNotify 1 0"));
		assertTrue(logs().contains("GameInterface initializeApp"));
		DisplayMetrics screen = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
		// Built from the same display the activity measures, so it holds for any Robolectric
		// screen size.
		assertTrue(logs().contains("cocos2dcpp nativeSetDeviceInfo " + Build.MODEL + " "
				+ Build.VERSION.RELEASE + " 861234567890123 mobile " + screen.widthPixels + " "
				+ screen.heightPixels));

		controller.windowFocusChanged(false);
		assertEquals("cocos2dcpp handleOnWindowFocusChanged false", lastNative());
	}

	@Test
	public void mutesNativeSoundOnlyWhenTheBillingSdkSaysMusicIsOff() throws Exception {
		start();
		// With the property unset, isMusicEnabled is true and no isSound line is logged at all.
		assertFalse(String.join("\n", logs()).contains("isSound"));

		System.setProperty("cmgame.music", "false");
		forgetLastStart();
		start();
		assertTrue(logs().contains("cocos2dcpp isSound false"));
	}

	@Test
	public void buysAnItemAndReportsEachBillingResult() {
		start();

		// Item 4 bills as index 005, and the stub answers code 2 at once, so the failure toast
		// shows and native gets result 2.
		JniPay.buyProp(4);
		idle();
		assertTrue(logs().contains("GameInterface doBilling 005"));
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("cocos2dcpp nativeJniPay 4 2", lastNative());

		EvneNix.mgPay.onResult(1, "005", "0");
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("cocos2dcpp nativeJniPay 4 1", lastNative());

		int lines = logs().size();
		// Code 1 with cpInfo "10" only shows the timeout toast and logs nothing, so native hears
		// no result.
		EvneNix.mgPay.onResult(1, "005", "10");
		assertEquals("计费超时", ShadowToast.getTextOfLatestToast());
		assertEquals(lines, logs().size());

		EvneNix.mgPay.onResult(3, "005", null);
		assertEquals("购买 取消！", ShadowToast.getTextOfLatestToast());
		assertEquals("cocos2dcpp nativeJniPay 4 2", lastNative());
	}

	@Test
	public void reportsDlPayResultsToNativeAndTheAmountToTheSdk() {
		start();
		JniPay.buyProp(11);
		idle();
		CDLPay pay = (CDLPay) UPPay.getInstance();

		// Billtype 1 with return code 10000 is a paid purchase: native gets 1, then the SDK is
		// notified with type 4 and 2000.
		pay.OnDLPayReturn(0, 1, 10000);
		List<String> lines = logs();
		assertEquals(List.of("cocos2dcpp nativeJniPay 11 1", "DLPay DLPay_SetNotify 4 2000"),
				lines.subList(lines.size() - 2, lines.size()));

		// Any other return code, here 1, reports result 2 to native.
		pay.OnDLPayReturn(0, 1, 1);
		assertEquals("cocos2dcpp nativeJniPay 11 2", lastNative());
	}

	@Test
	public void handsTheOnlineParametersToNative() {
		System.setProperty("dlpay.gameinfo", "gift=on;price=2");
		start();
		assertTrue(logs().contains("cocos2dcpp updateOnlinePara gift=on;price=2"));
	}

	@Test
	public void cancellingTheExitDialogKeepsTheGameRunning() {
		EvneNix activity = start();

		EvneNix.dialogShow();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// The stub's negative button calls onCancelExit.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(logs().contains("cocos2dcpp nativeExitGame"));
	}
}
