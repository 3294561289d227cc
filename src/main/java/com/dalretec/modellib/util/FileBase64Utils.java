/*
 * Converts between files and Base64 text using android.util.Base64 with the DEFAULT flag. Encoding
 * reads the whole file into memory before encoding it. Decoding writes the bytes to a file under
 * the app's external pictures directory. Both directions catch every exception, print it, and
 * return null on failure; streams are closed in finally blocks.
 */
package com.dalretec.modellib.util;

import android.os.Environment;
import android.util.Base64;

import com.pingan.baselibs.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileBase64Utils {

    /**
     * 将文件编码为Base64字符串
     */
    public static String encodeFileToBase64(File file) {
        // Stays null if opening, reading or encoding throws, and that null is what the caller
        // receives.
        String base64String = null;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStream = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            // Copies in 2048-byte chunks until read returns -1. Only the n bytes actually read are
            // written, so the last partial chunk is not padded.
            byte[] b = new byte[2048];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] encode = bos.toByteArray();
            base64String = encodeBytesToBase64(encode);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded. Errors from close are
            // only printed and do not change the result.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64String;
    }

    public static String encodeBytesToBase64(byte[] bytes) {
        // The DEFAULT flag wraps output lines at 76 characters and ends with a newline, so the
        // text contains line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String encodeFilePathToBase64(String filePath) {
        return encodeFileToBase64(new File(filePath));
    }

    /**
     * 将base64字符解码保存文件
     *
     * @return 保存成功时的文件路径，失败时为null
     */
    public static String saveBase64ToFile(String base64Code, String targetPath) {
        byte[] buffer;
        // targetPath is resolved against the app-specific external pictures directory. The
        // resulting File is the output file itself, and no directories are created.
        File folder = new File(AppHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), targetPath);

        String outputPath = null;
        ByteArrayInputStream byInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below and gives a
            // null result.
            buffer = Base64.decode(base64Code, Base64.DEFAULT);
            byInputStream = new ByteArrayInputStream(buffer);

            // Opening creates the file or truncates an existing one. A missing parent directory
            // throws FileNotFoundException, which also leads to null.
            fileOutputStream = new FileOutputStream(folder);

            byte[] buf = new byte[1024];
            int len;
            while (-1 != (len = byInputStream.read(buf))) {
                fileOutputStream.write(buf, 0, len);
            }
            // The path is assigned only after every byte has been written, so any failure partway
            // through still returns null.
            outputPath = folder.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (byInputStream != null) {
                try {
                    byInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return outputPath;
    }
}
