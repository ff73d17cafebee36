// Stand-in for the ad SDK's AdRequest: no registry serves that SDK. It asks for nothing.
package com.google.ads;

public class AdRequest
{
}
