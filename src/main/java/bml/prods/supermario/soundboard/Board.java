/*
 * Shared base for the sound and music board screens. initBoard reads the folder name from the
 * launching intent and lists the asset files under snd/<folder>. setLayout then builds the
 * custom-titled screen, attaches the long-press handler and moves the shared ad banner into the
 * layout. A long press on a row opens a dialog that copies that asset to external storage and
 * registers it as the default ringtone, notification or alarm sound. Subclasses must call
 * initBoard before setLayout, because the title reads _folder and the list uses _onItemLongClick.
 * Row positions index _filesArray directly, so the list must keep the array's order.
 */
package bml.prods.supermario.soundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class Board extends Activity
{
    // attributes
    protected AssetManager _assetManager;
    /**
     * Assigned in setLayout from R.id.mylist; it is null until then.
     */
    protected ListView _listView;
    protected String _folder;
    /**
     * Asset file names with extensions, relative to the folder. A row's position is its index
     * here.
     */
    protected String[] _filesArray;
    /**
     * One handler shared by the whole list; each press builds its own dialog.
     */
    protected OnItemLongClick _onItemLongClick;

    // constants
    protected static final String BASE_PATH = "snd";

    /**
     * init stuff
     */
    protected void initBoard()
    {
	// get assetmanager and foldername
	_assetManager = this.getAssets();
	// The launching intent must carry a "folder" extra, as Folders puts it.
	_folder = getIntent().getExtras().getString("folder");

	// get files array
	try
	{
	    // Names come back without the folder prefix, e.g. "a.mp3" for snd/<folder>/a.mp3, so later
	    // opens rebuild the full path.
	    _filesArray = _assetManager.list(BASE_PATH + "/" + _folder);
	}
	catch (IOException e)
	{
	    // On failure _filesArray stays null.
	    e.printStackTrace();
	}

	// Created here so that setLayout can attach it to the list.
	_onItemLongClick = new OnItemLongClick();
    }

    /**
     * Android requires requestWindowFeature before setContentView, and setFeatureInt after it, to
     * replace the title bar with R.layout.titlebar.
     */
    protected void setLayout(int layout)
    {
	// create custom titlebar
	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	getWindow().setFormat(PixelFormat.RGBA_8888);
	setContentView(layout);
	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	TextView titleText = (TextView) this.findViewById(R.id.title);
	// The title reads as the short app name, a dash, then the folder, e.g. "<short name> -
	// Sounds".
	titleText.setText(getResources().getString(R.string.app_name_short) + " - " + this._folder);
	_listView = (ListView) findViewById(R.id.mylist);
	_listView.setOnItemLongClickListener(_onItemLongClick);

	// This detaches the banner from whichever screen held it and places it at the bottom of this
	// layout, with the list above it. AdSettings.initAdStuff must have created the banner first.
	AdSettings.setAdOnView(this);
    }

    // strip the file extensions from the file names
    protected ArrayList<String> arrayToList(String[] strings)
    {
	// The list keeps the array's order, so display positions still match _filesArray. Each name is
	// cut at its first dot, so "a.b.mp3" becomes "a".
	ArrayList<String> ret = new ArrayList<String>();
	for (int i = 0; i < strings.length; i++)
	{
	    String t = strings[i];
	    int dot = t.indexOf(".");
	    ret.add(t.substring(0, dot));
	}
	return ret;
    }

    // ***********************************************************************************
    // ringtones
    // ***********************************************************************************
    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
	// Copies in 1024-byte chunks until read returns -1. Only the bytes read are written, so a
	// short last chunk is not padded.
	byte[] buffer = new byte[1024];
	int read;
	while ((read = in.read(buffer)) != -1)
	{
	    out.write(buffer, 0, read);
	}
    }

    /**
     * sound is a file name from _filesArray, extension included. type is one of the
     * RingtoneManager TYPE constants.
     */
    private void saveAsTone(String sound, int type)
    {
	// write stuff to file
	String out = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
	File file = new File(out);
	// mkdirs also creates any missing parent directories.
	if (!file.exists())
	    file.mkdirs();
	// A file with the same name is overwritten. Both streams are closed, even when the copy fails.
	try (InputStream in = this._assetManager.open(BASE_PATH + "/" + this._folder + "/" + sound);
		OutputStream fileout = new FileOutputStream(out + sound))
	{
	    copyFile(in, fileout);
	    fileout.flush();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    return;
	}

	// set as ringtone
	ContentValues values = new ContentValues();
	// DATA points the media entry at the copied file, not at the asset.
	values.put(MediaStore.MediaColumns.DATA, out + sound);
	values.put(MediaStore.MediaColumns.TITLE, sound);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio");
	values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	values.put(MediaStore.Audio.Media.IS_ALARM, true);
	values.put(MediaStore.Audio.Media.IS_MUSIC, false);

	// delete previous ringtone
	Uri uri = MediaStore.Audio.Media.getContentUriForPath(out + sound);
	// Any existing media row for the same path is removed first, so saving the same sound again
	// does not leave duplicate entries.
	getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { out + sound });

	// insert new ringtone
	Uri newUri = this.getContentResolver().insert(uri, values);
	// Stays empty if type is none of the three handled constants.
	String ringtone = "";
	try
	{
	    // If this throws, the method returns before the toast, and the copied file and media entry
	    // remain.
	    RingtoneManager.setActualDefaultRingtoneUri(this, type, newUri);
	    if (type == RingtoneManager.TYPE_RINGTONE)
		ringtone = "ringtone.";
	    else if (type == RingtoneManager.TYPE_NOTIFICATION)
		ringtone = "notification.";
	    else if (type == RingtoneManager.TYPE_ALARM)
		ringtone = "alarm.";
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    return;
	}

	// notify user with toast
	Context context = getApplicationContext();
	// For example, "a.mp3 was set as ringtone."
	String text = sound + " was set as " + ringtone;
	Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
	toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0);
	toast.show();
    }

    // ***********************************************************************************
    // onitemlongclickhandler
    // ***********************************************************************************
    protected class OnItemLongClick implements AdapterView.OnItemLongClickListener
    {
	@Override
	public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id)
	{
	    // show menu asking for ringtone, notification, alarmtone
	    AlertDialog.Builder builder = new AlertDialog.Builder(Board.this);
	    builder.setTitle("Set sound as:");

	    // The order of these labels is the which index 0, 1, 2 that OnPopupItemClick maps to a
	    // tone type.
	    CharSequence options[] = new CharSequence[] { "Ringtone", "Notification", "Alarm" };
	    builder.setItems(options, new OnPopupItemClick(position));
	    AlertDialog alert = builder.create();
	    alert.show();

	    // Returning true consumes the long press, so it is not also handled as a normal item
	    // click.
	    return true;
	}
    }

    // ***********************************************************************************
    // onpopupitemclickhandler
    // ***********************************************************************************
    private class OnPopupItemClick implements DialogInterface.OnClickListener
    {
	/**
	 * Row index captured when the dialog was built, used to pick the file from _filesArray.
	 */
	private int _position;

	public OnPopupItemClick(int position)
	{
	    // set position for usage in onclick
	    _position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	    // which is the index of the chosen option in the dialog's label array.
	    if (which == 0)
		saveAsTone(_filesArray[_position], RingtoneManager.TYPE_RINGTONE);
	    else if (which == 1)
		saveAsTone(_filesArray[_position], RingtoneManager.TYPE_NOTIFICATION);
	    else if (which == 2)
		saveAsTone(_filesArray[_position], RingtoneManager.TYPE_ALARM);
	}
    }
}
