/*
 * Subclass of the barcode scanner's CaptureActivity whose onCreate only passes through to the
 * parent.
 */
package com.syritec.notesmily;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityAnyOrientation extends CaptureActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
