/*
 * Screen where the user pastes or types a Pinterest link (any text containing pin.it or
 * pinterest.com) and starts its download through MainActivity.loadLink once write storage
 * permission is held. onCreateView inflates the layout, prefills the field from the clipboard,
 * wires the paste and download buttons, preloads an interstitial and requests a native ad that
 * NativeAdListener shows. Below Android P a switch starts and stops the Clipboard service, and its
 * state is saved in the runningService preferences and synced in onResume. A stored counter in
 * AdCounterPrefs paces interstitial ads. System access goes through the static
 * MyApplication.currentActivity.
 */
package app.urldownload;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.download.AdCounterPrefs;
import app.download.DownloadHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.ck2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.wa;

import com.google.android.gms.internal.ads.zzaei;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.services.Clipboard;

public class UrlDownloadFragment extends Fragment {

    /**
     * Last text read from the clipboard's first item. onCreateView and the paste button both use
     * it, and it stays null if no clip was ever read.
     */
    public String clipboardText;
    /**
     * Set in onCreateView only when currentActivity is non-null. The paste handler uses it inside
     * try blocks, so a null value only ends that step.
     */
    public ClipboardManager myClipboard;
    public EditText urlEditText;
    public SwitchCompat serviceSwitch;
    /**
     * Replaced each time loadInterstitialAd builds a request. updateInterstitialCounter shows it
     * directly if it has already loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Inflated layout, also read later by NativeAdListener to find the ad template.
     */
    public View rootView;

