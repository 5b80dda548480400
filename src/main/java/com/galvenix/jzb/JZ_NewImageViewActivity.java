/*
 * Shows one image from the "img" extra in a HeadImageView while a progress dialog and a 15-second
 * timeout run. The dialog, the current timer and the handler are handed to the view before loading
 * starts. NewImageHandler treats message 1 as success, cancelling the timer, closing the dialog
 * and showing any cachedBitmap. It treats message 2, which TimeoutTask sends, by closing the
 * dialog and showing a toast. Pausing or stopping cancels the timer, and stopping also finishes
 * the screen.
 */
package com.galvenix.jzb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

import java.util.Timer;

public class JZ_NewImageViewActivity extends Activity {

	String imageUrl;
	String photoVersion;
	Bitmap cachedBitmap;
	HeadImageView imageView;
	ProgressDialog loadingDialog;
	private Timer timeoutTimer;
	/**
	 * These mirror the what codes 1 and 2 that NewImageHandler switches on; TimeoutTask sends 2 as
	 * a literal.
	 */
	private final int successWhat = 1;
	private final int timeoutWhat = 2;
	Handler handler;
	

	public JZ_NewImageViewActivity() {
		// Creating the handler in the constructor ties it to the main thread's looper, so
		// TimeoutTask's message from the timer thread is handled on the UI thread.
		handler = new NewImageHandler(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewimage);
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		// The intent must carry extras; without them getExtras returns null and the getString
		// calls throw.
		Bundle bundle = this.getIntent().getExtras();
		imageUrl = bundle.getString("img");
		photoVersion = bundle.getString("photoVersion");
		imageView = (HeadImageView) findViewById(R.id.img);
		loadingDialog.setMessage(getResources().getString(R.string.down_image_loading));
		loadingDialog.show();
		// The timer must exist before bindLoadingDialog, which receives the current timer and the handler.
		startTimeout();
		imageView.bindLoadingDialog(loadingDialog, timeoutTimer, handler);
		imageView.loadImage(imageUrl, 0, null, photoVersion);
	}

	/**
	 * Keeps only one timeout pending at a time; a cancelled java.util.Timer cannot schedule again,
	 * so a new Timer is made after cancelling the old one.
	 */
	public void startTimeout() {
		if (timeoutTimer != null) {
			try {
				timeoutTimer.cancel();
			} catch (Exception e) {
				;
			}
			timeoutTimer = null;
		}
		timeoutTimer = new Timer();
		timeoutTimer.schedule(new TimeoutTask(this), 15000);
	}

	public void cancelTimeout() {
		if (timeoutTimer != null) {
			try {
				timeoutTimer.cancel();
			} catch (Exception e) {
				;
			}
			timeoutTimer = null;
		}
	}
	
	   protected void onStop()
	    {
	        cancelTimeout();
	        // Finishing on stop means a viewer sent to the background is closed rather than
	        // resumed.
	        finish();
	        super.onStop();
	    }

	    protected void onPause()
	    {
	        cancelTimeout();
	        super.onPause();
	    }

	
}
