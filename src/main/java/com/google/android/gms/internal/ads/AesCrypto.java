/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using 16-byte keys. A
 * single Cipher is shared across the process and created lazily. Encryption prepends the generated
 * IV to the ciphertext and encodes the result as a string; decryption reverses those steps.
 * decodeKey recovers a 16-byte key from a 32-byte encoded block.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    /**
     * Guards the full init, doFinal and getIV sequence on the shared Cipher. A Cipher is stateful,
     * so two threads interleaving these calls would corrupt each other's results.
     */
    public static final Object cipherLock = new Object();
    /**
     * A single instance shared process-wide. It is only created inside getCipher.
     */
    public static Cipher cipher = null;
    /**
     * Separate from cipherLock, so lazy creation can happen from within a cipherLock block without
     * deadlock.
     */
    public static final Object initLock = new Object();

    /**
     * Lazily creates the Cipher under initLock, so concurrent first calls create only one
     * instance. The read after the block returns that shared instance.
     */
    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (initLock) {
            if (cipher == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
        }
        return cipher;
    }

    public final String encrypt(byte[] key, byte[] data) throws CryptoException {
        // Only 16-byte keys are accepted, which means AES-128. Any other length throws a
        // CryptoException with no cause.
        if (key.length == 16) {
            try {
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                byte[] encrypted;
                byte[] iv;
                synchronized (cipherLock) {
                    // No IV is passed in encrypt mode, so the cipher generates a fresh random IV
                    // on each init. The null SecureRandom leaves the choice of randomness source
                    // to the provider.
                    getCipher().init(Cipher.ENCRYPT_MODE, secretKeySpec, (SecureRandom) null);
                    encrypted = getCipher().doFinal(data);
                    // The IV must be read before the lock is released, or another thread's init
                    // could replace it.
                    iv = getCipher().getIV();
                }
                // Output layout: IV followed by the ciphertext.
                ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
                // flip makes the written bytes readable from index 0. Example: a 16-byte IV plus 5
                // data bytes, padded to 16, gives 32 bytes.
                buffer.put(iv).put(encrypted).flip();
                byte[] output = new byte[buffer.remaining()];
                buffer.get(output);
                return CommonUtils.encodeBytes(output, false);
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e);
            } catch (InvalidKeyException e) {
                throw new CryptoException(e);
            } catch (IllegalBlockSizeException e) {
                throw new CryptoException(e);
            } catch (NoSuchPaddingException e) {
                throw new CryptoException(e);
            } catch (BadPaddingException e) {
                throw new CryptoException(e);
            }
        } else {
            throw new CryptoException();
        }
    }

    /**
     * Expects the string layout produced by encrypt. The key must be exactly 16 bytes.
     */
    public final byte[] decrypt(byte[] key, String data) throws CryptoException {
        if (key.length == 16) {
            try {
                byte[] decoded = CommonUtils.decodeBytes(data, false);
                // At least one byte beyond the 16-byte IV is required. Decoded data of 16 bytes or
                // fewer falls through to the bare CryptoException.
                if (decoded.length > 16) {
                    // The first 16 bytes are the IV, the rest is the ciphertext.
                    ByteBuffer buffer = ByteBuffer.allocate(decoded.length);
                    buffer.put(decoded).flip();
                    byte[] iv = new byte[16];
                    byte[] cipherText = new byte[(decoded.length - 16)];
                    buffer.get(iv);
                    buffer.get(cipherText);
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                    synchronized (cipherLock) {
                        // Unlike encrypt, the IV is supplied explicitly and taken from the front
                        // of the input.
                        getCipher().init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
                        return getCipher().doFinal(cipherText);
                    }
                }
                throw new CryptoException();
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e);
            } catch (InvalidKeyException e) {
                throw new CryptoException(e);
            } catch (IllegalBlockSizeException e) {
                throw new CryptoException(e);
            } catch (NoSuchPaddingException e) {
                throw new CryptoException(e);
            } catch (BadPaddingException e) {
                throw new CryptoException(e);
            } catch (InvalidAlgorithmParameterException e) {
                throw new CryptoException(e);
            } catch (IllegalArgumentException e) {
                // Any IllegalArgumentException thrown inside the try is wrapped as well, so
                // callers only see CryptoException.
                throw new CryptoException(e);
            }
        } else {
            throw new CryptoException();
        }
    }

    /**
     * Accepts only a 32-byte decoded block and returns 16 key bytes unmasked with XOR.
     */
    public final byte[] decodeKey(String encoded) throws CryptoException {
        try {
            byte[] decoded = CommonUtils.decodeBytes(encoded, false);
            if (decoded.length == 32) {
                // The key sits at offset 4, masked byte by byte with 0x44.
                ByteBuffer buffer = ByteBuffer.wrap(decoded, 4, 16);
                byte[] key = new byte[16];
                buffer.get(key);
                for (int i = 0; i < 16; i++) {
                    // XOR with 68 (0x44) reverses the mask. For example, a stored 0x45 becomes
                    // 0x01 and a stored 0x44 becomes 0x00.
                    key[i] = (byte) (key[i] ^ 68);
                }
                return key;
            }
            throw new CryptoException();
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e);
        }
    }
}
