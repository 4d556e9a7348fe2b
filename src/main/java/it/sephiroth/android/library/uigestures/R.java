package it.sephiroth.android.library.uigestures;

public final class R {
	private R() {}
	public static final class dimen {
		public static final int gestures_config_minScalingSpan = 0x7f070089;
		public static final int gestures_screen_edge_limit = 0x7f07008a;
		private dimen() {}
	}
}
