/*
 * Encodes bytes with java.util.Base64's basic encoder, including padding.
 */
package cn.fenlador.baselib.utils;

/**
 * Base64 编码（标准字母表，不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
