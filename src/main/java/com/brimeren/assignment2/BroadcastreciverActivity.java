/*
 * Lets the user type a reply text and switch a phone-state listener on or off, and texts that
 * reply to a caller when the listener reports a missed call. The activity owns one MyReceiver,
 * created in onCreate with the activity passed in, and the receiver calls back into sendMessage.
 * Activate must run before Deactivate has anything to unregister.
 */
package com.brimeren.assignment2;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class BroadcastreciverActivity extends AppCompatActivity {
    private Button mButtonActivate;
    private Button mButtonDeactivate;
    private EditText mEditMessage;
    private String mMessage;
    MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcastreciver);

        // set the button activate an deactivate
        mButtonActivate = findViewById(R.id.button_activate);
        mButtonDeactivate = findViewById(R.id.button2);

        // get te massage to send
        mEditMessage = findViewById(R.id.txtmsg1);

        // set the button click
        mButtonActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The text is read only when Activate is pressed, so later edits to the field are
                // not sent until Activate is pressed again.
                mMessage = mEditMessage.getText().toString();
                activate();
            }
        });
        // button deactovate click
        mButtonDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deactivate();
            }
        });
        receiver = new MyReceiver(this);
    }


    // activate  the receiver
    public void activate() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(receiver, intentFilter);
        Toast.makeText(this, "Activated", Toast.LENGTH_SHORT).show();
    }

    // deactivete the reciver
    public void deactivate() {
        try {
            // This throws IllegalArgumentException when the receiver is not registered, for
            // example when Deactivate is pressed first; it is swallowed so the toast still shows.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        Toast.makeText(this, "Deactivated", Toast.LENGTH_SHORT).show();
    }

    // send the message to destination number
    public void sendMessage(String calleNumber) {
        // An empty reply means no SMS is sent; mMessage is set before the receiver is registered,
        // so it is non-null by the time a call arrives.
        if (mMessage.isEmpty()) {
            return;
        }
        SmsManager smsManager = SmsManager.getDefault();
        // The null sent and delivery intents mean the outcome of the send is never reported back.
        smsManager.sendTextMessage(calleNumber, null, mMessage, null, null);
    }
}
