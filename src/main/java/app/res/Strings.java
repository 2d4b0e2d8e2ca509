/*
 * Re-exports the positive and negative dialog button label strings.
 */
package app.res;

import com.allero.sdahymnal.R;

public final class Strings {
	public static final int positiveLabel = R.string.positiveLabel;
	public static final int negativeLabel = R.string.negativeLabel;
}
