/*
 * Broadcast receiver that starts CountService for each broadcast it receives and may then launch
 * the app's main activity.
 */
package com.talrivio.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrivio.common.SharePreferenceManager;
import com.talrivio.service.CountService;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent countservice = new Intent(context, CountService.class);
		context.startService(countservice);

		// The flag read uses the opencomputerstart key, while the flag written uses computerstart,
		// so the launch repeats until the former is saved true.
		boolean start = SharePreferenceManager.load_onenComputerStart(context);
		if (!start) {
			SharePreferenceManager.save_firststart(context, true);
			Intent intent2 = context.getPackageManager().getLaunchIntentForPackage("com.talrivio.talrivio");
			context.startActivity(intent2);
		}
	}
}
