package ads.internal;

import android.net.Uri;
import android.view.View;

import com.sdk.mobile.services.common.CommonUtils;
import com.sdk.mobile.services.wrapper.ObjectHandle;
import com.sdk.mobile.services.wrapper.ObjectHandles;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Appends click signals to a URI for the given view. Signal failures are logged, not thrown, so
 * the result then hinges on the check below.
 */
public final class ClickUrlAppender implements Callable {
    public final ClickSignalsHandler handler;
    public final Uri uri;
    public final ObjectHandle viewHandle;

    public ClickUrlAppender(ClickSignalsHandler handler, Uri uri, ObjectHandle viewHandle) {
        this.handler = handler;
        this.uri = uri;
        this.viewHandle = viewHandle;
    }

    @Override
    public final Object call() throws Exception {
        ClickSignalsHandler handler = this.handler;
        Uri uri = this.uri;
        ObjectHandle viewHandle = this.viewHandle;
        Objects.requireNonNull(handler);
        try {
            uri = handler.signalsAppender.appendSignals(uri, handler.context, (View) ObjectHandles.unwrap(viewHandle), null);
        } catch (SignalsException e) {
            CommonUtils.logException("", e);
        }
        // Succeeds only if the URI ends up with an "ms" query parameter. Otherwise the call fails,
        // even if appendSignals returned normally.
        if (uri.getQueryParameter("ms") != null) {
            return uri;
        }
        throw new Exception("Failed to append spam signals to click url.");
    }
}
