/*
 * A single shared instance wraps at most one MediaPlayer at a time. The target station is kept in
 * a static field. play releases any current player, marks the station as playing, and prepares the
 * new stream asynchronously. The stream starts in onPrepared. stop and onError both release the
 * player and clear the playing flag.
 */
package garridex.onlineradio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.example.item.RadioItem;

/**
 * Plays one station's stream at a time. initialize() names the station that the next play()
 * starts.
 */
public class RadiophonyService implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {
	private static RadiophonyService instance = new RadiophonyService();
	private static RadioItem radioStation;

	private MediaPlayer mediaPlayer;
	private RadioItem playingRadioStation;
	private boolean playing;

	public static RadiophonyService getInstance() {
		return instance;
	}

	public static void initialize(Context context, RadioItem station, int type) {
		radioStation = station;
	}

	public boolean isPlaying() {
		return playing;
	}

	public RadioItem getPlayingRadioStation() {
		return playingRadioStation;
	}

	public void play() {
		stop();
		// This is recorded before preparing, and stop leaves it unchanged, so
		// getPlayingRadioStation still returns the last station after playback stops.
		playingRadioStation = radioStation;
		playing = true;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			// If this throws, for example a NullPointerException when no station was initialized,
			// the catch releases the new player and leaves playing false.
			mediaPlayer.setDataSource(radioStation.getRadiourl());
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	public void stop() {
		playing = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stop();
		// Returning true marks the error as handled, so MediaPlayer does not also call a
		// completion listener.
		return true;
	}

}
