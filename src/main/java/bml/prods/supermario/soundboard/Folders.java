/*
 * Start screen that lists the subfolders of the snd asset directory. Tapping a row opens a
 * SoundBoard, or a MusicBoard if the name contains "music" in any case, and passes the name as the
 * "folder" extra that Board.initBoard reads. The screen also runs the ad lifecycle: it creates the
 * shared banner in onCreate, takes the banner back on each resume, and destroys it in onDestroy.
 */
package bml.prods.supermario.soundboard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Folders extends Activity
{
    // attributes
    private FolderAdapter _adapter;
    private AssetManager _assetManager;
    /**
     * Package-private and filled in onCreate. The adapter holds this same list, and the click
     * handler reads names from it by position.
     */
    ArrayList<String> _folders = new ArrayList<String>();

    // constants
    private static final String BASE_PATH = "snd";

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle)
    {
	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	getWindow().setFormat(PixelFormat.RGBA_8888);
	setContentView(R.layout.folders);
	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

	this._assetManager = getAssets();
	String[] files = null;
	try
	{
	    // Returns the direct children of snd, files and directories alike.
	    files = this._assetManager.list(BASE_PATH);
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}

	// only add entries that cannot be opened as a file, i.e. the folders
	for (String file : files)
	{
	    try
	    {
		// openFd succeeds on a file asset and throws on a directory, so only the entries that
		// throw are kept as folders.
		_assetManager.openFd(BASE_PATH + "/" + file).close();
	    }
	    catch (IOException ex)
	    {
		_folders.add(file);
	    }
	}

	this._adapter = new FolderAdapter(this, _folders);

	ListView lv = (ListView) this.findViewById(R.id.mylist);
	lv.setAdapter(_adapter);
	lv.setOnItemClickListener(new OnItemClick());

	// This creates the banner that setAdOnView reattaches here on resume and in each board's
	// setLayout.
	AdSettings.initAdStuff(this);
	super.onCreate(icicle);
    }

    @Override
    public void onResume()
    {
	// A board's setLayout moves the banner into its own layout. This moves it back when the user
	// returns to this screen.
	AdSettings.setAdOnView(this);
	super.onResume();
    }

    @Override
    public void onDestroy()
    {
	AdSettings.destroyAdStuff();
	super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
	AdSettings.backPressed(this);
	// finish runs after any interstitial request, so back always leaves this screen.
	finish();
    }

    // ************************************************************************************************
    // itemclick
    // ************************************************************************************************
    private class OnItemClick implements AdapterView.OnItemClickListener
    {
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id)
	{
	    Class c = SoundBoard.class;
	    // For example, "Super Mario Bros Music" opens a MusicBoard, and "Super Mario Bros" opens a
	    // SoundBoard.
	    if (_folders.get(position).toLowerCase().contains("music"))
		c = MusicBoard.class;

	    Intent i = new Intent(Folders.this, c);
	    i.putExtra("folder", _folders.get(position));
	    startActivity(i);

	    // Passing 0 for both animations switches screens without a transition.
	    overridePendingTransition(0, 0);
	}
    }
}
