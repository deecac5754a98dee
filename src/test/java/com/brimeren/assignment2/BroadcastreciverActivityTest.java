/*
 * Robolectric tests of an activity that, once activated, listens for phone-state broadcasts and
 * answers a missed call by SMS with the text typed in its message field. Each test gets a fresh
 * activity, and the shadow SMS manager is cleared first; call() sends a sequence of phone states
 * and click() presses a button and checks the toast it shows.
 */
package com.brimeren.assignment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BroadcastreciverActivityTest {
    private static final String PHONE_STATE = "android.intent.action.PHONE_STATE";
    private BroadcastreciverActivity mActivity;
    private ShadowSmsManager mSms;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(BroadcastreciverActivity.class).setup().get();
        mSms = shadowOf(SmsManager.getDefault());
        // Clearing the last sent message means each assertNull below sees only messages sent
        // during this test.
        mSms.clearLastSentTextMessageParams();
    }

    // one caller's phone states in turn; null sends no state
    private void call(String... states) {
        for (String state : states) {
            // Only a RINGING broadcast carries the caller's number, 5551234, which is the
            // destination checked later.
            mActivity.sendBroadcast(new Intent(PHONE_STATE).putExtra("state", state)
                    .putExtra("incoming_number", "RINGING".equals(state) ? "5551234" : null));
        }
        // Running the main looper's queued work delivers the broadcasts to receivers before the
        // test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id, String toast) {
        mActivity.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenOpens() {
        assertTrue(mActivity.getSupportActionBar().isShowing());
        assertEquals("Activate", ((TextView) mActivity.findViewById(R.id.button_activate)).getText());
    }

    @Test
    public void activateListensForCalls() {
        click(R.id.button_activate, "Activated");
        assertTrue(shadowOf(mActivity.getApplication()).hasReceiverForIntent(new Intent(PHONE_STATE)));
    }

    @Test
    public void missedCallGetsTheMessage() {
        click(R.id.button_activate, "Activated");
        call("RINGING", "IDLE");
        ((TextView) mActivity.findViewById(R.id.txtmsg1)).setText("Busy");
        click(R.id.button_activate, "Activated");
        call("RINGING", "OFFHOOK", "IDLE");
        assertNull(mSms.getLastSentTextMessageParams());

        // A broadcast with no state between RINGING and IDLE still gets a reply, sent to the
        // ringing number with "Busy".
        call("RINGING", null, "IDLE");
        assertEquals("5551234", mSms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Busy", mSms.getLastSentTextMessageParams().getText());
    }

    @Test
    public void deactivateStopsReplies() {
        // Deactivating before activating still shows its toast. After a later activate and
        // deactivate, a missed call gets no reply.
        click(R.id.button2, "Deactivated");
        click(R.id.button_activate, "Activated");
        click(R.id.button2, "Deactivated");
        call("RINGING", "IDLE");
        assertNull(mSms.getLastSentTextMessageParams());
    }
}
