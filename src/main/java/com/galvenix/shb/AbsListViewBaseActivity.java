/*
 * Base activity for image lists. On every resume it attaches a PauseOnScrollListener to listView,
 * so the shared ImageLoader pauses while the list is flung and, if that flag is on, while it
 * scrolls. Both flags survive through instance state.
 */
package com.galvenix.shb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class AbsListViewBaseActivity extends Activity {

	/**
	 * Subclasses must assign this before onResume, because setupScrollListener calls it without a
	 * null check.
	 */
	protected AbsListView listView;

	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The defaults match the field initialisers, so a bundle without these keys restores the
		// same behaviour.
		pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
		pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		setupScrollListener();
	}

	private void setupScrollListener() {
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
		outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
	}
}
