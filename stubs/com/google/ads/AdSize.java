// Stand-in for the ad SDK's AdSize: no registry serves that SDK. Holds a banner's size in dp.
package com.google.ads;

public class AdSize
{
    public static final AdSize BANNER = new AdSize(320, 50);

    final int _width;
    final int _height;

    private AdSize(int width, int height)
    {
	_width = width;
	_height = height;
    }
}
