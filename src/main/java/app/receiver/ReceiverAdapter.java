package app.receiver;

import c.f.b.d.a.c_2;
import c.f.b.d.a.m_2;

import com.midanix.videodownloaderforpinterest.receiver.ActionReceiver;

/**
 * Only B() does any work, by calling f() on the receiver's interstitialAd; j() and t() are empty.
 */
public class ReceiverAdapter extends c_2 {
    public final ActionReceiver receiver;

    public ReceiverAdapter(ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void j() {

    }

    @Override
    public void t(m_2 i) {
    }

    @Override
    public void B() {
        // Any exception from f(), including a null interstitialAd, is printed and swallowed, so
        // B() never throws.
        try {
            receiver.interstitialAd.f();
        }catch (Exception e){e.printStackTrace();}
    }
}
