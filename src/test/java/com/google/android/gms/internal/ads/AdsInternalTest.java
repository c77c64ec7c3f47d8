/*
 * Unit tests for ad helpers in the ads package: AesCrypto round trips and rejections,
 * ThrowableSuppressionPrinter, AdFactoryRegistry lookups and FlagGatedProvider switching. They run
 * as plain JUnit tests with no Android host.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/** The ad SDK's helpers that the app carries in ads/internal. */
public class AdsInternalTest {

    private final AesCrypto crypto = new AesCrypto();
    /**
     * Sixteen ASCII bytes, the key length that the rejection test contrasts with a 15-byte key.
     */
    private final byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void aesRoundTripsAndDecodeKeyUnmasks() throws Exception {
        byte[] data = "an ad's payload, more than one block".getBytes(StandardCharsets.UTF_8);
        String sealed = crypto.encrypt(key, data);
        // The test expects a 16-byte prefix plus 48 bytes, that is, the 36-byte payload rounded up
        // to three 16-byte blocks.
        assertEquals(16 + 48, Base64.getDecoder().decode(sealed).length);
        assertArrayEquals(data, crypto.decrypt(key, sealed));

        // The 32-byte wrapper carries the key at offsets 4 to 19, each byte XORed with 0x44;
        // decodeKey is expected to undo exactly that.
        byte[] wrapped = new byte[32];
        for (int i = 0; i < 16; i++) wrapped[4 + i] = (byte) (key[i] ^ 0x44);
        assertArrayEquals(key, crypto.decodeKey(Base64.getEncoder().encodeToString(wrapped)));
    }

    @Test
    public void aesRejectsBadKeysAndInput() throws Exception {
        String sealed = crypto.encrypt(key, new byte[]{1});
        byte[] shortKey = new byte[15];
        rejected(() -> crypto.encrypt(shortKey, new byte[]{1}));
        rejected(() -> crypto.decrypt(shortKey, sealed));
        // The decoded input is only 16 bytes, with nothing after the prefix.
        rejected(() -> crypto.decrypt(key, Base64.getEncoder().encodeToString(new byte[16])));
        rejected(() -> crypto.decrypt(key, "not base64!"));
        // One byte short of the 32-byte wrapper used above.
        rejected(() -> crypto.decodeKey(Base64.getEncoder().encodeToString(new byte[31])));
        rejected(() -> crypto.decodeKey("%%%"));
    }

    private interface Call {
        Object run() throws Exception;
    }

    /**
     * The test passes only on a CryptoException. Any other exception propagates and fails the
     * test, and a normal return fails with "accepted".
     */
    private static void rejected(Call call) throws Exception {
        try {
            call.run();
            fail("accepted");
        } catch (CryptoException expected) {
        }
    }

    @Test
    public void suppressedThrowablesPrintAfterTheTrace() {
        ThrowableSuppressionPrinter printer = new ThrowableSuppressionPrinter();
        Throwable main = new IllegalStateException("main");
        printer.addSuppressed(main, new RuntimeException("second"));
        StringWriter out = new StringWriter();
        printer.printStackTrace(main, new PrintWriter(out));
        String text = out.toString();
        // The suppressed entry must be printed after the main trace text.
        assertTrue(text.indexOf("main") < text.indexOf("Suppressed: java.lang.RuntimeException: second"));
        try {
            printer.addSuppressed(main, main);
            fail("self suppression accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            printer.addSuppressed(main, null);
            fail("null accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void registryAndProvidersPickTheirObject() {
        AdSource<String> banner = new AdSource<String>() {
        };
        AdFactoryRegistry<String> registry = new AdFactoryRegistry<>(Collections.singletonMap("banner", banner));
        // The lookup depends only on the name here: "banner" returns the registered source, and an
        // unknown name returns null.
        assertSame(banner, registry.getFactory(3, "banner"));
        assertNull(registry.getFactory(3, "native"));

        DelegatingAdLoader enabled = new DelegatingAdLoader() {
        };
        MediationAdLoader<LoadedAd, AdapterWrapper, AdapterListener> disabled = new MediationAdLoader<LoadedAd, AdapterWrapper, AdapterListener>() {
        };
        boolean[] flag = {true};
        // The flag is read again on each get, so changing it switches the provider that is
        // returned without building a new FlagGatedProvider.
        FlagGatedProvider gated = new FlagGatedProvider(() -> flag[0], () -> enabled, () -> disabled);
        assertSame(enabled, gated.get());
        flag[0] = false;
        assertSame(disabled, gated.get());
    }
}
