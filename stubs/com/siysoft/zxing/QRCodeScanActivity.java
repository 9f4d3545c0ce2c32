/*
 * Stand-in for the QR code scanner screen of a scanning library (com.siysoft.zxing, not served).
 * There is no camera here, so it scans nothing: it answers at once with the code it was given in
 * the intent extra EXTRA_CODE, as RESULT_OK with the text in the extra "data" that its callers
 * read; without that extra it answers RESULT_CANCELED. The caller's "title"/"desc" extras are
 * accepted and not shown.
 */
package com.siysoft.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QRCodeScanActivity extends Activity {
    /** The text that the stand-in reports as scanned. */
    public static final String EXTRA_CODE = "qhmcc.scan.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("data", code));
        }
        finish();
    }
}
