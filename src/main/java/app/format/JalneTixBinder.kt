/*
 * Builds and fills the view tree of a ranked card from JalneTixData, with column width, height,
 * count and row margins taken from JalneTixViewParams. bindCard first builds the layout. The
 * header holds either a headshot beside two title rows or plain text rows. Unless the view type is
 * Compact, the main section holds the rows with index two and up. bindCard then calls bindItem,
 * which can also be called alone to refill an already built tree: it sets the rank, applies theme
 * colors, writes field values and rebuilds the tags. Values are found by child position, so the
 * binders rely on the builders having added views in the same order and nesting.
 */
package app.format

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import jumpforward.foundation.resources.utils.IconUtils
import jumpforward.foundation.resources.utils.headshot.AsyncHeadShotLoader
import app.format.JalneTixAdapter.JalneTixViewHolder
import com.google.gson.Gson
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.JalneTixData
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.CardRowData
import jumpforward.feature.ixlevex.domain.models.DataType
import jumpforward.feature.ixlevex.domain.models.DisplayMode
import jumpforward.feature.ixlevex.domain.models.Field
import jumpforward.feature.ixlevex.domain.models.SizeType
import jumpforward.feature.ixlevex.domain.models.ThemeType
import jumpforward.feature.ixlevex.domain.models.ViewType
import app.dialog.IconGlyph

/**
 * themeTypeId and viewTypeId are compared with the value of ThemeType and ViewType entries. A
 * theme id matching no entry gets the same all-white colors as the default theme.
 */
