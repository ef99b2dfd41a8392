/*
 * Shows nothing but a confirmation dialog and finishes when the dialog closes.
 */
package com.zaltavan.music.player.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.download.DownloadService;

/**
 * Opened from the download notification: asks whether to cancel the running download.
 */
public class AbortDownload extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setMessage(R.string.cancal_download)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only sets DownloadService's static flag; the download itself is not
						// touched here.
						DownloadService.setCancelDownload(true);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					// Dismissal follows either button and the back key, so the empty activity
					// never stays open.
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				})
				.show();
	}
}
