package com.ixtatec.motogp2012;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: shows Main full screen (the manifest theme has no title bar) and passes
 * pause and resume on to it.
 */
public class MotoGPActivity extends Activity {

    private Main main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = new Main(this);
        setContentView(main);
        // Keys reach Main only while it has focus; in touch mode nothing takes focus by itself.
        main.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        main.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        main.onResume();
    }
}