class JalneTixBinder(
    private val cardViewParams: JalneTixViewParams,
    private val themeTypeId: Int,
    private val viewTypeId: Int
) {
    /**
     * The athlete name field is recognized only by an exact label match. The school name label is
     * matched as a substring, so any label containing it gets a two-line standard label.
     */
    private val athleteNameLabel = "Athlete Name"
    private val schoolNameLabel = "School Name"
    /**
     * Binds one title row of the headshot header. Fields are filtered by the same tests placeField
     * uses to decide whether a field gets a view: not a headshot, column in range, and not an
     * expand-sized expand field. The surviving fields are then matched to the surviving children
     * by position. A field with no child at its position is skipped.
     */
    private fun bindFields(
        rowLayout: View,
        row: CardRowData,
        labelColor: Int?
    ) {
        // The headshot is loaded into its own image view by loadHeadshot, so it is never bound as
        // a text field.
        // Each placed field owns one non-spacer child of the section, in field order.
        val container = rowLayout as ViewGroup
        // Children whose runtime class is exactly View are the spacers made by addSpacer and are
        // dropped. A subclass such as LinearLayout passes.
        val fieldViews = (0 until container.childCount).map { container.getChildAt(it) }
            .filter { it.javaClass != View::class.java }
        row.fields?.filter {
            it.DataTypeId != DataType.HeadShot.value && it.ColIndex >= 0 &&
                it.ColIndex < cardViewParams.columnCount &&
                (!it.IsExpandField || it.SizeTypeId != SizeType.Expand.value)
        }?.forEachIndexed { index, field ->
            fieldViews.getOrNull(index)?.let { bindField(it, field, labelColor) }
        }
    }

    /**
     * header is the row built by buildHeadshotHeader. The title view is at index 1 when the
     * headshot is on the left and at index 0 otherwise, matching the order it was added there.
     * Rows with any other rowIndex are ignored.
     */
    private fun bindTwoRowSections(
        jalneTixData: JalneTixData,
        header: ViewGroup
    ) {
        val section = if (jalneTixData.leftHeadShot) {
            header.getChildAt(1) as LinearLayout
        } else {
            header.getChildAt(0) as LinearLayout
        }

        // Null unless the theme is ProfileArea or WholeCard, in which case the text keeps its
        // layout color.
        val labelColor = resolveLabelColor(jalneTixData)

        jalneTixData.cardRows?.forEach { row ->
            if (row.rowIndex == 0) {
                bindFields(section.getChildAt(0), row, labelColor)
            }
            if (row.rowIndex == 1) {
                bindFields(section.getChildAt(1), row, labelColor)
            }
        }
    }

    /**
     * Sets the width from the size type and marks the taken columns in usedColumns, so placeField
     * adds no spacer for them. With a column width of 100, a Small field is 100 wide and takes its
     * column. A Large field at column 0 of three is 200 wide and marks columns 0 and 1. At the
     * last column, a Large field is still 200 wide but marks only its own column. Other size types
     * keep the inflated width and mark nothing.
     */
    private fun applyFieldWidth(
        field: Field,
        fieldView: View,
        usedColumns: BooleanArray,
        column: Int
    ) {
        if (field.SizeTypeId == SizeType.Small.value) {
            fieldView.layoutParams.width = cardViewParams.columnWidth
            usedColumns[column] = true
        } else if (field.SizeTypeId == SizeType.Large.value) {
            if (column + 1 < cardViewParams.columnCount) {
                fieldView.layoutParams.width = cardViewParams.columnWidth * 2
                usedColumns[column] = true
                usedColumns[column + 1] = true
            } else {
                fieldView.layoutParams.width = cardViewParams.columnWidth * 2
                usedColumns[column] = true
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so tinting it does not change other drawables
     * loaded from the same resource.
     */
    private fun tintBackground(drawable: Drawable, color: Int) {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
    }

    /**
     * Reads the Type and Link keys from the value after turning it into a JSON tree. Known types
     * show an icon glyph in the active_icon font. The hudl type shows an image instead, choosing
     * the white variant only when the label color is exactly white. A type that matches no branch
     * sets no text, so the view keeps whatever text it already had. Tapping the field opens the
     * link.
     */
    private fun bindLinkField(
        fieldView: View,
        value: Any?,
        labelColor: Int?
    ) {
        val text = fieldView.findViewById<TextView>(R.id.label_value)
        val imageView = fieldView.findViewById<ImageView>(R.id.image_view)
        // Both visibilities are reset first, because a view bound earlier to a hudl link would
        // otherwise keep its text hidden.
        text.visibility = View.VISIBLE
        imageView.visibility = View.GONE

        labelColor?.let { text.setTextColor(it) }

        if (value == null) {
            text.text = fieldView.context.resources.getString(R.string.recruiting_board_value_not_available)
            return
        }

        // toJsonTree serializes whatever object the field holds. asJsonObject throws
        // IllegalStateException if the result is not a JSON object.
        val linkData = Gson().toJsonTree(value).asJsonObject

        text.typeface = ResourcesCompat.getFont(fieldView.context, R.font.active_icon)
        // Lowercasing lets "Facebook" and "facebook" match the same branch.
        when (linkData.get("Type").asString.lowercase()) {
            "facebook" -> text.text = fieldView.context.resources.getString(R.string.ic_facebook)
            "instagram" -> text.text = fieldView.context.resources.getString(R.string.ic_instagram)
            "hudl" -> {
                text.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                val hudlDrawable = if (labelColor != null && labelColor == Color.WHITE) {
                    ContextCompat.getDrawable(
                        fieldView.context,
                        R.drawable.ic_hudl_w
                    )
                } else {
                    ContextCompat.getDrawable(
                        fieldView.context,
                        R.drawable.ic_hudl_d
                    )
                }
                imageView.setImageDrawable(hudlDrawable)
            }

            "twitter" -> text.text = fieldView.context.resources.getString(R.string.ic_twitter)
            "youtube" -> text.text = fieldView.context.resources.getString(R.string.ic_youtube)
        }
        val url = linkData.get("Link").asString

        if (url != null) {
            fieldView.setOnClickListener { view -> openLink(url, view, fieldView) }
        } else {
            fieldView.setOnClickListener(null)
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URI from the field view's context, and the
     * system picks the app that handles it.
     */
    private fun openLink(
        url: String,
        view: View,
        fieldView: View
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        fieldView.context.startActivity(intent)
    }

    /**
     * Link fields are handed to bindLinkField. Every other data type is formatted by
     * ProfileFieldFormatter according to its data type id, then passed to IconUtils.wrapText along
     * with the {Verified} token, the verified glyph and a highlight blue color.
     */
    private fun bindFieldValue(
        fieldView: View,
        value: Any?,
        dataTypeId: Int,
        labelColor: Int?
    ) {
        if (dataTypeId == DataType.Link.value) {
            bindLinkField(fieldView, value, labelColor)
            return
        }

        val view = fieldView.findViewById<TextView>(R.id.label_value)

        labelColor?.let { view.setTextColor(it) }

        if (value == null) {
            view.text = fieldView.context.resources.getString(R.string.recruiting_board_value_not_available)
        } else {
            val formatted = ProfileFieldFormatter().format(dataTypeId, value)
            view.text = IconUtils.wrapText(
                fieldView.context,
                formatted,
                "{Verified}",
                IconGlyph.ic_verified,
                R.color.search_messages_high_light_blue
            )
        }
    }

    /**
     * Tags are rebuilt from scratch on each bind; removeAllViews stops a reused card from piling
     * up rows. Tags are laid out columnCount per row, each one column wide. columnCount is used as
     * a divisor, so it must be positive.
     */
    private fun addTags(
        tagsLayout: ViewGroup,
        tags: List<String>?
    ) {
        tagsLayout.removeAllViews()

        if (tags.isNullOrEmpty()) {
            tagsLayout.visibility = View.GONE
        } else {
            tagsLayout.visibility = View.VISIBLE
            var rowLayout = createRowLayout(tagsLayout)
            tags.forEachIndexed { index, tag ->
                if (index % cardViewParams.columnCount == 0) {
                    rowLayout = createRowLayout(tagsLayout)
                }
                rowLayout.addView(createTagView(rowLayout, tag))

                // A row is attached once it holds columnCount tags or after the last tag. With a
                // column count of three, seven tags give rows of 3, 3 and 1.
                if ((index + 1) % cardViewParams.columnCount == 0 || index == (tags.size - 1)) {
                    tagsLayout.addView(rowLayout)
                }
            }
        }
    }

    /**
     * The headshot path is read only from the first card row. A null row list returns early, but
     * an empty list makes first() throw. The image is the first child of the headshot container,
     * which sits at index 0 or 1 of the row to match the order buildHeadshotHeader added it.
     */
    private fun loadHeadshot(
        jalneTixData: JalneTixData,
        rowView: ViewGroup
    ) {
        val firstRow = jalneTixData.cardRows?.first() ?: return
        val headshotField = firstRow.fields?.find { it.DataTypeId == DataType.HeadShot.value }
        // A path containing the undefined placeholder is treated as no headshot, and the ImageView
        // is cleared.
        val path = (headshotField?.Value as? String)?.takeIf {
            !it.contains("JFHeadshots/undefined.jpg")
        }
        val headShotView = if (jalneTixData.leftHeadShot) {
            rowView.getChildAt(0)
        } else {
            rowView.getChildAt(1)
        }
        val imageView = (headShotView as LinearLayout).getChildAt(0) as ImageView
        if (path != null) {
            AsyncHeadShotLoader(rowView.context).load(imageView, path)
        } else {
            // Clearing the drawable stops an image from an earlier binding of this view from
            // showing on a card without a headshot.
            imageView.setImageDrawable(null)
        }
    }

    /**
     * The builders only add views to cardHeader and cardMain and never clear them. bindCard
     * therefore expects empty containers, and rebinding an already built holder goes through
     * bindItem.
     */
    fun bindCard(
        position: Int,
        holder: JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {

        if (jalneTixData.hasHeadShot) {
            buildHeadshotHeader(holder.cardHeader, jalneTixData)
        } else {
            buildTextOnlyRows(holder.cardHeader, jalneTixData)
        }

        // Compact cards hide the main section and skip building it. bindItem makes the same check,
        // so it never looks for bottom rows that were not built.
        if (viewTypeId != ViewType.Compact.value) {
            holder.cardMain.visibility = View.VISIBLE
            buildBottomRows(holder.cardMain, jalneTixData)
        } else {
            holder.cardMain.visibility = View.GONE
        }

        bindItem(position, holder, jalneTixData)
    }

    fun bindItem(
        position: Int,
        holder: JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {
        // The rank is one-based: position 0 shows "1".
        holder.rankIndex.text = (position + 1).toString()
        applyThemeColors(holder, jalneTixData)

        if (jalneTixData.hasHeadShot) {
            bindHeadshotTopRow(holder.cardHeader, jalneTixData)
        } else {
            bindTopRowValues(holder.cardHeader, jalneTixData)
        }

        if (viewTypeId != ViewType.Compact.value) {
            bindBottomRowValues(holder.cardMain, jalneTixData)
            addTags(holder.cardTags, jalneTixData.tags)
        }
    }

    /**
     * Binds the text-only header. Each row with rowIndex below 2 is bound into the header child at
     * its list index, but only when its first field's RowIndex equals that list index. Binding
     * therefore happens only when rows are listed in order from 0. For example, list [row 0, row
     * 1] binds into header children 0 and 1. A null rowIndex throws.
     */
    private fun bindTopRowValues(
        cardHeader: ViewGroup,
        jalneTixData: JalneTixData
    ) {
        val labelColor = resolveLabelColor(jalneTixData)

        jalneTixData.cardRows?.forEachIndexed { index, sourceRow ->
            if (sourceRow.rowIndex!! < 2) {
                val nextRow = jalneTixData.cardRows!![index]
                val firstField = sourceRow.fields?.firstOrNull()
                if (!sourceRow.fields.isNullOrEmpty() && firstField?.RowIndex == index) {
                    bindRowValues(cardHeader.getChildAt(index), nextRow, labelColor)
                }
            }
        }
    }

    private fun bindHeadshotTopRow(
        cardHeader: ViewGroup,
        jalneTixData: JalneTixData
    ) {
        val rowView = cardHeader.getChildAt(0) as LinearLayout
        loadHeadshot(jalneTixData, rowView)
        bindTwoRowSections(jalneTixData, rowView)
    }

    /**
     * Label colors apply here only for the WholeCard theme. With the offset, the row at list index
     * 3 binds into cardMain child 1.
     */
    private fun bindBottomRowValues(
        cardMain: ViewGroup,
        jalneTixData: JalneTixData
    ) {
        val labelColor = resolveWholeCardColor(jalneTixData)

        jalneTixData.cardRows!!.forEachIndexed { index, sourceRow ->
            if (sourceRow.rowIndex!! >= 2) {
                val nextRow = jalneTixData.cardRows!![index]
                val firstField = sourceRow.fields?.firstOrNull()
                if (!sourceRow.fields.isNullOrEmpty() && firstField?.RowIndex == index) {
                    // The first two rows live in the header, so the main section's children are offset by two.
                    bindRowValues(cardMain.getChildAt(index - 2), nextRow, labelColor)
                }
            }
        }
    }

    /**
     * A field is bound only when the child at position ColIndex in the row is a LinearLayout.
     * Children of any other class, including plain spacers, are skipped. fields must not be null.
     */
    private fun bindRowValues(
        rowView: View,
        row: CardRowData,
        labelColor: Int?
    ) {
        val container = rowView as ViewGroup
        for (childIndex in 0 until container.childCount) {
            val child = container.getChildAt(childIndex)
            if (child !is LinearLayout) {
                continue
            }
            row.fields!!.forEach { field ->
                if (childIndex == field.ColIndex) {
                    bindField(child, field, labelColor)
                }
            }
        }
    }

    /**
     * fontColor is a fixed white, not the theme's FontColor, and it also stands in for a missing
     * background. For example, with the ProfileArea theme and BackgroundColor "#112233", the color
     * indicator and the header get that color while the jalneTix background stays white.
     */
    private fun applyThemeColors(
        holder: JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {
        val fontColor = Color.parseColor("#FFFFFF")
        val backgroundColor = resolveBackgroundColor(jalneTixData) ?: fontColor

        val (cardColor, headerColor, cardHeaderColor) = when (themeTypeId) {
            ThemeType.DefaultTheme.value -> {
                Triple(fontColor, fontColor, fontColor)
            }
            ThemeType.TopMargin.value -> {
                Triple(backgroundColor, fontColor, fontColor)
            }
            ThemeType.ProfileArea.value -> {
                Triple(backgroundColor, backgroundColor, fontColor)
            }
            ThemeType.WholeCard.value -> {
                Triple(backgroundColor, backgroundColor, backgroundColor)
            }
            else -> {
                Triple(fontColor, fontColor, fontColor)
            }
        }

        tintBackground(holder.colorIndicator.background, cardColor)
        holder.cardHeader.setBackgroundColor(headerColor)
        tintBackground(holder.jalneTix.background, cardHeaderColor)
    }

    /**
     * Returns a detached horizontal row, full width and wrap-content height, with the configured
     * side margins and its children centered vertically. Callers attach it themselves.
     */
    private fun createRowLayout(headerView: ViewGroup): LinearLayout {
        return LinearLayout(headerView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(cardViewParams.rowHorizontalMargin, 0, cardViewParams.rowHorizontalMargin, 0)
            }
            gravity = Gravity.CENTER_VERTICAL
        }


    }


    /**
     * Null when there is no theme or no color. Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse.
     */
    private fun resolveBackgroundColor(jalneTixData: JalneTixData): Int? {
        return jalneTixData.cardTheme?.BackgroundColor?.let { Color.parseColor(it) }
    }

    private fun resolveFontColor(jalneTixData: JalneTixData): Int? {
        return jalneTixData.cardTheme?.FontColor?.let { Color.parseColor(it) }
    }

    /**
     * Text takes the theme font color only when the colored area reaches the profile text, that
     * is, the ProfileArea and WholeCard themes.
     */
    private fun resolveLabelColor(jalneTixData: JalneTixData): Int? {
        return if (themeTypeId == ThemeType.ProfileArea.value || themeTypeId == ThemeType.WholeCard.value) {
            resolveFontColor(jalneTixData)
        } else {
            null
        }
    }

    private fun resolveWholeCardColor(jalneTixData: JalneTixData): Int? {
        return if (themeTypeId == ThemeType.WholeCard.value) {
            resolveFontColor(jalneTixData)
        } else {
            null
        }
    }

    /**
     * Reuses the standard label layout, restyled as a single-line, 21sp semi-bold title.
     */
    private fun createTitleLabel(headerView: LinearLayout): View {
        val fieldView = LayoutInflater.from(headerView.context)
            .inflate(
                R.layout.athlete_card_standard_label_view,
                headerView,
                false
            )
        val text = fieldView.findViewById<TextView>(R.id.label_value)
        text.typeface = ResourcesCompat.getFont(headerView.context, R.font.poppins_semi_bold)
        text.textSize = 21f
        text.maxLines = 1
        return fieldView
    }

    /**
     * The order of checks matters: label matches win over data type and display mode. A Link field
     * labeled with the school name still gets a text label. bindField looks up label_name in
     * TwoRows fields, so that layout must contain it.
     */
    private fun createFieldView(field: Field, headerView: LinearLayout): View {
        return when {
            field.Label == athleteNameLabel -> createTitleLabel(headerView)
            field.Label?.contains(schoolNameLabel) == true -> createStandardLabel(field, headerView, 2)
            field.DataTypeId == DataType.Link.value -> {
                LayoutInflater.from(headerView.context)
                    .inflate(R.layout.athlete_card_social_media_view, headerView, false)
            }
            field.DisplayModeId == DisplayMode.TwoRows.value -> {
                LayoutInflater.from(headerView.context)
                    .inflate(R.layout.athlete_card_two_rows_label_view, headerView, false)
            }
            else -> createStandardLabel(field, headerView, 1)
        }
    }

    /**
     * Highlighted fields use a fixed 19sp semi-bold font. Other fields autosize from 12 to 16 in
     * steps of 1; the last argument is TypedValue.COMPLEX_UNIT_DIP, so the range is in dp.
     */
    private fun createStandardLabel(
        field: Field,
        headerView: LinearLayout,
        maxLines: Int
    ): View {
        val fieldView = LayoutInflater.from(headerView.context)
            .inflate(
                R.layout.athlete_card_standard_label_view,
                headerView,
                false
            )
        val text = fieldView.findViewById<TextView>(R.id.label_value)

        if (field.DisplayModeId == DisplayMode.HighLight.value) {
            text.typeface = ResourcesCompat.getFont(headerView.context, R.font.poppins_semi_bold)
            text.textSize = 19f
        } else {
            text.typeface = ResourcesCompat.getFont(headerView.context, R.font.poppins_regular)
            text.setAutoSizeTextTypeUniformWithConfiguration(12, 16, 1, 1)
        }

        text.maxLines = maxLines
        return fieldView
    }

    /**
     * Each tag is exactly one column wide, so a full row of tags spans all columns.
     */
    private fun createTagView(headerView: LinearLayout, tagLabel: String): View {
        val fieldView = LayoutInflater.from(headerView.context)
            .inflate(R.layout.athlete_card_tag_label_view, headerView, false)
        fieldView.layoutParams.width = cardViewParams.columnWidth
        val text = fieldView.findViewById<TextView>(R.id.tag_value)
        text.text = tagLabel
        return fieldView
    }

    /**
     * usedColumns has three slots, which caps the column count placeField can index at three.
     * Views are appended in field order, so fields need ascending ColIndex for their views to line
     * up with their columns.
     */
    private fun addRowFields(
        sectionLayout: ViewGroup,
        row: CardRowData
    ) {
        val rowLayout = createRowLayout(sectionLayout)
        val usedColumns = booleanArrayOf(false, false, false)
        row.fields!!.forEach { field ->
            placeField(field, rowLayout, usedColumns)
        }
        sectionLayout.addView(rowLayout)
    }

    /**
     * For example, with three columns and nothing used, a Small field at column 2 adds spacers for
     * columns 0 and 1, then itself, leaving all three columns marked. A field with ColIndex at or
     * past the column count gets only spacers. An expand-sized expand field adds no view, but the
     * columns before it still get spacers. Columns after the field's column are left for later
     * fields.
     */
    private fun placeField(
        field: Field,
        rowLayout: LinearLayout,
        usedColumns: BooleanArray
    ) {
        if (field.ColIndex < 0) {
            return
        }

        // Columns before the field's own column that are still free get spacers.
        for (column in 0 until cardViewParams.columnCount) {
            if (field.ColIndex != column) {
                if (!usedColumns[column]) {
                    addSpacer(rowLayout)
                    usedColumns[column] = true
                }
            } else {
                if (!field.IsExpandField || field.SizeTypeId != SizeType.Expand.value) {
                    val fieldView = createFieldView(field, rowLayout)
                    applyFieldWidth(field, fieldView, usedColumns, column)
                    fieldView.layoutParams.height = cardViewParams.columnHeight
                    rowLayout.addView(fieldView)
                }
                return
            }
        }
    }

    /**
     * The spacer is a plain View one column in size, and bindFields depends on that exact class to
     * tell spacers apart from fields.
     */
    private fun addSpacer(rowLayout: ViewGroup) {
        val spacer = View(rowLayout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                cardViewParams.columnWidth,
                cardViewParams.columnHeight
            )
        }
        rowLayout.addView(spacer)
    }

    /**
     * An empty row is kept at full height so that later rows keep their child index in cardMain,
     * which bindBottomRowValues relies on.
     */
    private fun addEmptyRow(sectionLayout: ViewGroup) {
        val rowLayout = createRowLayout(sectionLayout)
        repeat(cardViewParams.columnCount) {
            addSpacer(rowLayout)
        }
        sectionLayout.addView(rowLayout)
    }

    /**
     * Switches the header to vertical and adds one row for each card row below index 2, in list
     * order. A null rowIndex or null fields list throws.
     */
    private fun buildTextOnlyRows(
        headerView: ViewGroup,
        jalneTixData: JalneTixData
    ) {
        val sectionLayout = headerView as LinearLayout
        sectionLayout.orientation = LinearLayout.VERTICAL
        val rowLayout = createRowLayout(headerView)
        jalneTixData.cardRows?.forEach { row ->
            if (row.rowIndex!! < 2) {
                addRowFields(headerView, row)
            }
        }
        headerView.addView(rowLayout)
    }

    /**
     * When the headshot is on the left it is added first, otherwise last; loadHeadshot and
     * bindTwoRowSections pick child indices from the same flag. Both views are inflated against
     * rowLayout but not attached, so they get LinearLayout parameters from it.
     */
    private fun buildHeadshotHeader(headerView: ViewGroup, jalneTixData: JalneTixData) {
        val rowLayout = createRowLayout(headerView)
        val headshotView = LayoutInflater.from(headerView.context)
            .inflate(R.layout.athlete_card_header_image_view, rowLayout, false) as LinearLayout
        val titleView = LayoutInflater.from(headerView.context)
            .inflate(R.layout.athlete_card_header_title_view, rowLayout, false)

        val firstTwoRows = titleView.findViewById<LinearLayout>(R.id.first_row)
        val secondTwoRows = titleView.findViewById<LinearLayout>(R.id.second_row)
        if (jalneTixData.leftHeadShot) {
            headshotView.gravity = Gravity.START
            rowLayout.addView(headshotView)
            rowLayout.addView(titleView)
        } else {
            rowLayout.addView(titleView)
            headshotView.gravity = Gravity.END
            rowLayout.addView(headshotView)
        }

        jalneTixData.cardRows?.forEach { row ->
            if (row.rowIndex == 0) {
                addHeadshotRowFields(firstTwoRows, row, jalneTixData.leftHeadShot)
            }
            if (row.rowIndex == 1) {
                addHeadshotRowFields(secondTwoRows, row, jalneTixData.leftHeadShot)
            }
        }

        headerView.addView(rowLayout)
    }

    /**
     * A null cardRows or a null rowIndex throws. Rows without fields become full-width spacer rows
     * instead of being skipped.
     */
    private fun buildBottomRows(
        cardMain: ViewGroup,
        jalneTixData: JalneTixData
    ) {
        jalneTixData.cardRows!!.forEach { row ->
            if (row.rowIndex!! >= 2) {
                if (row.fields.isNullOrEmpty()) {
                    addEmptyRow(cardMain)
                } else {
                    addRowFields(cardMain, row)
                }
            }
        }
    }

    /**
     * For example, with the headshot on the left, usedColumns starts as [true, false, false]. A
     * field at column 1 then gets no spacer for column 0 and is placed at once. With the headshot
     * on the right, column 2 stays reserved.
     */
    private fun addHeadshotRowFields(headerView: ViewGroup, row: CardRowData, left: Boolean) {
        val fields = row.fields?.filter { it.DataTypeId != DataType.HeadShot.value }
        // The headshot occupies the first or last column.
        val usedColumns = if (left) {
            booleanArrayOf(true, false, false)
        } else {
            booleanArrayOf(false, false, true)
        }
        fields?.forEach { field ->
            placeField(field, headerView as LinearLayout, usedColumns)
        }
    }

    /**
     * TwoRows fields show the label in upper case above the value, colored like the value when a
     * label color is set.
     */
    private fun bindField(fieldView: View, field: Field, labelColor: Int?) {
        if (field.DisplayModeId == DisplayMode.TwoRows.value) {
            val labelText = fieldView.findViewById<TextView>(R.id.label_name)
            labelText.text = field.Label?.uppercase()
            labelColor?.let { labelText.setTextColor(it) }
        }
        bindFieldValue(fieldView, field.Value, field.DataTypeId, labelColor)
    }

}
