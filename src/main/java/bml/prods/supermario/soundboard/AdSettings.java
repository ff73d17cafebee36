package bml.prods.supermario.soundboard;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Holds one banner view for the whole app. Every activity that shows ads reattaches the same view
 * to itself.
 */
public class AdSettings
{
    // attributes
    public final static AdType AD_TYPE = AdType.ADMOB_APPBRAIN_HOUSE;
    /**
     * This is created in initAdStuff and shared by Folders and the boards, so it can have at most
     * one parent at a time.
     */
    public static AdView _adView;

    // ad types
    private enum AdType
    { ADMOB_APPBRAIN_HOUSE, ADMOB_ONLY };

    // ad network hashcodes
    public static String getAdHashCode()
    {
	if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE))
	    return "YOUR_ADMOB_PUBLISHER_ID";
	else if (AD_TYPE.equals(AdType.ADMOB_ONLY))
	    return "";
	else
	    return "";
    }

    // initialize adstuff
    public static void initAdStuff(Activity act)
    {
	// create admob adview
	_adView = new AdView(act, AdSize.BANNER, getAdHashCode());
	// setAdOnView places the list ABOVE this id. The id must be set before that rule is added.
	_adView.setId(1234);
	_adView.loadAd(new AdRequest());

	// set admob layoutparams
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	// The banner is pinned to the bottom, and the list is then laid out above it.
	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	_adView.setLayoutParams(params);

	if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE))
	    AppBrain.init(act);
	else if (AD_TYPE.equals(AdType.ADMOB_ONLY))
	{
	    ;
	}
    }

    // reset adview stuff, so an adview can be added
    public static void setAdOnView(Activity act)
    {
	// remove view from previous parent if neccessary
	RelativeLayout parent = (RelativeLayout) _adView.getParent();
	// Android throws if a view that still has a parent is added to another parent, so it is
	// detached first.
	if (parent != null)
	    parent.removeView(_adView);

	RelativeLayout rl = (RelativeLayout) act.findViewById(R.id.relativeLayout);
	rl.addView(_adView);

	// adjust folderlistview
	ListView lv = (ListView) act.findViewById(R.id.mylist); // this id stays the
								// same in all
								// views
	RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) lv.getLayoutParams();
	// Without this rule the list would fill the layout and run under the banner.
	listParams.addRule(RelativeLayout.ABOVE, _adView.getId());
	lv.setLayoutParams(listParams);
    }

    // ondestroy removals
    public static void destroyAdStuff()
    {
	// destroy admobview
	if (_adView != null)
	    _adView.destroy();

	if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE))
	{
	    ;
	}
	else if (AD_TYPE.equals(AdType.ADMOB_ONLY))
	{
	    ;
	}
    }

    // back press handling, may show an interstitial
    public static void backPressed(Activity act)
    {
	// AppBrain.init ran in initAdStuff only for this type, and the ADMOB_ONLY branch does nothing.
	if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE))
	{
	    AppBrain.getAds().maybeShowInterstitial(act);
	}
	else if (AD_TYPE.equals(AdType.ADMOB_ONLY))
	{
	    ;
	}
    }
}
