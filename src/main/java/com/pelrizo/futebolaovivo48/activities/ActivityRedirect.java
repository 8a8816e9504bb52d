/*
 * Fills the screen with one button that hands the redirect_url extra to whichever app handles
 * ACTION_VIEW for that URI, usually a browser.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrizo.futebolaovivo48.R;
import com.pelrizo.futebolaovivo48.utils.Tools;

public class ActivityRedirect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        Button button = new Button(this);
        button.setText(R.string.redirect_message);
        setContentView(button);
        Tools.setNavigation(this);

        // Parsed once at creation; every click reuses the same URI.
        Uri redirectUrl = Uri.parse(getIntent().getStringExtra("redirect_url"));
        button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, redirectUrl)));
    }

}
