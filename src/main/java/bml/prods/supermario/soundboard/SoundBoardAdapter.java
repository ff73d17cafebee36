/*
 * Adapter for the sound board rows: each row shows a sound name, with extension removed, and the
 * same sound icon. The names come from _filesArray in order, so a row's position also indexes
 * SoundBoard's matching sound ID array.
 */
package bml.prods.supermario.soundboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SoundBoardAdapter extends BaseAdapter
{
    private Context _context;
    /**
     * Display names in _filesArray order; the list is kept by reference.
     */
    private final ArrayList<String> _texts;

    public SoundBoardAdapter(Context context, ArrayList<String> texts)
    {
	_context = context;
	_texts = texts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	View v;
	// A new row is inflated only when there is none to reuse; setView fills it in either case.
	if (convertView == null)
	{
	    v = inflater.inflate(R.layout.gridview_items_sounds, null);
	    setView(v, position);
	}
	else
	{
	    v = convertView;
	    setView(v, position);
	}

	return v;
    }

    private void setView(View v, int position)
    {
	TextView textView = (TextView) v.findViewById(R.id.grid_item_label);
	textView.setText(_texts.get(position));

	ImageView imageView = (ImageView) v.findViewById(R.id.grid_item_image);
	// Every row uses the same icon, so the image needs no per-row lookup.
	imageView.setImageResource(R.drawable.sound);
    }

    // ************************************************************************************************
    // remaining adapter methods
    // ************************************************************************************************
    @Override
    public int getCount()
    {
	// This count also sets how many sounds SoundBoard loads.
	return _texts.size();
    }

    @Override
    public Object getItem(int position)
    {
	return null;
    }

    @Override
    public long getItemId(int position)
    {
	return 0;
    }
}
