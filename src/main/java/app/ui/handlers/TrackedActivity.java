/*
 * Base activity that stores itself in MyApplication.currentActivity on create and again on every
 * resume. The field therefore points back to this activity after the user returns from another
 * one.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class TrackedActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }
}
