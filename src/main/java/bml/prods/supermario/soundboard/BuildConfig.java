package bml.prods.supermario.soundboard;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
