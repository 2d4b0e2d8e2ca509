/*
 * Holds three fixed integer identifiers as public compile-time constants.
 */
package app.res;

public final class ResourceIds {
	public final static int idPrimary = 2130968628;
	public final static int idSecondary = 2130969159;
	public final static int idTertiary = 2130969390;
	
}
