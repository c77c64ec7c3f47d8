package com.midanix.videodownloaderforpinterest.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.ui.handlers.TrackedActivity;

public class ShareActivity extends TrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Figure out what to do based on the intent type
        if (intent != null && TextUtils.equals(Intent.ACTION_SEND, intent.getAction()) && TextUtils.equals("text/plain", intent.getType())) {
            String link = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(link)) {
                try {

                    if (!link.startsWith("https://")) {
                        link = link.substring(link.indexOf("https://"));
                    }

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("downloader_for_pinterest", link);
                    if (clipboard != null) {
                        // The clipboard copy comes first, so the link is on the clipboard before
                        // MainActivity starts.
                        clipboard.setPrimaryClip(clip);
                    }
                    // open MainActivity From here
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("fromShareActivity", link);
                    startActivity(mainIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, so this activity never stays in the back stack.
        finish();

    }

}
