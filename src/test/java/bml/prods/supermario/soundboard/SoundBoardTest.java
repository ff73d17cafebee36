/*
 * Tests that tapping a sound-board row plays that row's sound through the board's SoundPool.
 * Robolectric's ShadowSoundPool has no load from an AssetFileDescriptor, so ShadowAssetSoundPool,
 * installed through @Config, forwards such loads to its load by path, using a key built from the
 * asset's start offset and length. The test builds the same keys from openFd to ask wasPathPlayed
 * which assets were played.
 */
package bml.prods.supermario.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundBoardTest.ShadowAssetSoundPool.class)
public class SoundBoardTest
{
    /** Robolectric has no load from an asset: this one loads it under a key of its place in the apk. */
    @Implements(SoundPool.class)
    public static class ShadowAssetSoundPool extends ShadowSoundPool
    {
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority)
	{
	    // Delegates to ShadowSoundPool's load(String, int), which records the key as the sound's
	    // path.
	    return load(key(afd), priority);
	}
    }

    static String key(AssetFileDescriptor afd)
    {
	// Joins start offset and length as "offset:length", the same key whether built here or inside
	// the shadow.
	return afd.getStartOffset() + ":" + afd.getLength();
    }

    @Test
    public void aTapPlaysThatRowsSound() throws Exception
    {
	SoundBoard board = FoldersTest.openBoard(FoldersTest.startFolders().get(), 0, SoundBoard.class).get();
	assertEquals(Arrays.asList("high", "low"), FoldersTest.labels(board));
	// Both sound rows show the "sound" picture.
	assertEquals(Arrays.asList("sound", "sound"), FoldersTest.pictures(board));

	ListView list = (ListView) board.findViewById(R.id.mylist);
	// Row 1 is "low".
	list.performItemClick(list.getChildAt(1), 1, 0);

	// Shadow.extract returns the shadow of the board's private pool, which holds the record of
	// played paths.
	ShadowSoundPool pool = Shadow.extract(ReflectionHelpers.getField(board, "_soundPool"));
	String folder = "snd/" + FoldersTest.SOUNDS + "/";
	assertTrue(pool.wasPathPlayed(key(board.getAssets().openFd(folder + "low.wav"))));
	// The untapped "high" sound must not have played.
	assertFalse(pool.wasPathPlayed(key(board.getAssets().openFd(folder + "high.wav"))));
    }
}
