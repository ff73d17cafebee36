/*
 * List adapter for the folder screen. Each row shows a folder name and an image looked up by that
 * name, or the default drawable if no image is found. Rows handed back as convertView are reused,
 * and setView rewrites both the label and the image every time, so a recycled row never keeps
 * another folder's content.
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

public class FolderAdapter extends BaseAdapter
{
    private Context _context;
    /**
     * Folder names, shared with Folders._folders; row positions index this list.
     */
    private final ArrayList<String> _texts;

    public FolderAdapter(Context context, ArrayList<String> texts)
    {
	_context = context;
	_texts = texts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	View v;
	if (convertView == null)
	{
	    // Inflated without a parent; the ListView adds the row itself.
	    v = inflater.inflate(R.layout.gridview_items_folders, null);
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

	// set a picture the same as the folder is called. in case there is no
	// picture, take the standard one specified
	String resName = _texts.get(position).toLowerCase().replaceAll(" ", "_");
	int id = _context.getResources().getIdentifier(resName, "drawable", _context.getPackageName());
	if (id != 0)
	    imageView.setImageResource(id);
	else
	    imageView.setImageResource(R.drawable.def);
    }

    // ************************************************************************************************
    // remaining adapter methods
    // ************************************************************************************************
    @Override
    public int getCount()
    {
	// One row per folder name.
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
