/*
 * Re-exports the promotion ad row's message, title and icon view ids.
 */
package app.res;

import com.allero.sdahymnal.R;

public final class Ids {
	public static final int adMessage = R.id.adMessage;
	public static final int adTitle = R.id.adTitle;
	public static final int adIcon = R.id.adIcon;
}
