/*
 * Shows the product page: a description with the app's version name formatted in, and a QR code
 * that has the app logo painted over its centre. onCreate binds the views, fills the description,
 * then calls showQrCode. showQrCode decodes the logo and calls createQrCode, which uses
 * scaleBitmap to resize the logo. It then encodes with ZXing at error-correction level H and
 * builds an ARGB bitmap pixel by pixel, using logo pixels in the centre square and black or white
 * modules everywhere else.
 */
package com.lanvovia.qhmcc.ui.activity.product;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class ProdIntrActivtiy extends BaseActivity implements TitleButtonListener {

    private TitleWidget titleWidget;
    private TextView descView;
    private ImageView qrImageView;

    // 二维码的前置颜色(最深的颜色)
    int FOREGROUND_COLOR = Color.BLACK;
    // 二维码的背景颜色(最浅的颜色)
    int BACKGROUND_COLOR = Color.WHITE;

    /**
     * Stretches the logo to 2 × logoPicEdge on each side, ignoring its aspect ratio. For example,
     * with an edge of 35, a 140×100 logo gets sx 0.5 and sy 0.7 and ends up about 70×70.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int logoPicEdge) {
        Matrix m = new Matrix();
        float sx = (float) 2 * logoPicEdge / bitmap.getWidth();
        float sy = (float) 2 * logoPicEdge / bitmap.getHeight();
        m.setScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }

    /**
     * 生成二维码
     *
     * @param qrString 二维码信息
     * @param logo     二维码中间加的logo
     * @return
     * @throws WriterException
     */
    private Bitmap createQrCode(String qrString, Bitmap logo) throws WriterException {

        // 二维码中间加的logo的边缘
        int logoPicEdge = 35;
        // 处理原图片 生成符合要求的Logo
        Bitmap bm = scaleBitmap(logo, logoPicEdge);
        // 配置参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // 纠错级别
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 编码
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 边框空白宽度
        hst.put(EncodeHintType.MARGIN, 1);
        // 生成二维码的尺寸
        int qrBitmapEdge = 400;
        // Level H lets the code still scan with part of its modules hidden, which is what allows
        // the logo to cover the centre. The margin is one module of quiet zone.
        BitMatrix matrix = new MultiFormatWriter().encode(qrString, BarcodeFormat.QR_CODE, qrBitmapEdge, qrBitmapEdge, hst);
        // The size is read from the matrix rather than assumed to be 400, because the writer can
        // return a larger matrix when the content needs more modules.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // For a 400×400 matrix, HALF_WIDTH is 200, so the strict bounds below cover x and y from
        // 166 to 234: a 69×69 logo square.
        int HALF_WIDTH = width / 2;
        int HALF_HEIGHT = height / 2;
        // Laid out row by row, with index y*width+x, to match the width stride passed to
        // setPixels.
        int[] pixels = new int[width * height];
        // Visits every pixel once: centre pixels take the logo, and all others take the matrix
        // bit.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // 中心区域画logo,其余按二维码点阵着色
                if (x > HALF_WIDTH - logoPicEdge && x < HALF_WIDTH + logoPicEdge && y > HALF_HEIGHT - logoPicEdge && y < HALF_HEIGHT + logoPicEdge) {
                    // The offsets map the square onto logo coordinates 1 to 69, so the scaled logo
                    // must be at least 70 pixels each way. Row and column 0 of the logo are never
                    // drawn.
                    pixels[y * width + x] = bm.getPixel(x - HALF_WIDTH + logoPicEdge, y - HALF_HEIGHT + logoPicEdge);
                } else {
                    // A set bit is a dark module.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = FOREGROUND_COLOR;
                    } else {
                        pixels[y * width + x] = BACKGROUND_COLOR;
                    }
                }
            }
        }

        // ARGB_8888 keeps the logo's colours and alpha as they were copied.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 展示客户端下载二维码
     */
    private void showQrCode() {
        // Either exception is only printed, and the image view is then left without a QR code.
        try {
            Bitmap logoPic = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo);
            String qrCodeStr = new String("http://www.app.example/clientWap/download/Index.html".getBytes(), "UTF-8");
            Bitmap bitmap = createQrCode(qrCodeStr, logoPic);
            // The QR code is shown as the view's background, not as its image content.
            qrImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            // Recycled only after createQrCode has copied the logo pixels into the separate result
            // bitmap, so the displayed code no longer depends on it.
            logoPic.recycle();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_intr_activity);

        titleWidget = (TitleWidget) findViewById(R.id.prod_title_view);
        descView = (TextView) findViewById(R.id.desc_view);
        qrImageView = (ImageView) findViewById(R.id.qr_image_view);

        String versionName = MainApplication.getInstance().getVersionName();
        Resources res = getResources();
        // The version name fills the format specifier in the desc string resource.
        String desc = String.format(res.getString(R.string.desc), versionName);
        descView.setText(desc);

        titleWidget.setTitleButtonEvents(this);

        // Called after the views are bound, because it draws into qrImageView.
        showQrCode();

    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Only the back button is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
        }

    }
}
