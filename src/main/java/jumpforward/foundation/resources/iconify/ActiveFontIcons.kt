package jumpforward.foundation.resources.iconify

/**
 * Generation A's name for the app's icon set, the icons of assets/active/active-icon.ttf: one set,
 * [app.dialog.IconGlyph], registered once with Iconify (Iconify keeps one set per font file).
 * Java callers name IconGlyph itself.
 */
typealias ActiveFontIcons = app.dialog.IconGlyph
