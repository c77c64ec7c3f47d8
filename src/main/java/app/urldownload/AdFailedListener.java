package app.urldownload;

import android.util.Log;

import c.f.b.d.a.m_2;

/**
 * Only logs a load failure; the fragment argument is not kept.
 */
public class AdFailedListener extends c.f.b.d.a.c_2 {

    public AdFailedListener(final UrlDownloadFragment fragment) {
    }

    @Override
    public void t(final m_2 adError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + adError.toString());
    }
}
