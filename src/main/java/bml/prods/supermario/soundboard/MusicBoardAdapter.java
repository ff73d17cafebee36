/*
 * Adapter for the music board rows: each row shows a track name and a stop icon if MusicBoard
 * reports it as playing, otherwise a play icon. The icon is worked out only when a row is drawn,
 * so it changes only after MusicBoard calls notifyDataSetChanged.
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

public class MusicBoardAdapter extends BaseAdapter
{
    private Context _context;
    private final ArrayList<String> _texts;
    /**
     * Queried for the playing index each time a row is drawn.
     */
    private MusicBoard _mBoard;

    public MusicBoardAdapter(Context context, ArrayList<String> texts, MusicBoard mb)
    {
	_context = context;
	_texts = texts;
	_mBoard = mb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	View v;
	// Rows are reused when possible; setView redraws both the label and the icon in either case.
	if (convertView == null)
	{
	    v = inflater.inflate(R.layout.gridview_items_musics, null);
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

	// set status image
	int m = _mBoard.getMusicPlaying();
	// -1 matches no row, so every row shows the play icon when nothing is playing.
	if (m == position)
	    imageView.setImageResource(R.drawable.stop);
	else
	    imageView.setImageResource(R.drawable.play);
    }

    // ************************************************************************************************
    // remaining adapter methods
    // ************************************************************************************************
    @Override
    public int getCount()
    {
	// One row per track name from Board.arrayToList, in _filesArray order.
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
