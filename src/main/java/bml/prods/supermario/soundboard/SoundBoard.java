package bml.prods.supermario.soundboard;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

/**
 * Plays short sounds through SoundPool, with one preloaded sound per file.
 */
public class SoundBoard extends Board
{
    // attributes
    private SoundBoardAdapter _adapter;
    private SoundPool _soundPool;
    /**
     * Index i holds the SoundPool id for _filesArray[i], in the same order as the list rows.
     */
    private int[] _soundIds;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle)
    {
	// init stuff
	initBoard();

	// set layout
	setLayout(R.layout.soundboard);

	// init soundid array. set same length as files array in board
	_soundIds = new int[_filesArray.length];

	// initialize all buttons
	_adapter = new SoundBoardAdapter(this, arrayToList(_filesArray));
	_listView.setAdapter(_adapter);
	_listView.setOnItemClickListener(new OnItemClick());

	// initialize soundpool
	initSounds();

	super.onCreate(icicle);
    }

    @Override
    public void onDestroy()
    {
	_soundPool.release();
	super.onDestroy();
    }

    private void initSounds()
    {
	// At most one stream plays at a time. Starting a new sound stops the one already playing.
	_soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	// The adapter count equals _filesArray.length, because the list was built from that array.
	for (int i = 0; i < _adapter.getCount(); i++)
	{
	    // get assetfiledescriptor
	    AssetFileDescriptor afd = null;
	    try
	    {
		afd = _assetManager.openFd(BASE_PATH + "/" + _folder + "/" + _filesArray[i]);
	    }
	    catch (IOException e)
	    {
		e.printStackTrace();
	    }

	    // get soundpool sound
	    int sound = _soundPool.load(afd, 1);
	    // map soundid with list index
	    _soundIds[i] = sound;
	    // SoundPool keeps its own copy of the descriptor, so this one is closed.
	    try
	    {
		afd.close();
	    }
	    catch (IOException e)
	    {
		e.printStackTrace();
	    }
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
	    // Both volumes are 1, priority is 0, loop is 0 so the sound plays once, and rate is 1 for
	    // normal speed. Loading is asynchronous, so a tap before loading finishes may play
	    // nothing.
	    _soundPool.play(_soundIds[position], 1, 1, 0, 0, 1);
	}
    }
}
