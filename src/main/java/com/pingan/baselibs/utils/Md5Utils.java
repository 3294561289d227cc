/*
 * Computes MD5 digests of strings, byte arrays and streams and renders them as hex. For a 16-byte
 * digest, md5Hex, md5HexBuffer and md5HexOfBytes give 32 lowercase characters, while
 * md5HexOfStream goes through bytesToHex and gives 8 uppercase characters. Each call gets its own
 * MessageDigest, so calls share no digest state.
 */
package com.pingan.baselibs.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final String TAG = "Md5Utils";
    /**
     * 读取输入流时使用的缓冲区大小
     */
    private static final int BUFFER_SIZE = 1024;

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5Bytes(String string) {
        // getBytes uses the platform default charset, so the same text hashes differently if that
        // charset differs; a null string throws NullPointerException.
        return md5Digest(string.getBytes());
    }

    public static String md5Hex(String str) {
        byte[] result = md5Bytes(str);
        if (result == null) {
            return "";
        }

        StringBuilder buffer = new StringBuilder(result.length * 2);
        for (byte aResult : result) {
            // Masking turns the signed byte into 0 to 255, and values below 16 get a leading zero,
            // so 0x0A prints as "0a" and every byte yields two characters.
            int bit = (aResult & 0xFF);
            if (bit < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(bit));
        }
        return buffer.toString();
    }

    public static String md5HexBuffer(String str) {
        byte[] result = md5Bytes(str);
        if (result == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            int bit = result[i];
            // Adding 256 has the same effect as masking with 0xFF: byte -1 becomes 255 and prints
            // "ff".
            if (bit < 0) {
                bit += 256;
            }
            if (bit < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(bit));
        }
        return buffer.toString();
    }

    public static String md5HexOfBytes(byte[] data) {
        byte[] result = md5Digest(data);
        if (result == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            int bit = result[i];
            if (bit < 0) {
                bit += 256;
            }
            if (bit < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(bit));
        }
        return buffer.toString();
    }

    public static byte[] md5Digest(byte[] array) {
        try {
            MessageDigest md5 = getDigest("MD5");
            md5.update(array);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the hex methods turn the null into an empty
        // string.
        return null;
    }

    public static byte[] md5DigestOfStream(InputStream data) throws NoSuchAlgorithmException, IOException {
        return updateDigest(getDigest("MD5"), data).digest();
    }

    /**
     * Reads BUFFER_SIZE bytes at a time until read returns -1, and leaves the stream at its end
     * without closing it; the caller owns the stream.
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream data) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        int read = data.read(buffer, 0, BUFFER_SIZE);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, BUFFER_SIZE);
        }

        return digest;
    }

    public static String md5HexOfStream(InputStream data) throws NoSuchAlgorithmException, IOException {
        return bytesToHex(md5DigestOfStream(data));
    }

    // 只取每第4个字节转换为十六进制字符
    private static String bytesToHex(byte[] digest) {
        char[] hexChars = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        // The output holds digest.length / 2 chars, and the loop writes two for every fourth byte,
        // so a 16-byte MD5 digest uses bytes 0, 4, 8 and 12 to make 8 chars. The >>> shift
        // followed by the 0xf mask extracts each nibble even for negative bytes, so 0xAB gives
        // "AB".
        char[] resultCharArray = new char[digest.length / 2];
        int index = 0;

        for (int i = 0; i < digest.length; i += 4) {
            resultCharArray[index++] = hexChars[(digest[i] >>> 4) & 0xf];
            resultCharArray[index++] = hexChars[digest[i] & 0xf];
        }
        return new String(resultCharArray);
    }
}
