/*
 * Adds click signals to a URI through the handler's signals appender, on whatever thread runs this
 * Callable. The result counts as valid only if the URI then carries an "ms" query parameter. A
 * failure to append is logged, and the outcome is still decided by that parameter check.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ClickUrlAppender implements Callable {
    public final ClickSignalsHandler handler;
    public final Uri uri;
    public final IObjectWrapper viewHandle;

    public ClickUrlAppender(ClickSignalsHandler handler, Uri uri, IObjectWrapper viewHandle) {
        this.handler = handler;
        this.uri = uri;
        this.viewHandle = viewHandle;
    }

    @Override
    public final Object call() throws Exception {
        Uri uri = this.uri;
        // Fails fast with a NullPointerException before the handler's fields are read.
        Objects.requireNonNull(handler);
        try {
            uri = handler.signalsAppender.appendSignals(uri, handler.context, ObjectWrapper.unwrap(viewHandle), null);
        } catch (SignalsException e) {
            // On failure, uri keeps its original value, so the check below runs against the
            // unmodified URI.
            CommonUtils.logException("", e);
        }
        // Example: "a?ms=x" is returned as is, while "a?b=1" raises the exception below.
        if (uri.getQueryParameter("ms") != null) {
            return uri;
        }
        throw new Exception("Failed to append spam signals to click url.");
    }
}
