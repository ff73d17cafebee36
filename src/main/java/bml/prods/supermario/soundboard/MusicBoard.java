/*
 * Music board: one MediaPlayer plays a single asset track at a time. _musicPlaying holds the index
 * of the row playing, or -1 when none is playing. MusicBoardAdapter reads it through
 * getMusicPlaying to pick each row's stop or play icon, so each change here is followed by
 * notifyDataSetChanged. When the toggle button enables auto-play, a finished track starts the next
 * row and wraps to the first. onStop stops playback and turns auto-play off.
 */
package bml.prods.supermario.soundboard;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ToggleButton;

public class MusicBoard extends Board
{
    // attributes
    private MusicBoardAdapter _adapter;
    private MediaPlayer _mediaPlayer;
    /**
     * -1 means nothing is playing. It is set back to -1 on stop, on a failed start, and when a
     * track ends without auto-play.
     */
    private int _musicPlaying;
    /**
     * Mirrors the toggle button's checked state; read only in onCompletion.
     */
    private boolean _autoPlay;
    /**
     * Set when stopMusic interrupts playback, so onCompletion does not advance. MediaPlayer.stop
     * calls no OnCompletionListener, so it is cleared when a track starts, and in onCompletion.
     */
    private boolean _stoppedByUser;
    private ToggleButton _toggleButton;
    private OnCompletion _onCompletion;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle)
    {
	// init stuff
	initBoard();

	// set layout
	setLayout(R.layout.musicboard);

	// initialize all playbuttons
	_adapter = new MusicBoardAdapter(this, arrayToList(_filesArray), this);
	// Each row click either stops the current track or switches to another one.
	_listView.setAdapter(_adapter);
	_listView.setOnItemClickListener(new OnItemClick());

	// create mediaplayer
	_mediaPlayer = new MediaPlayer();
	_onCompletion = new OnCompletion();
	_mediaPlayer.setOnCompletionListener(_onCompletion);
	// Looping is off so that onCompletion fires at the end of every track, which drives auto-play.
	_mediaPlayer.setVolume(1, 1);
	_mediaPlayer.setLooping(false);
	// No row shows the stop icon at start.
	_musicPlaying = -1;

	// playmusic/autostart button
	_toggleButton = (ToggleButton) findViewById(R.id.playAllButton);
	_toggleButton.setOnClickListener(new ButtonClick());
	// Starts from the state the layout gives the button.
	_autoPlay = _toggleButton.isChecked();

	_stoppedByUser = false;

	super.onCreate(icicle);
    }

    @Override
    public void onStop()
    {
	// Leaving the screen stops the music and turns auto-play off, so nothing keeps playing in the
	// background.
	stopMusic();
	_toggleButton.setChecked(false);
	_autoPlay = false;

	super.onStop();
    }

    @Override
    public void onDestroy()
    {
	// The player is released only here. onStop only stops it, so returning to the screen can still
	// play.
	_mediaPlayer.release();
	super.onDestroy();
    }

    public int getMusicPlaying()
    {
	return _musicPlaying;
    }

    /**
     * position indexes _filesArray. reset returns the player to its idle state whatever it was
     * doing, so a new data source can be set.
     */
    public void playMusic(int position)
    {
	// stop & reset mediaplayer
	_mediaPlayer.reset();

	// get assetfiledescriptor
	try
	{
	    AssetFileDescriptor afd = _assetManager.openFd(BASE_PATH + "/" + _folder + "/" + _filesArray[position]);
	    // get and prepare mediaplayer
	    _mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	    afd.close();
	    // prepare is synchronous, so start can follow right after it.
	    _mediaPlayer.prepare();
	    _mediaPlayer.start();
	    _stoppedByUser = false;

	    // set musicPlaying
	    _musicPlaying = position;
	}
	catch (Exception e)
	{
	    // On failure nothing plays, so no row shows the stop icon.
	    _musicPlaying = -1;
	    e.printStackTrace();
	}
    }

    public void stopMusic()
    {
	// Cleared first so that any refresh afterwards shows no stop icon.
	_musicPlaying = -1;
	// Only a player that is actually playing is stopped and flagged.
	if (_mediaPlayer.isPlaying())
	{
	    _stoppedByUser = true;
	    _mediaPlayer.stop();
	}
    }

    // ************************************************************************************************
    // togglebutton click
    // ************************************************************************************************
    private class ButtonClick implements View.OnClickListener
    {
	@Override
	public void onClick(View v)
	{
	    ToggleButton tb = (ToggleButton) v;
	    // The new state takes effect when the current track ends.
	    _autoPlay = tb.isChecked();
	}
    }

    // ************************************************************************************************
    // oncompletionlistener
    // ************************************************************************************************
    private class OnCompletion implements MediaPlayer.OnCompletionListener
    {
	@Override
	public void onCompletion(MediaPlayer mp)
	{
	    // For example, with 3 tracks, row 2 ending makes the index 3, which wraps to 0 and plays
	    // the first track.
	    if (_autoPlay && !_stoppedByUser)
	    {
		_musicPlaying++;
		if (_musicPlaying >= _adapter.getCount())
		    _musicPlaying = 0;
		// If this fails, playMusic sets _musicPlaying to -1 and the chain of tracks ends.
		playMusic(_musicPlaying);
	    }
	    else
		_musicPlaying = -1;

	    _stoppedByUser = false;

	    // reset adapter with new musicplaying
	    _adapter.notifyDataSetChanged();
	}
    }

    // ************************************************************************************************
    // itemclick
    // ************************************************************************************************
    private class OnItemClick implements AdapterView.OnItemClickListener
    {
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id)
	{
	    // The index is saved before stopMusic resets it to -1. With row 1 playing, tapping row 1
	    // only stops it, while tapping row 2 stops row 1 and starts row 2.
	    int playing = _musicPlaying;

	    stopMusic();

	    if (playing != position)
		playMusic(position);

	    _adapter.notifyDataSetChanged();
	}
    }
}
