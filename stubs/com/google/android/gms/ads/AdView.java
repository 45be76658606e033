// Stand-in for AdMob's banner view: a plain solid bar of banner height in place of the network's art.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private static final String TAG = "AdView";
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId) { Log.i(TAG, "setAdUnitId(" + adUnitId + ")"); }

	public void setAdSize(AdSize adSize)
	{
		Log.i(TAG, "setAdSize(" + adSize.heightDp + "dp)");
		this.adSize = adSize;
		requestLayout();
	}

	/**
	 * Only logs, whereas AdMob's AdView requests an ad over the network and displays it.
	 */
	public void loadAd(AdRequest request) { Log.i(TAG, "loadAd()"); }

	public void destroy() { Log.i(TAG, "destroy()"); }

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
