// Stand-in for the ad SDK's banner view: no registry serves that SDK. It reaches no network and
// shows an empty banner that takes the room of its AdSize, so the layout around it is as with ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View
{
    private final AdSize _adSize;

    public AdView(Activity activity, AdSize adSize, String adUnitId)
    {
	super(activity);
	_adSize = adSize;
    }

    public void loadAd(AdRequest request)
    {
    }

    // A destroyed banner leaves the screen that shows it.
    public void destroy()
    {
	ViewGroup parent = (ViewGroup) getParent();
	if (parent != null)
	    parent.removeView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
	float density = getResources().getDisplayMetrics().density;
	setMeasuredDimension(resolveSize((int) (_adSize._width * density), widthMeasureSpec),
		resolveSize((int) (_adSize._height * density), heightMeasureSpec));
    }
}
