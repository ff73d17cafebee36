/*
 * Tests the music board: tapping rows plays, stops or switches tracks, auto play moves on and
 * wraps, and leaving the screen stops playback. Before each test, every media source is given a
 * length of 1000 ms, and file descriptors are told apart by offset, so that assertPlaying can tell
 * which track asset the player holds. tap clicks a row and idles. trackEnds advances the clock
 * past one track so its completion fires.
 */
package bml.prods.supermario.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicBoardTest
{
    private ActivityController<MusicBoard> _controller;
    private MusicBoard _board;
    private ListView _list;

    @Before
    public void openMusicBoard()
    {
	// Every track lasts one second, and a track is told by its place in the apk.
	ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
	// Assets opened with openFd share one apk file descriptor, so only the start offset tells two
	// tracks apart.
	DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
	// Row 1 of the folder list is the music folder.
	_controller = FoldersTest.openBoard(FoldersTest.startFolders().get(), 1, MusicBoard.class);
	_board = _controller.get();
	_list = (ListView) _board.findViewById(R.id.mylist);
    }

    private void tap(int row)
    {
	_list.performItemClick(_list.getChildAt(row), row, 0);
	shadowOf(Looper.getMainLooper()).idle();
    }

    private void trackEnds()
    {
	// 1100 ms passes the 1000 ms length given to every track, so the completion callback runs.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Checks that the player plays the track of this row, or nothing for -1, and that only its row shows stop. */
    private void assertPlaying(int row) throws Exception
    {
	// Reads the board's private player by reflection; renaming that field makes this throw.
	MediaPlayer player = ReflectionHelpers.getField(_board, "_mediaPlayer");
	assertEquals(row, _board.getMusicPlaying());
	assertEquals(row >= 0, player.isPlaying());
	// All three rows show "play" except the playing one; for row 1 that is [play, stop, play], and
	// for -1 every row stays "play".
	List<String> icons = new ArrayList<String>(Collections.nCopies(3, "play"));
	if (row >= 0)
	{
	    icons.set(row, "stop");
	    // Row numbers are zero-based and track files one-based: row 0 is track1.wav.
	    AssetFileDescriptor afd = _board.getAssets().openFd("snd/" + FoldersTest.MUSIC + "/track" + (row + 1) + ".wav");
	    assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
		    shadowOf(player).getDataSource());
	}
	assertEquals(icons, FoldersTest.pictures(_board));
    }

    @Test
    public void aTapPlaysStopsOrSwitchesTracks() throws Exception
    {
	assertEquals(Arrays.asList("track1", "track2", "track3"), FoldersTest.labels(_board));
	assertPlaying(-1);
	tap(0);
	assertPlaying(0);
	// Tapping the row that is already playing stops it.
	tap(0);
	assertPlaying(-1);
	tap(1);
	assertPlaying(1);
	// Tapping another row while a track plays switches straight to it.
	tap(2);
	assertPlaying(2);
    }

    @Test
    public void autoPlayGoesOnToTheNextTrackAndWraps() throws Exception
    {
	((ToggleButton) _board.findViewById(R.id.playAllButton)).performClick();
	tap(0);
	// With auto play on, row 1 ends and row 2 follows; when row 2, the last row, ends, playback
	// wraps to row 0.
	tap(1);
	trackEnds();
	assertPlaying(2);
	trackEnds();
	assertPlaying(0);
    }

    @Test
    public void withoutAutoPlayPlayEndsAndLeavingStopsIt() throws Exception
    {
	tap(1);
	trackEnds();
	assertPlaying(-1);

	ToggleButton toggle = (ToggleButton) _board.findViewById(R.id.playAllButton);
	toggle.performClick();
	tap(2);
	// Pausing and stopping the board must stop the player, reset the playing row to -1 and uncheck
	// auto play.
	_controller.pause().stop();
	assertEquals(-1, _board.getMusicPlaying());
	assertFalse(((MediaPlayer) ReflectionHelpers.getField(_board, "_mediaPlayer")).isPlaying());
	assertFalse(toggle.isChecked());
    }
}
