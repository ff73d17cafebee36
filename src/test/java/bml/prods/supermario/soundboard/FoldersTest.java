/*
 * Tests the folder list screen and the boards it opens, and holds helpers that the other test
 * classes reuse. startFolders builds Folders and runs its pending main-looper work. openBoard taps
 * a row, checks which board class the recorded intent targets, then builds that board from the
 * same intent. labels, pictures and title read what the screen shows. The banner test walks the
 * app through pause and resume across screens and expects the one static AdSettings._adView to be
 * attached to whichever screen is in front, and detached once Folders is destroyed.
 */
package bml.prods.supermario.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest
{
    static final String SOUNDS = "Super Mario Bros";
    static final String MUSIC = "Super Mario Bros Music";

    static ActivityController<Folders> startFolders()
    {
	ActivityController<Folders> folders = Robolectric.buildActivity(Folders.class).setup();
	// Idling runs tasks posted during setup so the list rows exist before any helper reads them.
	shadowOf(Looper.getMainLooper()).idle();
	return folders;
    }

    /** Taps a row of the folder list and builds the board with the intent that Folders sent. */
    static <T extends Board> ActivityController<T> openBoard(Folders folders, int row, Class<T> board)
    {
	ListView list = (ListView) folders.findViewById(R.id.mylist);
	list.performItemClick(list.getChildAt(row), row, 0);
	// Robolectric records the intent instead of launching it; if nothing was started this is null
	// and the next line throws.
	Intent intent = shadowOf(folders).getNextStartedActivity();
	assertEquals(board.getName(), intent.getComponent().getClassName());
	// Building the board from the recorded intent hands it the "folder" extra as a real launch
	// would.
	ActivityController<T> controller = Robolectric.buildActivity(board, intent).setup();
	shadowOf(Looper.getMainLooper()).idle();
	return controller;
    }

    static List<String> labels(Activity activity)
    {
	ListView list = (ListView) activity.findViewById(R.id.mylist);
	List<String> labels = new ArrayList<String>();
	// getChildCount counts only rows the ListView has created as child views, so these helpers see
	// created rows only.
	for (int i = 0; i < list.getChildCount(); i++)
	    labels.add(((TextView) list.getChildAt(i).findViewById(R.id.grid_item_label)).getText().toString());
	return labels;
    }

    static List<String> pictures(Activity activity)
    {
	ListView list = (ListView) activity.findViewById(R.id.mylist);
	List<String> pictures = new ArrayList<String>();
	for (int i = 0; i < list.getChildCount(); i++)
	    pictures.add(picture(list.getChildAt(i)));
	return pictures;
    }

    static String picture(View row)
    {
	ImageView image = (ImageView) row.findViewById(R.id.grid_item_image);
	// The entry name is the resource's file name without extension, so a fallback picture reads as
	// "def".
	return image.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    static String title(Activity activity)
    {
	return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsTheSoundFoldersWithTheirPictures()
    {
	Folders folders = startFolders().get();

	assertEquals(folders.getString(R.string.app_name), title(folders));
	assertEquals(Arrays.asList(SOUNDS, MUSIC), labels(folders));
	assertEquals(Arrays.asList("super_mario_bros", "super_mario_bros_music"), pictures(folders));

	// A folder name with no matching picture must fall back to the "def" drawable.
	FolderAdapter adapter = new FolderAdapter(folders, new ArrayList<String>(Arrays.asList("Other Folder")));
	// A null convertView makes the adapter inflate a new row.
	assertEquals("def", picture(adapter.getView(0, null, null)));
    }

    @Test
    public void aTapOpensTheFolderOnItsBoard()
    {
	Folders folders = startFolders().get();

	SoundBoard sounds = openBoard(folders, 0, SoundBoard.class).get();
	assertEquals(SOUNDS, sounds.getIntent().getStringExtra("folder"));
	// The board title is the short app name, " - ", then the folder name.
	assertEquals(folders.getString(R.string.app_name_short) + " - " + SOUNDS, title(sounds));

	MusicBoard music = openBoard(folders, 1, MusicBoard.class).get();
	assertEquals(MUSIC, music.getIntent().getStringExtra("folder"));
	assertEquals(folders.getString(R.string.app_name_short) + " - " + MUSIC, title(music));
    }

    private static void assertBannerUnderList(Activity activity)
    {
	View banner = AdSettings._adView;
	View list = activity.findViewById(R.id.mylist);
	View layout = activity.findViewById(R.id.relativeLayout);
	// The banner must sit in the screen's relative layout, flush with its bottom, with the list
	// ending where the banner starts.
	assertSame(layout, banner.getParent());
	assertTrue(banner.getHeight() > 0);
	assertEquals(layout.getHeight(), banner.getBottom());
	assertEquals(banner.getTop(), list.getBottom());
    }

    @Test
    public void theBannerMovesToTheShownScreenAndGoesWithTheApp()
    {
	ActivityController<Folders> folders = startFolders();
	assertBannerUnderList(folders.get());

	// Folders is paused before the board opens, in the order Android uses when one activity starts
	// another.
	folders.pause();
	ActivityController<MusicBoard> board = openBoard(folders.get(), 1, MusicBoard.class);
	assertBannerUnderList(board.get());

	board.pause();
	// Resuming Folders should take the banner back from the paused board; idling lets any posted
	// move finish.
	folders.resume();
	shadowOf(Looper.getMainLooper()).idle();
	assertBannerUnderList(folders.get());

	folders.get().onBackPressed();
	assertTrue(folders.get().isFinishing());
	// Destroying the finishing Folders must leave the banner with no parent.
	folders.pause().stop().destroy();
	assertNull(AdSettings._adView.getParent());
    }
}
