/*
 * Shows a panel of four seek bars bound to the ring, notification, alarm and music streams, plus a
 * row that sends the outer vertical pager back to its first page. The constructor inflates the
 * layout and looks up the views and the audio service. It then copies each stream's maximum and
 * current volume into its bar, and only after that attaches listeners that write each progress
 * change straight back as that stream's volume. The bars know nothing beyond what AudioManager
 * reported at construction.
 */
package com.talrivio.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import tools.quick.launcher.R;

public class ViewOnOff_bottom extends LinearLayout {
	Context context;
	AudioManager audioManager;

	SeekBar seekbar_ling;
	SeekBar seekbar_notification;
	SeekBar seekbar_clock;
	SeekBar seekbar_music;
	LinearLayout viewonoff_bottom_backtop;

	public ViewOnOff_bottom(Context c) {
		super(c);
		context = c;
		// Inflating into this panel makes the layout's views its children, so findViewById in
		// findView can reach them.
		LayoutInflater.from(c).inflate(R.layout.viewonoff_bottom, this);
		findView();
		// getStatus runs before setListener so the initial setProgress calls have no listener to
		// fire and write no volumes back.
		getStatus();
		setListener();
	}

	private void findView() {
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		seekbar_ling = (SeekBar) findViewById(R.id.seekbar_ling);
		seekbar_notification = (SeekBar) findViewById(R.id.seekbar_notification);
		seekbar_clock = (SeekBar) findViewById(R.id.seekbar_clock);
		seekbar_music = (SeekBar) findViewById(R.id.seekbar_music);
		viewonoff_bottom_backtop = (LinearLayout) findViewById(R.id.viewonoff_bottom_backtop);
	}

	private void getStatus() {
		int maxLing = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING);
		int currentLing = audioManager
				.getStreamVolume(AudioManager.STREAM_RING);

		// Each bar's range is the stream's own index range, so progress and volume index are the
		// same number; for example a ring stream with max 7 at 5 gives a bar from 0 to 7 sitting
		// at 5.
		seekbar_ling.setMax(maxLing);
		seekbar_ling.setProgress(currentLing);

		int maxNotification = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		int currentNotification = audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

		seekbar_notification.setMax(maxNotification);
		seekbar_notification.setProgress(currentNotification);

		int maxClock = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		int currentClock = audioManager
				.getStreamVolume(AudioManager.STREAM_ALARM);

		seekbar_clock.setMax(maxClock);
		seekbar_clock.setProgress(currentClock);

		int maxMusic = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentMusic = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		seekbar_music.setMax(maxMusic);
		seekbar_music.setProgress(currentMusic);

	}

	private void setListener() {
		seekbar_ling.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Fires for programmatic changes as well as drags, since fromUser is not checked;
				// flags 0 sets the volume without showing the system volume UI or playing a sound.
				audioManager.setStreamVolume(AudioManager.STREAM_RING,
						progress, 0);
			}
		});

		seekbar_notification
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						audioManager.setStreamVolume(
								AudioManager.STREAM_NOTIFICATION, progress, 0);
					}
				});

		seekbar_clock.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
						progress, 0);
			}
		});

		seekbar_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
			}
		});

		viewonoff_bottom_backtop.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Goes through the static ViewOnOff.viewonoff instance, which must already exist
				// when this row is tapped.
				ViewOnOff.viewonoff.verticalViewPager.setCurrentItem(0);

			}
		});
	}
}
