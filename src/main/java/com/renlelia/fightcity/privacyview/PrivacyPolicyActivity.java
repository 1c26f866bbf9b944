/*
 * Builds its layout in code: the privacy_policy string resource goes in a padded TextView inside a
 * ScrollView, so text longer than the screen can be scrolled.
 */
package com.renlelia.fightcity.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlelia.fightcity.R;

/** Shows the game's privacy policy in a view that scrolls; Back leaves it. */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        // 16 dp converted to pixels and truncated: density 2.0 gives 32 px, and 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
