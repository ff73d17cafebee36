/*
 * Tests setting a board sound as ringtone, notification or alarm through a long press. setAs calls
 * the list's long-click listener, checks the dialog's title and three entries, picks one, and
 * returns the directory the copy is expected in. The tests then check the copied bytes, the
 * MediaStore delete and insert for that path, the default that RingtoneManager now returns, and
 * the toast. Both boards are covered.
 */
package bml.prods.supermario.soundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest
{
    /** Long presses a row of the board, chooses an entry of the dialog and answers the copy's path. */
    private static String setAs(Activity board, int row, int choice)
    {
	ListView list = (ListView) board.findViewById(R.id.mylist);
	// Calls the listener directly with the row's view and position; its return value is ignored.
	list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
	ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	assertEquals("Set sound as:", dialog.getTitle());
	assertArrayEquals(new CharSequence[] { "Ringtone", "Notification", "Alarm" }, dialog.getItems());
	dialog.clickOnItem(choice);
	// The same ringtones directory is returned for every choice, since notification and alarm
	// copies are expected there too.
	return Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
    }

    /** Checks that the chosen default of this type is a row of the table that the app inserted into. */
    private static void assertDefault(Activity board, Uri table, int type)
    {
	Uri chosen = RingtoneManager.getActualDefaultRingtoneUri(board, type);
	// The inserted row id isn't known, so a trailing "/<digits>" is dropped: ".../media/42"
	// becomes ".../media", which is then compared with the table.
	assertEquals(table, Uri.parse(chosen.toString().replaceAll("/\\d+$", "")));
    }

    @Test
    public void aLongPressSetsTheSoundAsRingtone() throws Exception
    {
	SoundBoard board = FoldersTest.openBoard(FoldersTest.startFolders().get(), 0, SoundBoard.class).get();
	// Row 1 of the sound board is "low", and choice 0 is "Ringtone".
	String path = setAs(board, 1, 0) + "low.wav";

	try (InputStream asset = board.getAssets().open("snd/" + FoldersTest.SOUNDS + "/low.wav"))
	{
	    // The copy must hold exactly the asset's bytes.
	    assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(path).toPath()));
	}
	ShadowContentResolver resolver = shadowOf(board.getContentResolver());
	Uri table = MediaStore.Audio.Media.getContentUriForPath(path);
	// The first delete must target the same audio table and select by the copy's path.
	ShadowContentResolver.DeleteStatement delete = resolver.getDeleteStatements().get(0);
	assertEquals(table, delete.getUri());
	assertArrayEquals(new String[] { path }, delete.getSelectionArgs());
	ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
	assertEquals(table, insert.getUri());
	assertEquals(path, insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
	// The inserted row must be flagged as a ringtone for RingtoneManager to accept it.
	assertEquals(true, insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
	assertDefault(board, table, RingtoneManager.TYPE_RINGTONE);
	assertEquals("low.wav was set as ringtone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationAndAlarmAreSetFromEitherBoard()
    {
	Folders folders = FoldersTest.startFolders().get();
	MusicBoard music = FoldersTest.openBoard(folders, 1, MusicBoard.class).get();
	// Row 2 is track3 and choice 1 is "Notification"; the table is derived from the expected copy
	// path.
	Uri table = MediaStore.Audio.Media.getContentUriForPath(setAs(music, 2, 1) + "track3.wav");
	assertEquals("track3.wav was set as notification.", ShadowToast.getTextOfLatestToast());
	assertDefault(music, table, RingtoneManager.TYPE_NOTIFICATION);

	SoundBoard sounds = FoldersTest.openBoard(folders, 0, SoundBoard.class).get();
	// Row 0 is high.wav and choice 2 is "Alarm"; the copy lands in the same directory, so the
	// table from the music copy still applies.
	setAs(sounds, 0, 2);
	assertEquals("high.wav was set as alarm.", ShadowToast.getTextOfLatestToast());
	assertDefault(sounds, table, RingtoneManager.TYPE_ALARM);
    }
}