    /**
     * Returns true when write storage needs no runtime grant or is already granted. Only on API 23
     * up to just below 29 (M to before Q) is the permission checked; outside that range the result
     * is true with no check. When the permission is missing it returns false and starts a request:
     * either a rationale dialog whose yes button asks through PermissionRequestListener, or a
     * direct request with code 123. Callers stop there, and the grant arrives later in
     * onRequestPermissionsResult.
     */
    public static boolean hasStoragePermission(UrlDownloadFragment fragment) {
        boolean hasStoragePermission = true;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M && currentapiVersion < Build.VERSION_CODES.Q) {
            int writePermission = ActivityCompat.checkSelfPermission(MyApplication.currentActivity, WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = false;
                String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
                if (fragment.shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.Permission_necessary);
                    builder.setMessage(R.string.per_desc);
                    builder.setPositiveButton(android.R.string.yes, new PermissionRequestListener(fragment));
                    builder.create().show();
                } else {
                    fragment.requestPermissions(permissions, 123);
                }
            }
        }
        return hasStoragePermission;
    }

    // an interstitial is shown once the stored counter runs down, then the counter starts over at 2
    public static void updateInterstitialCounter(final UrlDownloadFragment urlDownloadFragment) {

        // Worked example starting from 2: the first call stores 1. The second stores 0 and
        // preloads without showing. The third sees 0, shows and resets to 2.
        int showAds = AdCounterPrefs.getShowAds(MyApplication.currentActivity);

        // A stored value at or below 0, including a negative one, takes the show branch.
        if (showAds <= 0) {
            // A preloaded instance that has already loaded is shown at once. Otherwise a new one
            // is requested with showAd true, so it appears as soon as it loads.
            if (urlDownloadFragment.interstitialAd != null && urlDownloadFragment.interstitialAd.isLoaded()) {
                urlDownloadFragment.interstitialAd.show();
            } else {
                urlDownloadFragment.loadInterstitialAd(true);
            }
            // The reset comes after the show or the load, which needs the counter still at 0, so a
            // new round starts whatever the show does.
            AdCounterPrefs.setShowAds(MyApplication.currentActivity, 2);
        } else {
            AdCounterPrefs.setShowAds(MyApplication.currentActivity, showAds - 1);
            if (AdCounterPrefs.getShowAds(MyApplication.currentActivity) <= 0)
                urlDownloadFragment.loadInterstitialAd(false);
        }

    }

    /**
     * Builds and requests a new instance only while the stored counter is 0 or less. Otherwise it
     * does nothing and the field keeps its current instance. showAd is captured by the callback
     * and decides whether the ad is shown once onAdLoaded() runs.
     */
    public final void loadInterstitialAd(final boolean showAd) {

        if (AdCounterPrefs.getShowAds(MyApplication.currentActivity) <= 0) {

            final AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            // The ad is built on whatever activity is current at the time of the call.
            interstitialAd = new InterstitialAd(MyApplication.currentActivity);
            // getResources() on a fragment needs it attached to a context, or it throws.
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Reads the field, not a captured local, so if a later call has replaced
                    // interstitialAd, this checks and shows that newer instance.
                    if (interstitialAd.isLoaded() && showAd) {
                        interstitialAd.show();
                    }
                }

            });
        }
    }


    /**
     * Builds the view and wires every handler. rootView is assigned first because the button
     * handlers and NativeAdListener read views from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            //inflating  fragment view
            rootView = inflater.inflate(R.layout.m_urldownload, container, false);
            Button downloadBtn = rootView.findViewById(R.id.download);
            serviceSwitch = rootView.findViewById(R.id.switchStartService);
            Button paste = rootView.findViewById(R.id.paste);
            urlEditText = rootView.findViewById(R.id.editText);
            // The clipboard prefill may fail without harm. An empty clip or a non-text first item
            // (getText() gives null, so toString() throws) lands in the catch, and the field stays
            // empty.
            try {
                if (MyApplication.currentActivity != null) {
                    myClipboard = (ClipboardManager) MyApplication.currentActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
                    if (myClipboard != null) {
                        if (myClipboard.getPrimaryClip() != null) {
                            clipboardText = myClipboard.getPrimaryClip().getItemAt(0).getText().toString();

                            // Text that does not match is still kept in clipboardText, and the
                            // paste button can fall back to it.
                            if (clipboardText.contains("pin.it") || clipboardText.contains("pinterest.com")) {
                                urlEditText.setText(clipboardText);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // From Android P on, the service switch is hidden and onResume skips its setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                serviceSwitch.setVisibility(View.GONE);

            }

            //paste button: fill the field from the clipboard and start the download of a pinterest url
            paste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills the field from a fresh clip when one exists, otherwise from the text
                    // read earlier. A null myClipboard throws here and skips the fill.
                    try {
                        DownloadHelper.hideKeyboard(v);
                        if (myClipboard.getPrimaryClip() != null) {
                            clipboardText = myClipboard.getPrimaryClip().getItemAt(0).getText().toString();
                        }
                        urlEditText.setText(clipboardText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // If clipboardText is still null, contains throws and the catch swallows
                        // it, so the user sees no message.
                        if (clipboardText.contains("pin.it") || clipboardText.contains("pinterest.com")) {
                            String url = clipboardText;
                            // Reads the clip again so the newest clipboard content is used. With
                            // no clip, the saved text stands.
                            if (myClipboard.getPrimaryClip() != null) {
                                url = myClipboard.getPrimaryClip().getItemAt(0).getText().toString();
                            }
                            urlEditText.setText(url);
                            // When permission is missing, the request starts and this click ends.
                            // After a grant, onRequestPermissionsResult loads the field's text,
                            // which is why url is put into the field first.
                            if (hasStoragePermission(UrlDownloadFragment.this)) {
                                if (MyApplication.currentActivity instanceof MainActivity) {
                                    ((MainActivity)MyApplication.currentActivity).loadLink(urlEditText.getText().toString());
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.currentActivity, getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //download button: check the entered url and start the download
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DownloadHelper.hideKeyboard(v);
                        // An empty field shows a prompt, unless no activity is current, in which
                        // case the click just returns.
                        if (urlEditText.getText().length() == 0) {
                            if (MyApplication.currentActivity == null) {
                                return;
                            }
                            Toast.makeText(MyApplication.currentActivity, getString(R.string.paste_url_first), Toast.LENGTH_SHORT).show();

                        } else {

                            if (!urlEditText.getText().toString().equalsIgnoreCase("")) {

                                // Validation is a plain substring test. The text is passed on
                                // unchanged, with no trimming or parsing.
                                if (urlEditText.getText().toString().contains("pin.it") || urlEditText.getText().toString().contains("pinterest.com")) {

                                    String url = urlEditText.getText().toString();
                                    // As with paste, a missing permission leaves the load to
                                    // onRequestPermissionsResult, which reads this same field.
                                    if (hasStoragePermission(UrlDownloadFragment.this)) {
                                        if (MyApplication.currentActivity instanceof MainActivity) {
                                            ((MainActivity)MyApplication.currentActivity).loadLink(url);
                                        }
                                    }
                                } else {
                                    Toast.makeText(MyApplication.currentActivity, getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        // Preload without showing. It only builds a request if the stored counter is already 0 or
        // less.
        loadInterstitialAd(false);
        Context context = MyApplication.currentActivity;
        String unitId = getString(R.string.admob_native);
        // Throws if no activity is current, which ends onCreateView before rootView is returned.
        Preconditions.checkNotNull(context, "context cannot be null");
        uj2 adClient = gk2.j.b;
        wa adapterCreator = new wa();
        rk2 adLoaderBuilder = (rk2) new ck2(adClient, context, unitId, adapterCreator).b(context, false);
        // Each call on the builder has its own RemoteException catch that logs and moves on, so
        // one failure does not stop the next call or the build.
        try {
            adLoaderBuilder.y3(new o5(new NativeAdListener(this)));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.n6(new gj2(new AdFailedListener(this)));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to set AdListener.", e);
        }
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        try {
            adLoaderBuilder.f1(new zzaei(nativeAdOptions));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to specify native ad options", e);
        }
        // Stays null if the build throws, and the load below is then skipped.
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, adLoaderBuilder.k4());
        } catch (RemoteException e) {
            ClientLogger.error("Failed to build AdLoader.", e);
            adLoader = null;
        }
        qm2 builder = new qm2();
        builder.d.add("TEST_DEVICE_ID_PLACEHOLDER");
        try {
            if (adLoader != null)
                adLoader.loader.W0(lj2.a(adLoader.context, new nm2(builder)));
        } catch (RemoteException e) {
            ClientLogger.error("Failed to load ad.", e);
        }
        // Returned whatever the native ad request did. The ad only touches the template view
        // later, from NativeAdListener.
        return rootView;
    }


    /**
     * Handles only request code 123, which comes from hasStoragePermission and
     * PermissionRequestListener. A grant loads whatever URL is in the field at that moment. A
     * denial shows the settings dialog only when the system will no longer ask the user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // An empty grantResults falls to the else branch, where the loop finds nothing denied
            // and no dialog appears.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (MyApplication.currentActivity instanceof MainActivity) {
                    ((MainActivity)MyApplication.currentActivity).loadLink(urlEditText.getText().toString());
                }
            } else {
                try {
                    boolean anyDenied = false;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            anyDenied = true;
                        }
                    }
                    if (anyDenied) {
                        // "never ask again": a missing permission for which no rationale may be shown
                        boolean neverAskAgain = false;
                        try {
                            boolean canAskAgain = true;
                            // Permissions that are granted, or a null currentActivity, leave
                            // canAskAgain untouched. Example: one denied permission with rationale
                            // false makes canAskAgain false, so neverAskAgain is true and the
                            // dialog shows. Rationale true means an ordinary denial, and nothing
                            // is shown.
                            for (String permission : permissions) {
                                if (MyApplication.currentActivity != null && ActivityCompat.checkSelfPermission(MyApplication.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                                    canAskAgain = canAskAgain && ActivityCompat.shouldShowRequestPermissionRationale(MyApplication.currentActivity, permission);
                                }
                            }
                            neverAskAgain = !canAskAgain;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (neverAskAgain) {
                            Activity activity = MyApplication.currentActivity;
                            String message = getString(R.string.grant_storage_access_click_on_setting);
                            if (activity != null) {
                                // Posted with runOnUiThread so the dialog is built on the UI
                                // thread.
                                activity.runOnUiThread(new PermissionDeniedDialog(this, activity, message));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
     // Any failure, such as a null currentActivity, is printed and the rest of the sync is
     // skipped.
     try {
        // On API 23 and up, missing write permission stops the Clipboard service and clears the
        // saved flag before the switch state is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(MyApplication.currentActivity, WRITE_EXTERNAL_STORAGE);
            if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                Intent service = new Intent(MyApplication.currentActivity, Clipboard.class);
                MyApplication.currentActivity.stopService(service);
                setServiceRunning(MyApplication.currentActivity, false);
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // The listener is removed before setChecked, so syncing the switch does not start or
            // stop the service or run the ad counter.
            serviceSwitch.setOnCheckedChangeListener(null);
            if (isServiceRunning(Clipboard.class, MyApplication.currentActivity)) {
                serviceSwitch.setChecked(true);
            } else {
                serviceSwitch.setChecked(false);
            }

            // Turning the switch on starts the service, saves the flag and advances the
            // interstitial counter. Turning it off stops the service and clears the flag. Without
            // permission the switch is set back to off.
            serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (hasStoragePermission(UrlDownloadFragment.this)) {
                            if (isChecked) {
                                MyApplication.currentActivity.startService(new Intent(MyApplication.currentActivity, Clipboard.class));
                                setServiceRunning(MyApplication.currentActivity, true);
                                updateInterstitialCounter(UrlDownloadFragment.this);
                            } else {
                                MyApplication.currentActivity.stopService(new Intent(MyApplication.currentActivity, Clipboard.class));
                                setServiceRunning(MyApplication.currentActivity, false);
                            }
                        } else {
                            serviceSwitch.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // If the service is not found running but the saved flag says it is, the switch is
            // turned on. The listener is attached by now, so that call starts the service again
            // and advances the counter.
            if (!serviceSwitch.isChecked()) {
                SharedPreferences preferences = MyApplication.currentActivity.getSharedPreferences("runningService", Context.MODE_PRIVATE);
                if (preferences.getBoolean("isServiceRunning", false)) {
                    serviceSwitch.setChecked(true);
                }
            }
        }
     } catch (Exception e) {
         e.printStackTrace();
     }
    }

    //check service is running or not
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        boolean isStart = false;
        // A null ActivityManager gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Compares the fully qualified class name with each running service reported, and
            // stops at the first match.
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    isStart = true;
                    break;
                }
            }
        }
        return isStart;
    }

    //set runningService shared preferences
    public static void setServiceRunning(Context context, boolean running) {
        SharedPreferences.Editor editor = context.getSharedPreferences("runningService", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isServiceRunning", running);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after, as in onResume, already sees the new value.
        editor.apply();
    }

}
