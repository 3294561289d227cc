/*
 * Converts between text and QR code bitmaps with ZXing: createQrBitmap encodes content into a 400
 * by 400 matrix and renders it, and decodeQrCode binarizes a bitmap's pixels and reads one QR code
 * back. Neither method throws for encoding or decoding failures; they report them as null or an
 * empty string.
 */
package com.pingan.baselibs.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeUtils {
    public static Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // A WriterException is logged and leaves bitmap null; an IllegalArgumentException
            // returns null directly, so both failures reach the caller as null.
            BitMatrix bookMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(bookMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {

            return null;
        }
        return bitmap;
    }

    public static String decodeQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every ARGB pixel into one int array of width times height entries, for example a
        // million ints for a 1000 by 1000 bitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binarizer = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        // Not-found, checksum and format failures all leave qrResult null, so the caller receives
        // an empty string rather than null.
        String result = "";
        Result qrResult = null;
        try {
            qrResult = reader.decode(binarizer);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } finally {
            if (qrResult != null) {
                result = qrResult.getText();
            }
        }

        return result;
    }
}
