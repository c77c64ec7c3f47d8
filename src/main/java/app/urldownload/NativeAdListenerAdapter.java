package app.urldownload;

import c.f.b.d.a.m_2;

/**
 * Ad failures are received and ignored.
 */
public class NativeAdListenerAdapter extends c.f.b.d.a.c_2 {
    @Override
    public void t(m_2 error) {


    }


    public NativeAdListenerAdapter(FilesFragment filesFragment) {
    }
}
