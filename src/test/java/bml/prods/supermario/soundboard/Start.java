package bml.prods.supermario.soundboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher would and prints what its first screen shows. Run it with
 * mvn -q test -Dtest=Start; a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start()
    {
	Folders folders = Robolectric.buildActivity(Folders.class).setup().get();
	shadowOf(Looper.getMainLooper()).idle();
	System.out.println(((TextView) folders.findViewById(R.id.title)).getText());
	ListView list = (ListView) folders.findViewById(R.id.mylist);
	for (int i = 0; i < list.getChildCount(); i++)
	{
	    TextView label = (TextView) list.getChildAt(i).findViewById(R.id.grid_item_label);
	    ImageView image = (ImageView) list.getChildAt(i).findViewById(R.id.grid_item_image);
	    int picture = shadowOf(image.getDrawable()).getCreatedFromResId();
	    System.out.println(label.getText() + "  [" + folders.getResources().getResourceEntryName(picture) + "]");
	}
    }
}
