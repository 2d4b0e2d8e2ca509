/*
 * Exposes the generated favoriteButton view id as a constant in this package.
 */
package app.res;

import com.allero.sdahymnal.R;

public final class ResourceId {
	public static final int idFavoriteButton = R.id.favoriteButton;
	
}
