/*
 * XORs data with a repeating key, byte i with key character i modulo the key length, so applying
 * xorBytes twice with one key restores the original bytes; null or empty input or key returns
 * null.
 */
package com.pingan.baselibs.utils;

/**
 * 字符异或加密解密工具类
 */
public class XorUtils {
    /**
     * 对传入的字符根据key按照异或规则进行加密解密，key一旦确定不允许修改，因为
     * 加密和解密使用的key必须相同，否则字符加解密失败
     *
     * @param content 待加密字符串
     * @param key     加密密钥
     * @return 加密后的字符串
     */
    public static String xorString(String content, String key) {
        if (content == null || content.equals("")) {
            return null;
        }
        if (key == null || key.equals("")) {
            return null;
        }

        // Content is encoded, and the result decoded, with the platform default charset.
        byte[] bs = content.getBytes();
        char[] ks = key.toCharArray();
        int klen = ks.length;

        for (int i = 0; i < bs.length; i++) {
            // Only the low 8 bits of each key character survive the byte cast; with a
            // three-character key, byte 4 uses ks[1].
            bs[i] = (byte) (bs[i] ^ ks[i % klen]);
        }

        return new String(bs);
    }

    public static byte[] xorBytes(byte[] bytes, String key) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        if (key == null || key.equals("")) {
            return null;
        }

        char[] ks = key.toCharArray();
        int klen = ks.length;

        // Works in place: the caller's array is modified and that same array is returned.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ ks[i % klen]);
        }

        return bytes;
    }
}
