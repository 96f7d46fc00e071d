/*
 * Checks Main's handling of the back key for each value of Global.currentLayer, and whether the
 * LockScreenReceiver is still registered after destroy depending on the last screen broadcast. It
 * also checks that the simpleBrowser activity loads the store page into its WebView.
 */
package velsaLia.TheDarkManFree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@After
	public void end() {
		Host.end();
	}

	private static boolean receiverRegistered() {
		// Scans the application's registered receivers for any LockScreenReceiver instance.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (wrapper.broadcastReceiver instanceof LockScreenReceiver)
				return true;
		return false;
	}

	@Test
	public void theBackKeyFollowsTheCurrentLayer() {
		Host host = Host.toMenu("800x480");
		// On layers 0 and 1 the back key shows a dialog, which the neutral button dismisses before
		// the next layer is tried.
		for (int layer = 0; layer <= 1; layer++) {
			Global.currentLayer = layer;
			host.back();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue("layer " + layer, dialog.isShowing());
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			host.idle(0.1f);
		}
		// Layers 2 to 4 are forced while level selection runs, and back must return to the menu in
		// each case.
		for (int layer = 2; layer <= 4; layer++) {
			host.choose(0);
			Global.currentLayer = layer;
			host.back();
			host.idle(1.5f);
			assertNotNull("layer " + layer, Host.running(Menu.class));
		}
	}

	@Test
	public void theScreenTurningOffKeepsTheReceiverThroughDestroy() {
		Host host = Host.start("480x320");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		host.idle(0.1f);
		assertTrue(Global.screenLock);
		// After only a screen-off broadcast, destroy leaves the receiver registered.
		host.controller.pause().stop().destroy();
		assertTrue(receiverRegistered());
	}

	@Test
	public void theScreenTurningOnAgainLetsDestroyUnregisterTheReceiver() {
		Host host = Host.start("480x320");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.idle(0.1f);
		assertFalse(Global.screenLock);
		// After screen off followed by screen on, destroy leaves no LockScreenReceiver registered.
		host.controller.pause().stop().destroy();
		assertFalse(receiverRegistered());
	}

	@Test
	public void theStorePageLoadsInItsWebView() {
		simpleBrowser browser = Robolectric.buildActivity(simpleBrowser.class).setup().get();
		WebView view = browser.findViewById(R.id.wBrowser);
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://play.google.com/store/apps/details?id=velsaLia.TheDarkMan"));
	}
}
