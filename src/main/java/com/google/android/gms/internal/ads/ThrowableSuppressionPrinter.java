/*
 * Records suppressed throwables in a registry and prints them after the throwable's own stack
 * trace. addSuppressed stores entries and printStackTrace reads them back. Both go through the
 * registry shared by this printer.
 */
package com.google.android.gms.internal.ads;

import java.io.PrintWriter;
import java.util.List;

public final class ThrowableSuppressionPrinter extends ThrowablePrinter {
    public final SuppressionRegistry registry = new SuppressionRegistry();

    public ThrowableSuppressionPrinter() {
    }

    @Override
    public final void printStackTrace(Throwable th, PrintWriter printWriter) {
        th.printStackTrace(printWriter);
        // A false argument only looks up the list, so nothing is created for a throwable with no
        // suppressed entries.
        List<Throwable> suppressed = this.registry.getSuppressed(th, false);
        if (suppressed != null) {
            // The iteration holds the list's monitor.
            synchronized (suppressed) {
                for (Throwable suppressedThrowable : suppressed) {
                    printWriter.print("Suppressed: ");
                    suppressedThrowable.printStackTrace(printWriter);
                }
            }
        }
    }

    @Override
    public final void addSuppressed(Throwable th, Throwable suppressed) {
        // Self-suppression is checked before the null check. Passing the throwable as its own
        // suppressed entry throws IllegalArgumentException.
        if (suppressed == th) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else if (suppressed != null) {
            // A true argument returns the throwable's list, presumably creating it if absent, so
            // appending works on the first call.
            this.registry.getSuppressed(th, true).add(suppressed);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
