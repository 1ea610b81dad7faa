/*
 * Stand-in for the maker's native request signer (a JNI library that cannot be had here).
 * A plain replacement that lets the code run: the signature is the SHA-256 hex digest of the
 * string to sign. The back-end replacement accepts any Signature.
 */
package cn.fenlador.nativesecurity.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ISecurity {

    private ISecurity() {
    }

    public static String generateSignature(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
