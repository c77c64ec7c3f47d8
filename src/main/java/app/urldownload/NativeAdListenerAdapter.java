/*
 * Ad listener for the native ad request; its failure callback does nothing and its constructor
 * keeps no reference to the fragment.
 */
package app.urldownload;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdListenerAdapter extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {


    }


    public NativeAdListenerAdapter(FilesFragment filesFragment) {
    }
}
