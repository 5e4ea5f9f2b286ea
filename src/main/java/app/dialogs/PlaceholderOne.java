/*
 * Final class with no fields or methods.
 */
package app.dialogs;

public final class PlaceholderOne {}
