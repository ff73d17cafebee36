package bml.prods.supermario.soundboard;

public final class R
{
    public static final class attr
    {}

    public static final class drawable
    {
	public static final int background_gradient = 2130837504;
	public static final int button = 2130837505;
	public static final int def = 2130837506;
	public static final int icon = 2130837507;
	public static final int play = 2130837508;
	public static final int sound = 2130837509;
	public static final int stop = 2130837510;
	public static final int super_mario_bros = 2130837511;
	public static final int super_mario_bros_2 = 2130837512;
	public static final int super_mario_bros_2_music = 2130837513;
	public static final int super_mario_bros_music = 2130837514;
	public static final int super_mario_world_music = 2130837515;
    }

    public static final class id
    {
	public static final int grid_item_image = 2131099651;
	public static final int grid_item_label = 2131099652;
	public static final int imageView = 2131099656;
	public static final int myTitleBar = 2131099654;
	public static final int mylist = 2131099650;
	public static final int playAllButton = 2131099653;
	public static final int relativeLayout = 2131099648;
	public static final int textView1 = 2131099649;
	public static final int title = 2131099655;
    }

    public static final class layout
    {
	public static final int folders = 2130903040;
	public static final int gridview_items_folders = 2130903041;
	public static final int gridview_items_musics = 2130903042;
	public static final int gridview_items_sounds = 2130903043;
	public static final int musicboard = 2130903044;
	public static final int soundboard = 2130903045;
	public static final int titlebar = 2130903046;
    }

    public static final class string
    {
	public static final int app_name = 2130968576;
	public static final int app_name_short = 2130968577;
	public static final int help = 2130968578;
	public static final int helpFolders = 2130968579;
	public static final int playAllOff = 2130968581;
	public static final int playAllOn = 2130968580;
    }

    public static final class style
    {
	public static final int CustomTheme = 2131034112;
    }
}
