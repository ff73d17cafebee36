package bml.prods.supermario.soundboard;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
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
	Folders folders = FoldersTest.startFolders().get();
	System.out.println(FoldersTest.title(folders));
	List<String> labels = FoldersTest.labels(folders);
	List<String> pictures = FoldersTest.pictures(folders);
	for (int i = 0; i < labels.size(); i++)
	    System.out.println(labels.get(i) + "  [" + pictures.get(i) + "]");
    }
}
