/*
 * Re-exports the layout inflated for one promotion ad row.
 */
package app.res;

import com.allero.sdahymnal.R;

public final class Layouts {
	public static final int promoAdItem = R.layout.promo_ad_item;
}
