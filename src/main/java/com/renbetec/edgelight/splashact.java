/*
 * Shows a full-screen splash, then after 6000 ms opens SplashScreen_faz and finishes itself. The
 * pending jump is cancelled in onStop and posted again with a full 6000 ms delay in onRestart.
 */
package com.renbetec.edgelight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class splashact extends AppCompatActivity {
    private final Handler handler = new Handler();
    /**
     * The runnable is kept in a field so that onStop can remove exactly this callback and
     * onRestart can post it again.
     */
    private Runnable next;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashact);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler.postDelayed(next = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(splashact.this,SplashScreen_faz.class));
                finish();
            }
        },6000);
    }

    /** Leaving the splash (Back or Home) stops the countdown; coming back starts it again. */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(next, 6000);
    }
}
