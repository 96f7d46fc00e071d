package velsaLia.TheDarkManFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps Global.screenLock true while the screen is off and false once it is on again.
 */
public class LockScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			Global.screenLock = true;
		else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
			Global.screenLock = false;
	}
}
