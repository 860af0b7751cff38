package com.fendalin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.common.CommConstant;
import com.fendalin.ui.MainActivity;

/**
 * Counts each connected charger in "open_power_charging_count" and opens MainActivity, flagged
 * so that it sends the launch to the splash screen.
 */
public class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            SPUtils.getInstance().put("open_power_charging_count", SPUtils.getInstance().getInt("open_power_charging_count", 0) + 1);
            CommConstant.IS_POWERRECEIVER = true;
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
