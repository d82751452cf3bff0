// Stand-in for the czxing scanner library's (not served) scan screen. There is no camera here: the
// user picks a picture, which ZXing's core decodes as a QR code, and the text goes to the app's
// ScanLauncher scan listener as the library hands a scan on. An unreadable picture is refused
// with a message and the screen stays.
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

import app.scan.ScanLauncher;
import me.devilsen.czxing.code.BarcodeFormat;

public class ScanActivity extends Activity {
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pick = new Button(this);
        pick.setId(android.R.id.button1);
        pick.setText("Pick a picture of the code");
        pick.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE));
        setContentView(pick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String text = decode(data);
        ScanLauncher.ScanCallback listener = ScanLauncher.getInstance().getScanListener();
        if (text == null) {
            Toast.makeText(this, "No readable code in this picture", Toast.LENGTH_LONG).show();
        } else if (listener != null) {
            listener.onScan(this, text, BarcodeFormat.QR_CODE);
        }
    }

    /** The picked picture's QR code text, or null when there is none to read. */
    private String decode(Intent data) {
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
