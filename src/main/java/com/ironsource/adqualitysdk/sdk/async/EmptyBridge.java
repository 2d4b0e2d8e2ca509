/*
 * Declares a public final class with no members or behavior.
 */
package com.ironsource.adqualitysdk.sdk.async;

public final class EmptyBridge {
}
