/*
 * Follows a call through the RINGING, OFFHOOK and IDLE phone-state broadcasts and, when a call
 * rang but was never answered, asks the owning activity to text the caller. The state lives in
 * static fields so it carries across separate broadcasts, and it is cleared on every IDLE.
 */
package com.brimeren.assignment2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class MyReceiver extends BroadcastReceiver {


    private static boolean ring = false;
    private static boolean callReceived = false;
    private static String number;
    BroadcastreciverActivity broadcastreciverActivity;

    // extra constructor
    public MyReceiver(BroadcastreciverActivity broadcastreciverActivity) {

        this.broadcastreciverActivity = broadcastreciverActivity;
    }

    /**
     * An instance made this way has no activity, so it tracks call state but never sends anything.
     */
    public MyReceiver() {

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // get the string incoming phone call state
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Broadcasts without a state extra are ignored and leave the tracked state untouched.
        if (phoneState == null) {
            return;
        }
        // get the number from incoming phone sate
        String callerNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // here is the mobile ring
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            ring = true;
            number = callerNumber;
        }
        // here receive call
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            callReceived = true;
        }

        // here miss call handle
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            // RINGING then IDLE sends to the stored number, while RINGING, OFFHOOK, IDLE sends
            // nothing.
            if (ring == true && callReceived == false) {
                if (broadcastreciverActivity != null) {
                    broadcastreciverActivity.sendMessage(number);
                }
            }
            // call is over, start fresh for the next one
            ring = false;
            callReceived = false;
        }
    }
}
