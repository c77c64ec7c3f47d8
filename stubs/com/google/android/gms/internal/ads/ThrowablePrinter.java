/* Stand-in for the desugaring runtime's throwable strategy shaded in Google Mobile Ads (not served). */
package com.google.android.gms.internal.ads;

import java.io.PrintWriter;

public abstract class ThrowablePrinter {
    public abstract void printStackTrace(Throwable th, PrintWriter printWriter);

    public abstract void addSuppressed(Throwable th, Throwable suppressed);
}
