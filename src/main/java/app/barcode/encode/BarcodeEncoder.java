package app.barcode.encode;

import media.util.BitArray;
import media.util.BitmapUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.EncodeEngine;

/**
 * All Bitmap overloads funnel into encodeBitmap, so each of them returns null when the engine
 * reports failure.
 */
public class BarcodeEncoder {

    public final EncodeEngine engine = new EncodeEngine();

    /**
     * 生成二维码
     *
     * @param content 内容
     * @param size    尺寸
     * @return 二维码Bitmap
     */
    public Bitmap encodeDefault(String content, int size) {
        // Default QR path: black modules, a square size by size image, no logo.
        return encodeSimple(content, size, Color.BLACK);
    }

    /**
     * 生成二维码
     *
     * @param content   内容
     * @param width     宽
     * @param height    高
     * @param codeColor 二维码颜色
     * @param type      二维码格式，二维码与条形码
     * @param logo      条形码中间的Logo
     * @return 二维码Bitmap
     */
    public final Bitmap encodeWithMargin(String content, int width, int height, int codeColor,
                          BarcodeFormat type, Bitmap logo) {
        // Every caller of this method gets error level 5 and charset 0.
        return encodeBitmap(content, width, height, codeColor,
                type, 5, 0, logo);
    }

    /**
     * Draw a QR with result based on a text parameters
     * @param content Text to add to QR CODE
     * @param size Size of image
     * @param qrcodeColor Color for QR CODE, check {@link android.graphics.Color} for values
     * @param logo Logo to put on the QR CODE, or null for none
     */
    public Bitmap encodeQrCode(String content, int size, int qrcodeColor,
                              Bitmap logo) {
        return encodeWithMargin(content, size, size, qrcodeColor, BarcodeFormat.QR_CODE, logo);
    }


    /**
     * 生成ImageBitmap二维码
     *
     * @param content         内容
     * @param width           宽
     * @param height          高
     * @param codeColor       二维码颜色
     * @param format          条码格式
     * @param errorLevel      容错等级
     * @param logo            条形码中间的Logo
     * @return 二维码Bitmap
     */
    public final Bitmap encodeBitmap(String content, int width, int height, int codeColor,
                               BarcodeFormat format, int errorLevel, int charset, Bitmap logo) {
        // One-slot out array; on success the engine leaves the pixel int[] in slot 0.
        Object[] colors = new Object[1];
        int result = engine.I11XI(content, width, height, codeColor, format, errorLevel, charset, colors);
        Bitmap bitmap = null;
        // A negative result means failure, so the method returns null and the logo is ignored.
        if (result > -1) {
            // Bitmap.createBitmap throws if the array holds fewer than width*height colours, e.g.
            // 40000 for 200x200.
            bitmap = Bitmap.createBitmap((int[]) colors[0], width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // The overlaid result replaces the plain code bitmap.
                bitmap = BitmapUtils.overlay(bitmap, logo);
            }
        }
        return bitmap;
    }


    /**
     * Draw a CODE_128 barcode based on a text parameter
     * @param content Text to add to code
     * @param width Width Size parameter
     * @param height Height Size parameter
     * @param barcodeColor Color for BARCODE, check {@link android.graphics.Color} for values
     */
    public Bitmap encodeCode128(String content, int width, int height, int barcodeColor) {
        return encodeWithMargin(content, width, height, barcodeColor, BarcodeFormat.CODE_128, null);
    }

    /**
     * 生成Bitmap二维码
     *
     * @param content   内容
     * @param width     宽
     * @param height    高
     * @param type      二维码格式，二维码与条形码
     * @return 二维码Bitmap
     */
    public Bitmap encodeWithFormat(String content, int width, int height, BarcodeFormat type) {
        return encodeWithMargin(content, width, height, Color.BLACK, type, null);
    }

    /**
     * Encode a QR Code without logo
     * @param content Text to encode in QR CODE
     * @param size Size parameter
     * @param qrColor Color to put in QR CODE
     */
    public Bitmap encodeSimple(String content, int size, int qrColor) {
        return encodeQrCode(content, size, qrColor, null);
    }

    /**
     * Encode content into a packed bit array of its modules
     * @param content Content to encode
     * @param type Barcode format
     * @return width and packed bytes, or null if encoding fails
     */
    public Pair<Integer, byte[]> encodeBits(String content, BarcodeFormat type) {
        // Two-slot out array: slot 0 gets {width, height}, slot 1 one int per module.
        Object[] colors = new Object[2];
        int result = engine.writeCodeByte(content, type.name(), colors);
        if (result > -1) {
            int[] wh = (int[])colors[0];
            int w = wh[0], h = wh[1];
            int[] points = (int[]) colors[1];
            System.out.println("w:" + w + ", h:" + h);
            BitArray bit = new BitArray(w * h);
            for(int y=0; y < h; y++) {
                for(int x=0; x < w; x++) {
                    // Modules are row-major, so module (x, y) maps to bit y*w + x.
                    int index = y * w + x;
                    // Only the exact value 1 sets a bit; any other value leaves the module clear.
                    if(points[index] == 1) {
                        bit.set(index);
                    }
                }
            }
            // Round up to whole bytes: a 21x21 grid has 441 bits and needs 56 bytes.
            byte[] bytes2 = new byte[(w * h + 7) / 8];
            bit.toBytes(0, bytes2, 0, bytes2.length);

            // Debug dump of each byte as eight characters, '.' for 0 and 'X' for 1.
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < bytes2.length; j++) {
                // Adding 0x100 forces nine binary digits, so substring(1) keeps the leading zeros.
                sb.append(Integer.toBinaryString((bytes2[j] & 0xFF) + 0x100).substring(1)
                        .replace("0", ".")
                        .replace("1", "X") + " ");
            }
            System.out.println("to bytes:" + sb);
            // The result carries the width and the packed bytes; the height is not returned.
            return new Pair(w, bytes2);
        }
        // A negative engine result gives null rather than an exception.
        return null;
    }

    /**
     * Default Color for Code128
     * @param content Text to Draw Code
     * @param width   image width
     * @param height  image height
     */
    public Bitmap encodeCode128Default(String content, int width, int height) {
        return encodeCode128(content, width, height, Color.BLACK);
    }
}
