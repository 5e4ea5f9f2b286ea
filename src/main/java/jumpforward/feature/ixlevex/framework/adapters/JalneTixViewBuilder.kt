/*
 * Builds and fills the views of one athlete card inside a recycler view holder: a header (with or
 * without a headshot), a main grid of field columns and a row-wrapped list of tags. buildCardView
 * first creates the child views from the card rows and then calls populateCardView, which writes
 * text, icons, images and theme colours into them. The populate methods find their views by child
 * index and by the plain-View class of filler columns, so they depend on the exact order and
 * layout that the setup methods produced. Rows with rowIndex 0 and 1 go to the header and rows
 * from 2 upward go to the main section. The theme type picks which parts take the card's
 * background and font colours.
 */
package jumpforward.feature.ixlevex.framework.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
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
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.utils.IconUtils
import jumpforward.foundation.resources.utils.headshot.AsyncHeadShotLoader

/**
 * cardViewParams supplies the column count, column width and height and the row margin.
 * cardThemeType is compared with ThemeType values, and viewType is compared with ViewType.Compact.
 */
internal class JalneTixViewBuilder(
    private val cardViewParams: JalneTixViewParams,
    private val cardThemeType: Int, private val viewType: Int
) {
    /**
     * Compared with Field.Label to pick special column layouts: an exact match for the athlete
     * name and a substring match for the school name.
     */
    private val labelAthleteName: String = "Athlete Name"
    private val labelSchoolName = "School Name"

    fun buildCardView(
        position: Int,
        holder: AthletesRecyclerAdapter.JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {
        // populateCardView makes the same hasHeadShot choice, so the child structure it reads
        // matches the one created here only while hasHeadShot stays the same between build and
        // populate.
        if (jalneTixData.hasHeadShot)
            setupCardHeaderViewWithHeadShot(holder.cardHeader as ViewGroup, jalneTixData)
        else
            setupCardHeaderView(holder.cardHeader as ViewGroup, jalneTixData)
        // Compact mode hides the main section and builds nothing in it; populateCardView then also
        // skips the main rows and the tags.
        if (viewType != ViewType.Compact.value) {
            holder.cardMain.visibility = View.VISIBLE
            setupCardMainViews(holder.cardMain as ViewGroup, jalneTixData)
        } else
            holder.cardMain.visibility = View.GONE
        populateCardView(position, holder, jalneTixData)
    }

    fun populateCardView(
        position: Int,
        holder: AthletesRecyclerAdapter.JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {
        // Ranks are shown 1-based, so adapter position 0 displays "1".
        holder.rankIndex.text = (position + 1).toString()
        applyCardThemeForBackground(holder, jalneTixData)
        if (jalneTixData.hasHeadShot)
            populateCardHeaderViewWithHeadShot(holder.cardHeader as ViewGroup, jalneTixData)
        else
            populateCardHeaderView(holder.cardHeader as ViewGroup, jalneTixData)
        if (viewType != ViewType.Compact.value) {
            populateCardMainViews(holder.cardMain as ViewGroup, jalneTixData)
            populateCardTagsView(holder.cardTags as ViewGroup, jalneTixData.tags)
        }
    }

    //region Init Card View
    private fun setupCardHeaderViewWithHeadShot(view: ViewGroup, data: JalneTixData) {
        // A single horizontal row holds the headshot image and the title side by side.
        val viewGroup = createRowLayout(view)
        val imageView = LayoutInflater.from(view.context).inflate(
            R.layout.athlete_card_header_image_view, viewGroup, false
        )
        val titleView = LayoutInflater.from(view.context).inflate(
            R.layout.athlete_card_header_title_view, viewGroup, false
        )
        // This order sets the child indices read later. A left headshot puts the image at 0 and
        // the title at 1; otherwise the title is at 0 and the image at 1.
        if (data.leftHeadShot) {
            (imageView as LinearLayout).gravity = Gravity.START
            viewGroup.addView(imageView)
            viewGroup.addView(titleView)
        } else {
            viewGroup.addView(titleView)
            (imageView as LinearLayout).gravity = Gravity.END
            viewGroup.addView(imageView)
        }
        // Only rows with rowIndex 0 or 1 are placed in the title's two rows. Rows with a null
        // rowIndex, or with any other index, are ignored here.
        if (data.cardRows != null && data.cardRows!!.isNotEmpty()) {
            for (rowView in data.cardRows!!) {
                if (rowView.rowIndex != null && rowView.rowIndex!! == 0) {
                    val titleLayout = titleView.findViewById<LinearLayout>(R.id.first_row)
                    insertHeaderRowView(titleLayout, rowView, data.leftHeadShot)
                }
                if (rowView.rowIndex != null && rowView.rowIndex!! == 1) {
                    val titleLayout = titleView.findViewById<LinearLayout>(R.id.second_row)
                    insertHeaderRowView(titleLayout, rowView, data.leftHeadShot)
                }
            }
        }
        // populateCardHeaderViewWithHeadShot reads the header's first child as this row, which
        // holds only when the header had no children before this call.
        view.addView(viewGroup)
    }

    private fun setupCardHeaderView(view: ViewGroup, data: JalneTixData) {
        (view as LinearLayout).orientation = LinearLayout.VERTICAL
        val viewGroup = createRowLayout(view)
        if (data.cardRows != null && data.cardRows!!.isNotEmpty()) {
            for (rowView in data.cardRows!!) {
                // A null rowIndex throws here because of !!.
                if (rowView.rowIndex!! < 2) {
                    insertCardRowView(view, rowView)
                }
            }
        }
        // This extra row layout is appended after the header rows and has no children.
        view.addView(viewGroup)
    }

    private fun insertHeaderRowView(
        view: ViewGroup,
        rowData: CardRowData,
        leftHeadShot: Boolean
    ) {
        rowData.fields?.let {
            // Headshot fields are shown by the image view, so they get no text column.
            val fields = it.filter { field -> field.DataTypeId != DataType.HeadShot.value }
            // The column taken by the headshot is marked as occupied so no filler is inserted there
            val columnOccupied = if (leftHeadShot) {
                booleanArrayOf(true, false, false)
            } else {
                booleanArrayOf(false, false, true)
            }
            // map is used only for its side effects. All fields share one columnOccupied array, so
            // each column gets at most one filler in this row.
            fields.map { field ->
                insertColumnView(field, view as LinearLayout, columnOccupied)
            }
        }
    }

    private fun setupCardMainViews(view: ViewGroup, data: JalneTixData) {
        // cardRows must be non-null outside compact mode, or !! throws.
        for (rowView in data.cardRows!!) {
            if (rowView.rowIndex!! >= 2) {
                if (rowView.fields != null && rowView.fields!!.isNotEmpty()) {
                    insertCardRowView(view, rowView)
                } else {
                    // A row without fields still gets a placeholder row. This keeps each main
                    // row's child index equal to its list position minus 2, which
                    // populateCardMainViews relies on.
                    insertEmptyRow(view)
                }
            }
        }
    }


    private fun insertCardRowView(
        view: ViewGroup,
        rowData: CardRowData
    ) {
        val viewGroup = createRowLayout(view)
        // Each main row starts with a fresh occupancy array; header rows pre-mark the headshot
        // column instead.
        val columnOccupied = booleanArrayOf(false, false, false)
        rowData.fields!!.map { insertColumnView(it, viewGroup, columnOccupied) }
        view.addView(viewGroup)

    }

    /**
     * Every row, including tag rows, spans the full width, wraps its height, is inset by
     * rowHorizontalMargin on both sides and centres its columns vertically.
     */
    private fun createRowLayout(view: ViewGroup): LinearLayout {
        val viewGroup = LinearLayout(view.context)
        viewGroup.orientation = LinearLayout.HORIZONTAL
        val layoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParam.setMargins(
            cardViewParams.rowHorizontalMargin,
            0,
            cardViewParams.rowHorizontalMargin,
            0
        )
        viewGroup.layoutParams = layoutParam
        viewGroup.gravity = Gravity.CENTER_VERTICAL
        return viewGroup
    }

    private fun insertColumnView(
        field: Field,
        cardRowLayout: LinearLayout,
        columnOccupied: BooleanArray
    ) {
        // Unoccupied columns before the field's column get fillers. Example with columnCount 3 and
        // Small fields at ColIndex 0 and 2: the first field adds a view and marks column 0. The
        // second field adds a filler at column 1, then its view, giving view, filler, view.
        // Children are appended in field-list order, not ColIndex order.
        for (i in 0 until cardViewParams.columnCount) {
            if (field.ColIndex == i) {
                // An expanding field of Expand size produces no view, but fillers already added
                // for earlier columns stay in the row.
                if (field.IsExpandField && field.SizeTypeId == SizeType.Expand.value) {
                    break
                }
                val columnView = inflateColumnLayout(field, cardRowLayout)
                setColumnSize(field, columnView, columnOccupied, i)
                // The height is forced to columnHeight so column views line up with the fillers.
                columnView.layoutParams.height = cardViewParams.columnHeight
                cardRowLayout.addView(columnView)
                break
            } else if (!columnOccupied[i]) {
                insertEmptyColumn(cardRowLayout)
                columnOccupied[i] = true
            }
        }
    }

    /**
     * Checks run in this order: athlete name, then school name, link, two-row display, then the
     * standard label.
     */
    private fun inflateColumnLayout(field: Field, cardRowLayout: LinearLayout): View {
        return if (field.Label == labelAthleteName)
            inflateAthleteNameView(cardRowLayout)
        else if (field.Label != null && field.Label!!.contains(labelSchoolName)) {
            // School names may wrap to two lines; other standard labels get one line.
            inflateColumnView(field, cardRowLayout, 2)
        } else if (field.DataTypeId == DataType.Link.value) {
            LayoutInflater.from(cardRowLayout.context).inflate(
                R.layout.athlete_card_social_media_view, cardRowLayout, false
            )
        } else if (field.DisplayModeId == DisplayMode.TwoRows.value) {
            LayoutInflater.from(cardRowLayout.context).inflate(
                R.layout.athlete_card_two_rows_label_view, cardRowLayout, false
            )
        } else {
            inflateColumnView(field, cardRowLayout)
        }
    }

    /**
     * The athlete name uses a single line of semibold text at 21sp; setTextSize(float) takes sp
     * units.
     */
    private fun inflateAthleteNameView(cardRowLayout: LinearLayout): View {
        val columnView = LayoutInflater.from(cardRowLayout.context).inflate(
            R.layout.athlete_card_standard_label_view, cardRowLayout, false
        )
        val labelView = columnView.findViewById<TextView>(R.id.label_value)
        labelView.typeface =
            ResourcesCompat.getFont(cardRowLayout.context, R.font.proxima_nova_semi_bold)
        labelView.textSize = 21f
        labelView.maxLines = 1
        return columnView
    }

    /**
     * HighLight fields get semibold 19sp text, and all others get regular 16sp text.
     */
    private fun inflateColumnView(
        field: Field,
        cardRowLayout: LinearLayout,
        maxLines: Int = 1
    ): View {
        val columnView = LayoutInflater.from(cardRowLayout.context).inflate(
            R.layout.athlete_card_standard_label_view, cardRowLayout, false
        )
        val labelView = columnView.findViewById<TextView>(R.id.label_value)
        if (field.DisplayModeId == DisplayMode.HighLight.value) {
            labelView.typeface =
                ResourcesCompat.getFont(cardRowLayout.context, R.font.proxima_nova_semi_bold)
            labelView.textSize = 19f
        } else {
            labelView.typeface =
                ResourcesCompat.getFont(cardRowLayout.context, R.font.proxima_nova_regular)
            labelView.textSize = 16f
        }
        labelView.maxLines = maxLines
        return columnView
    }

    /**
     * Small takes one columnWidth, and Large takes twice that and also marks the next column so no
     * filler is put there. For example, with columnWidth 100 a Large field is 200 wide. Other size
     * types keep the inflated layout width and mark no column.
     */
    private fun setColumnSize(
        field: Field,
        columnView: View,
        columnOccupied: BooleanArray,
        columnIndex: Int
    ) {
        if (field.SizeTypeId == SizeType.Small.value) {
            columnView.layoutParams.width = cardViewParams.columnWidth
            columnOccupied[columnIndex] = true
        } else if (field.SizeTypeId == SizeType.Large.value) {
            columnView.layoutParams.width = 2 * cardViewParams.columnWidth
            columnOccupied[columnIndex] = true
            // A Large field in the last column still gets double width but marks only its own
            // column.
            if (columnIndex + 1 < cardViewParams.columnCount) {
                columnOccupied[columnIndex + 1] = true
            }
        }
    }

    /**
     * Fills a field-less main row with columnCount fillers so it keeps the grid's height and
     * spacing.
     */
    private fun insertEmptyRow(view: ViewGroup) {
        val viewGroup = createRowLayout(view)
        for (i in 0 until cardViewParams.columnCount) {
            insertEmptyColumn(viewGroup)
        }
        view.addView(viewGroup)
    }


    private fun insertEmptyColumn(view: ViewGroup) {
        // Fillers are plain View instances. populateHeaderRowView tells them apart from column
        // views by this exact class, and populateCardRowView by their not being a LinearLayout.
        val emptyView = View(view.context)
        emptyView.layoutParams = LinearLayout.LayoutParams(
            cardViewParams.columnWidth, cardViewParams.columnHeight
        )
        view.addView(emptyView)
    }

    //endregion

    //region Populate Card Views
    private fun populateCardHeaderViewWithHeadShot(view: ViewGroup, data: JalneTixData) {
        // This is the row built by setupCardHeaderViewWithHeadShot, holding the image and title in
        // the order that leftHeadShot chose.
        val viewGroup = view.getChildAt(0) as LinearLayout
        populateHeadShot(data, viewGroup)
        populateHeaderTitleView(data, viewGroup)
    }

    private fun populateCardHeaderView(view: ViewGroup, data: JalneTixData) {
        // A null colour leaves the text colours from the layout unchanged.
        val fontColor = getHeaderViewTextColor(data)
        var viewIndex = 0
        // Returns with nothing populated when cardRows is null.
        for (rowData in data.cardRows ?: return) {
            if (rowData.rowIndex!! < 2) {
                // The header child is taken by list position. For example, rows at list positions
                // 0 and 1 fill children 0 and 1, but only when their first field's RowIndex equals
                // that position; otherwise the row is skipped.
                val rowView = data.cardRows!![viewIndex]
                if (rowData.fields != null && rowData.fields!!.isNotEmpty() && rowData.fields!![0].RowIndex == viewIndex) {
                    val columnView = view.getChildAt(viewIndex)
                    populateCardRowView(columnView, rowView, fontColor)
                }
            }
            viewIndex++
        }
    }

    private fun populateHeadShot(data: JalneTixData, view: ViewGroup) {
        if (data.cardRows == null) {
            return
        }
        // The headshot field is looked up only in the first row of the list. first() throws if
        // cardRows is empty.
        val field = data.cardRows!!.first().fields?.firstOrNull { e ->
            e.DataTypeId == DataType.HeadShot.value
        }
        // A URL containing that placeholder path is treated as no headshot.
        val url = field?.Value?.let { e ->
            (e as? String)?.let { if (it.contains("JFHeadshots/undefined.jpg")) null else it }
        }
        // This index mirrors the order used in setupCardHeaderViewWithHeadShot.
        val headShotView = if (data.leftHeadShot) view.getChildAt(0) else view.getChildAt(1)
        val imageView = (headShotView as LinearLayout).getChildAt(0) as ImageView
        if (url != null) {
            AsyncHeadShotLoader(view.context).load(imageView, url)
        } else {
            // The image is cleared so a reused holder does not keep an earlier athlete's headshot.
            imageView.setImageDrawable(null)
        }
    }

    private fun populateHeaderTitleView(data: JalneTixData, view: ViewGroup) {
        val headerTitleView = if (data.leftHeadShot) view.getChildAt(1) else view.getChildAt(0)
        val headerTitleLayout = headerTitleView as LinearLayout
        val fontColor = getHeaderViewTextColor(data)
        if (data.cardRows != null && data.cardRows!!.isNotEmpty()) {
            for (rowView in data.cardRows!!) {
                if (rowView.rowIndex != null && rowView.rowIndex!! == 0) {
                    // The title layout's first two children are taken as the rows for rowIndex 0
                    // and 1, matching first_row and second_row in setup.
                    val firstRowView = headerTitleLayout.getChildAt(0)
                    populateHeaderRowView(firstRowView, rowView, fontColor)
                }
                if (rowView.rowIndex != null && rowView.rowIndex!! == 1) {
                    val secondRowView = headerTitleLayout.getChildAt(1)
                    populateHeaderRowView(secondRowView, rowView, fontColor)
                }
            }
        }
    }

    private fun populateHeaderRowView(
        view: View,
        rowData: CardRowData,
        fontColor: Int?
    ) {
        rowData.fields?.let {
            // Each placed field owns one non-filler child of the row, in field order.
            val columnViews = (0 until (view as ViewGroup).childCount).map { i -> view.getChildAt(i) }
                .filter { c -> c.javaClass != View::class.java }
            // This filter mirrors the cases in which insertColumnView added a view. Fields with a
            // headshot type, a ColIndex outside 0 until columnCount, or Expand sizing have no
            // child, so the i-th remaining field pairs with the i-th non-filler child.
            val headerFields = it.filter { e -> e.DataTypeId != DataType.HeadShot.value &&
                e.ColIndex >= 0 && e.ColIndex < cardViewParams.columnCount &&
                (!e.IsExpandField || e.SizeTypeId != SizeType.Expand.value) }
            headerFields.forEachIndexed { i, field ->
                columnViews.getOrNull(i)?.let { c -> populateCardColumnView(c, field, fontColor) }
            }
        }
    }

    private fun populateCardMainViews(view: ViewGroup, data: JalneTixData) {
        val fontColor = getMainViewTextColor(data)
        var viewIndex = 0
        // cardRows must be non-null here, as in setupCardMainViews.
        for (rowData in data.cardRows!!) {
            if (rowData.rowIndex!! >= 2) {
                val rowView = data.cardRows!![viewIndex]
                if (rowData.fields != null && rowData.fields!!.isNotEmpty() && rowData.fields!![0].RowIndex == viewIndex) {
                    // Main children start at list position 2. For example, the row at list
                    // position 4 is child 2, which assumes the two header rows come first in the
                    // list.
                    val columnView = view.getChildAt(viewIndex - 2)
                    populateCardRowView(columnView, rowView, fontColor)
                }
            }
            viewIndex++
        }
    }

    private fun populateCardRowView(
        view: View,
        rowData: CardRowData,
        fontColor: Int?
    ) {
        // When the child count equals the field count, children and fields are paired by position.
        // Otherwise each column view is matched to the fields whose ColIndex equals its child
        // index.
        val columnCount = (view as ViewGroup).childCount
        val fields = rowData.fields!!
        if (columnCount == fields.size) {
            for (j in 0 until view.childCount) {
                val columnView = view.getChildAt(j)
                populateCardColumnView(columnView, fields[j], fontColor)
            }
        } else {
            for (j in 0 until view.childCount) {
                val columnView = view.getChildAt(j)
                // Fillers are plain Views, not LinearLayouts, so they receive no field.
                if (columnView is LinearLayout) {
                    for (field in fields) {
                        if (j == field.ColIndex) {
                            populateCardColumnView(columnView, field, fontColor)
                        }
                    }
                }
            }
        }
    }

    private fun populateCardColumnView(
        view: View,
        field: Field,
        fontColor: Int?
    ) {
        // Only the two-row layout has a label_name view, so the uppercase label is set only in
        // that mode.
        if (field.DisplayModeId == DisplayMode.TwoRows.value) {
            val labelName = view.findViewById<TextView>(R.id.label_name)
            labelName.text = field.Label?.uppercase()
            fontColor?.let {
                labelName.setTextColor(it)
            }
        }
        setLabelValue(view, field.Value, field.DataTypeId, fontColor)
    }

    private fun setLabelValue(
        view: View,
        value: Any?,
        dataTypeId: Int,
        fontColor: Int?
    ) {
        // Link fields use the social media layout and return here without the text conversion.
        if (dataTypeId == DataType.Link.value) {
            setLabelLinkValue(view, value, fontColor)
            return
        }
        val labelView = view.findViewById<TextView>(R.id.label_value)
        fontColor?.let {
            labelView.setTextColor(it)
        }
        // A null value shows the not-available string after the font colour is applied.
        if (value == null) {
            labelView.text = view.context.getString(R.string.recruiting_board_value_not_available)
            return
        }
        // The value is converted to text by its data type. The result goes to IconUtils.wrapText
        // along with the "{Verified}" token, the verified icon and a highlight colour.
        val resultText = JalneTixFieldValueConverter().convert(dataTypeId, value)
        labelView.text = IconUtils.wrapText(
            view.context,
            resultText,
            "{Verified}",
            ActiveFontIcons.ic_verified,
            R.color.search_messages_high_light_blue
        )
    }

    private fun setLabelLinkValue(view: View, value: Any?, fontColor: Int?) {
        val labelView = view.findViewById<TextView>(R.id.label_value)
        val imageView = view.findViewById<ImageView>(R.id.image_view)
        // The label is shown and the image is hidden on every bind, so a holder that last showed a
        // Hudl image returns to text.
        labelView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        fontColor?.let { labelView.setTextColor(it) }
        if (value == null) {
            labelView.text =
                view.context.resources.getString(R.string.recruiting_board_value_not_available)
            return
        }
        // The value must serialise through Gson to a JSON object with a string "Type" member;
        // otherwise asJsonObject or asString throws. The type is lowercased before it is matched.
        val type = Gson().toJsonTree(value).asJsonObject.get("Type").asString.lowercase()
        // The icon font is applied so that the ic_ strings below display as icons.
        labelView.typeface = ResourcesCompat.getFont(view.context, R.font.active_icon)
        when (type) {
            "facebook" -> labelView.text = view.context.resources.getString(R.string.ic_facebook)
            "instagram" -> labelView.text = view.context.resources.getString(R.string.ic_instagram)
            "hudl" -> {
                labelView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                // White logo on white text themes, dark logo otherwise
                if (fontColor == Color.WHITE) {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(view.context, R.drawable.ic_hudl_w)
                    )
                } else {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(view.context, R.drawable.ic_hudl_d)
                    )
                }
            }
            "twitter" -> labelView.text = view.context.resources.getString(R.string.ic_twitter)
            "youtube" -> labelView.text = view.context.resources.getString(R.string.ic_youtube)
        }
    }

    private fun populateCardTagsView(view: ViewGroup, tags: List<String>?) {
        // Existing tag rows are removed first so that rebinding does not append duplicates.
        view.removeAllViews()
        if (tags.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        var viewGroup = createRowLayout(view)
        for (i in tags.indices) {
            // A new row starts every columnCount tags and is attached after every columnCount tags
            // or at the last one. Example with columnCount 3 and 7 tags: rows of 3, 3 and 1.
            if (i % cardViewParams.columnCount == 0) {
                viewGroup = createRowLayout(view)
            }
            viewGroup.addView(inflateTagColumnView(viewGroup, tags[i]))
            if ((i + 1) % cardViewParams.columnCount == 0 || (i + 1) == tags.size) {
                view.addView(viewGroup)
            }
        }
    }

    private fun inflateTagColumnView(cardRowLayout: LinearLayout, value: String): View {
        val columnView = LayoutInflater.from(cardRowLayout.context).inflate(
            R.layout.athlete_card_tag_label_view, cardRowLayout, false
        )
        // Each tag takes one column width, so a row of columnCount tags matches the grid width.
        columnView.layoutParams.width = cardViewParams.columnWidth
        val labelView = columnView.findViewById<TextView>(R.id.tag_value)
        labelView.text = value
        return columnView
    }
    //endregion

    //region Utils
    private fun applyCardThemeForBackground(
        holder: AthletesRecyclerAdapter.JalneTixViewHolder,
        jalneTixData: JalneTixData
    ) {
        // White is used when the card theme has no background colour.
        val whiteColor = Color.parseColor("#FFFFFF")
        val backgroundColor = getBackgroundColor(jalneTixData) ?: whiteColor
        // DefaultTheme keeps every part white. TopMargin tints only the colour indicator,
        // ProfileArea also tints the header, and WholeCard tints the whole card as well. Unknown
        // theme values fall back to all white.
        if (cardThemeType == ThemeType.DefaultTheme.value) {
            setDrawableColor(holder.colorIndicator.background, whiteColor)
            holder.cardHeader.setBackgroundColor(whiteColor)
            setDrawableColor(holder.jalneTix.background, whiteColor)
        } else if (cardThemeType == ThemeType.TopMargin.value) {
            setDrawableColor(holder.colorIndicator.background, backgroundColor)
            holder.cardHeader.setBackgroundColor(whiteColor)
            setDrawableColor(holder.jalneTix.background, whiteColor)
        } else if (cardThemeType == ThemeType.ProfileArea.value) {
            setDrawableColor(holder.colorIndicator.background, backgroundColor)
            holder.cardHeader.setBackgroundColor(backgroundColor)
            setDrawableColor(holder.jalneTix.background, whiteColor)
        } else if (cardThemeType == ThemeType.WholeCard.value) {
            setDrawableColor(holder.colorIndicator.background, backgroundColor)
            holder.cardHeader.setBackgroundColor(backgroundColor)
            setDrawableColor(holder.jalneTix.background, backgroundColor)
        } else {
            setDrawableColor(holder.colorIndicator.background, whiteColor)
            holder.cardHeader.setBackgroundColor(whiteColor)
            setDrawableColor(holder.jalneTix.background, whiteColor)
        }
    }

    /**
     * Header text takes the card's font colour only in the themes that colour the header
     * background; null keeps the layout's colours.
     */
    private fun getHeaderViewTextColor(jalneTixData: JalneTixData) = if (
        cardThemeType == ThemeType.ProfileArea.value || cardThemeType == ThemeType.WholeCard.value
    ) {
        getFontColor(jalneTixData)
    } else {
        null
    }

    /**
     * Main-section text is recoloured only in WholeCard, the one theme that colours the card body.
     */
    private fun getMainViewTextColor(jalneTixData: JalneTixData) =
        if (cardThemeType == ThemeType.WholeCard.value) getFontColor(jalneTixData) else null

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun getBackgroundColor(jalneTixData: JalneTixData) =
        jalneTixData.cardTheme?.BackgroundColor?.let { Color.parseColor(it) }

    private fun getFontColor(jalneTixData: JalneTixData) =
        jalneTixData.cardTheme?.FontColor?.let { Color.parseColor(it) }

    private fun setDrawableColor(drawable: Drawable, color: Int) {
        // mutate() keeps the tint from spreading to other drawables loaded from the same resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrappedDrawable, color)
    }
    //endregion

}
