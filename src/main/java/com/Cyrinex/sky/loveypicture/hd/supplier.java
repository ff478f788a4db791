/*
 * Shows a full-screen "please wait" message for a time given in the launching Intent, then
 * finishes with RESULT_OK. The wait in milliseconds comes from the mcguire extra. A
 * CountDownTimer's single finish sets the result and closes the screen, and onDestroy cancels the
 * timer.
 */
package com.Cyrinex.sky.loveypicture.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class supplier extends Activity {

    Bundle extras;
    /**
     * The wait in milliseconds; it is 0 when the Intent has no extras, and getLong also gives 0
     * when the key is missing.
     */
    long adDuration;
    CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        extras = getIntent().getExtras();
        if(extras == null) {
            adDuration = 0L;
        } else {
            adDuration = extras.getLong("mcguire");
        }

        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout is built in code: a full-screen RelativeLayout holding one centred white 20sp
        // line of text.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(fullScreenParams);
        textView.setText("Please wait, ad is loading...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(textView, layoutParams);
        setContentView(relativeLayout);

        // The interval equals the duration, so only onFinish does any work; a duration of 0
        // finishes almost at once.
        timer = new CountDownTimer(adDuration, adDuration) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent returnIntent = new Intent();
                // The caller gets RESULT_OK with an empty result extra.
                returnIntent.putExtra("result","");
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }.start();

    }


    @Override
    protected void onDestroy(){
        // A screen closed before the wait ends must not be finished again by the timer.
        timer.cancel();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
