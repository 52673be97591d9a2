/*
 * Shows SettingsFragment as the whole content of a plain activity.
 */
package com.zenlator.islamicvideos;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts SettingsFragment.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
