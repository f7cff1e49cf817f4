package com.soldazo.android.meshauto;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR code scanner started through IntentIntegrator.setCaptureActivity by ble.ScannerActivity.
 * The library's capture screen does the work and returns its result in the form
 * IntentIntegrator.parseActivityResult reads.
 */
public class ScanQRCodeActivity extends CaptureActivity {
}
