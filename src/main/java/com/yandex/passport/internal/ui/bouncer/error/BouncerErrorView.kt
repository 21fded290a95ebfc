/*
 * Builds an error screen: an image, a multi-line message and a single-line back button, stacked in
 * a vertical LinearLayout, each stretched to the full width. The init block creates the three
 * child views through the nested factory objects, styles them and stores them in fields. If the
 * component implements ViewAddable, each child is also added to it at once. createView later
 * builds the root column and attaches the same three views with width MATCH_PARENT and height
 * WRAP_CONTENT. Each factory maps one fixed widget class to a constructor: a no-style constructor
 * when both style arguments are zero, a styled one otherwise, and ViewFactory for anything
 * unlisted.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.common.ui.ThemeColors
import factory.ComponentUi
import factory.ContextThemes
import factory.UiContext
import factory.ViewAddable
import factory.ViewFactory
import factory.setFontRes
import factory.setTextColorRes
import factory.setTextRes
import material.CustomSwitch
import app.slab.CustomViewWrapper
import util.DimensionUtils
import ui.wrappers.LinearLayoutView

/**
 * Owns the error screen's three views. errorMessage and backButton are exposed, so outside code
 * can reach the text and the button; errorImage stays private. createView reads all three fields,
 * so they must be assigned, as init does, before the root layout is built.
 */
internal class BouncerErrorView(activity: Activity) : ComponentUi<LinearLayout>(activity) {
    /**
     * Assigned once in init to the view returned by ImageViewFactory, an AppCompatImageView for
     * the zero style arguments used there. createView places it first in the column.
     */
    private val errorImage: ImageView
    /**
     * Assigned once in init to an AppCompatTextView from TextViewFactory. createView places it
     * second, below the image.
     */
    val errorMessage: TextView
    /**
     * Holds a platform Button, not an AppCompat one, because ButtonViewFactory maps the Button
     * class to the plain Button constructor. createView places it last in the column.
     */
    val backButton: Button

    init {
        // Created views are handed to this Ui only when it is able to take them
        val addable = (this as Any) as? ViewAddable
        // Both style arguments are 0, so ImageViewFactory takes its no-style branch. With
        // viewClass fixed to ImageView, that branch returns AppCompatImageView(context).
        val errorImage = ImageViewFactory.createView(
                ContextThemes.themedContext(this.ctx, 0),
                0,
                0
        )
                .apply {
                    // The view id is set only when the resource id is not -1; otherwise the view
                    // keeps the id it was created with.
                    val imageId = com.yandex.passport.R.id.passport_error_image
                    if (imageId != -1) {
                        id = imageId
                    }
                    // The view is added before its image and scale type are set, so it joins the
                    // parent unstyled and is configured in place. When addable is null, the view
                    // has no parent after this block.
                    if (addable != null) {
                        addable.addView(this)
                    }
                    // FIT_CENTER scales the drawable to fit inside the view's bounds, keeps its
                    // aspect ratio and centres it. Because createView makes the image MATCH_PARENT
                    // wide, the picture is centred across the full width.
                    setImageResource(com.yandex.passport.R.drawable.passport_domik_webam_unexpected_error)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }

        // The field takes the view only after the apply block has finished, so it always refers to
        // a fully styled view.
        this.errorImage = errorImage
        // With zero style arguments, TextViewFactory matches its first no-style case, TextView or
        // AppCompatTextView, and returns AppCompatTextView(context).
        val errorMessage = TextViewFactory.createView(
                ContextThemes.themedContext(this.ctx, 0),
                0,
                0
        )
                .apply {
                    // Same id rule as the image: the id is assigned only when the resource id
                    // differs from -1.
                    val messageId = com.yandex.passport.R.id.text_error_message
                    if (messageId != -1) {
                        id = messageId
                    }
                    // As with the image, the text view is added before its text, size, colour and
                    // font are applied.
                    if (addable != null) {
                        addable.addView(this)
                    }
                    // The text comes from a string resource through the setTextRes extension, so
                    // it follows the device locale at creation time.
                    setTextRes(com.yandex.passport.R.string.passport_webview_unexpected_error_text)
                    // TextView.textSize assigns a value in scaled pixels, so 16 here is 16sp and
                    // follows the user's font scale.
                    textSize = 16.0F
                    setTextColorRes(com.yandex.passport.R.color.passport_error_slab_text_primary)
                    setFontRes(com.yandex.passport.R.font.ya_regular)
                    // Turning off single-line mode lets a long message wrap over several lines
                    // instead of being cut to one.
                    isSingleLine = false
                    // 17 is Gravity.CENTER, the sum of CENTER_HORIZONTAL (1) and CENTER_VERTICAL
                    // (16). Each wrapped line of the message is centred within the full-width
                    // view.
                    gravity = 17
                }

        this.errorMessage = errorMessage
        // ButtonViewFactory fixes viewClass to Button. Class objects are compared exactly, so the
        // first no-style case (TextView/AppCompatTextView) does not match and the second returns
        // Button(context).
        val backButton =
                ButtonViewFactory.createView(ContextThemes.themedContext(this.ctx, 0), 0, 0)
                        .apply {
                            // Same rule as the other two views: the id is applied only when the
                            // resource id is not -1.
                            val buttonId = com.yandex.passport.R.id.button_back
                            if (buttonId != -1) {
                                id = buttonId
                            }
                            // The button is added before it is styled, in the same order as the
                            // image and the message.
                            if (addable != null) {
                                addable.addView(this)
                            }
                            // The label comes from a string resource; the size is again 16sp, the
                            // colour uses the secondary text colour, and the font is the same as
                            // the message's.
                            setTextRes(com.yandex.passport.R.string.passport_webview_back_button_text)
                            textSize = 16.0F
                            setTextColorRes(com.yandex.passport.R.color.passport_error_slab_text_secondary)
                            setFontRes(com.yandex.passport.R.font.ya_regular)
                            // The label is kept to one line. isAllCaps = false shows the resource
                            // text in its own casing, overriding any all-caps styling the button's
                            // theme applies.
                            isSingleLine = true
                            isAllCaps = false
                            // setBackgroundColor replaces the button's background drawable with a
                            // single colour. The colour is whatever ThemeColors.resolveColor
                            // returns for the theme's selectableItemBackground attribute.
                            setBackgroundColor(
                                    ThemeColors.resolveColor(
                                            this.context,
                                            android.R.attr.selectableItemBackground
                                    )
                            )
                            // The two setPadding calls change one side each and read the other
                            // sides back from the view. If dpToPx(14) returns p, the first call
                            // sets the top to p and keeps left, right and bottom.
                            val topPadding = DimensionUtils.dpToPx(14)
                            this.setPadding(
                                    this.paddingLeft,
                                    topPadding,
                                    this.paddingRight,
                                    this.paddingBottom
                            )
                            // The second call reads paddingTop back, so the p set just above
                            // survives, and only the bottom becomes p. Combining them into one
                            // call would need both values at once.
                            val bottomPadding = DimensionUtils.dpToPx(14)
                            this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, bottomPadding)
                            // Gravity 17 (CENTER) centres the label both ways inside the
                            // full-width button.
                            this.gravity = 17
                        }

        // The field is assigned last, after the button is fully configured. With this line, all
        // three fields that createView depends on are set.
        this.backButton = backButton
    }

    /**
     * Runs with UiContext as receiver, so this, ctx and the ViewAddable check below refer to that
     * context, not to the component checked in init. Building the root here attaches the three
     * views stored by init, in a fixed order.
     */
    override fun UiContext.createView(): LinearLayout {
        // The root gets the zero-page id only when the resource id is not -1, matching the rule
        // used for the children.
        val zeroPageId = com.yandex.passport.R.id.passport_zero_page
        val context = ContextThemes.themedContext(this.ctx, 0)
        // Both style arguments are 0, the same convention the nested factories use for their
        // no-style path.
        val layout = LinearLayoutView(context, 0, 0)

        if (zeroPageId != -1) {
            layout.id = zeroPageId
        }
        // The root is added to the UiContext only when that context implements ViewAddable.
        // Otherwise the returned layout has no parent yet.
        if (this is ViewAddable) {
            this.addView(layout)
        }

        // Orientation 1 is LinearLayout.VERTICAL, so the children stack top to bottom in the order
        // of the initView calls: image, message, button. Gravity 17 centres that stack inside the
        // root.
        layout.orientation = 1
        layout.gravity = 17
        // createLayoutParams starts at -2 by -2 (WRAP_CONTENT both ways); the width is then
        // overwritten to -1 (MATCH_PARENT). The cast needs createLayoutParams to return
        // LinearLayout.LayoutParams; the same params object is then assigned to the view that the
        // block runs on.
        layout.initView(errorImage) {
            val params = layout.createLayoutParams(-2, -2)
            val linearParams = params as LinearLayout.LayoutParams
            linearParams.width = -1
            linearParams.height = -2
            layoutParams = params
        }
        // Same sizing as the image: full width, wrapped height. The message's own centre gravity
        // then places its lines in the middle of that width.
        layout.initView(errorMessage) {
            val params = layout.createLayoutParams(-2, -2)
            val linearParams = params as LinearLayout.LayoutParams
            linearParams.width = -1
            linearParams.height = -2
            layoutParams = params
        }
        // Same full-width, wrap-height sizing. The button's touch area spans the whole row while
        // its label stays centred.
        layout.initView(backButton) {
            val params = layout.createLayoutParams(-2, -2)
            val linearParams = params as LinearLayout.LayoutParams
            linearParams.width = -1
            linearParams.height = -2
            layoutParams = params
        }
        // The returned root holds the three children in column order; the UiContext may already
        // have it as a child.
        return layout
    }

    // Without a style the AppCompat variant of a plain widget is created
    object TextViewFactory {
        /**
         * Returns a TextView for the fixed viewClass. If both style arguments are 0, it calls a
         * no-style constructor from the first table; otherwise it calls a constructor that takes
         * the style, from the second table. Every branch result is cast to TextView before it is
         * returned.
         */
        internal fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
            // viewClass is always TextView::class.java here, and when takes the first matching
            // case. So with no style the AppCompatTextView case is reached, and with a style the
            // platform TextView case is reached.
            val viewClass: Class<*> = TextView::class.java
            // Both values must be zero to take the no-style table; a nonzero value in either one
            // selects the styled table. For example, createView(ctx, 0, 0) gives
            // AppCompatTextView(ctx), and createView(ctx, 0, r) with r nonzero gives TextView(ctx,
            // null, 0, r).
            val view: TextView = if (defStyleAttr == 0 && defStyleRes == 0) {
                when {
                    // In the no-style table, a plain widget class and its AppCompat class share
                    // one case, and both produce the AppCompat widget. Here TextView and
                    // AppCompatTextView both yield AppCompatTextView.
                    viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context
                    ) as TextView
                    // Button has no AppCompat pairing in this table, so a Button request produces
                    // the platform Button.
                    viewClass == Button::class.java -> Button(context) as TextView
                    // An ImageView or AppCompatImageView request gives AppCompatImageView,
                    // following the same pairing rule as the text case above.
                    viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context
                    ) as TextView
                    viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context
                    ) as TextView
                    viewClass == Spinner::class.java -> Spinner(context) as TextView
                    viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context
                    ) as TextView
                    viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context
                    ) as TextView
                    viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context
                    ) as TextView
                    // RadioGroup appears only in the no-style table. With a style, it would reach
                    // the ViewFactory fallback.
                    viewClass == RadioGroup::class.java -> RadioGroup(context) as TextView
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context
                    ) as TextView
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context
                    ) as TextView
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context
                    ) as TextView
                    viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context
                    ) as TextView
                    viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context
                    ) as TextView
                    viewClass == ProgressBar::class.java -> ProgressBar(context) as TextView
                    viewClass == Space::class.java -> Space(context) as TextView
                    viewClass == RecyclerView::class.java -> RecyclerView(
                            context
                    ) as TextView
                    viewClass == View::class.java -> View(context) as TextView
                    viewClass == Toolbar::class.java -> Toolbar(context) as TextView
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context
                    ) as TextView
                    // A SwitchCompat request is served by CustomSwitch, not by SwitchCompat
                    // itself. Any class not listed falls through to ViewFactory.createView, which
                    // gets just the class and the context.
                    viewClass == SwitchCompat::class.java -> CustomSwitch(
                            context
                    ) as TextView
                    else -> ViewFactory.createView(TextView::class.java, context) as TextView
                }
            } else {
                // In the styled table, platform widgets get the four-argument constructor
                // (context, null attributes, defStyleAttr, defStyleRes). AppCompat widgets,
                // RecyclerView, Toolbar, FloatingActionButton and CustomSwitch get the
                // three-argument form, so defStyleRes is not passed to them.
                when {
                    // Unlike the no-style table, a TextView request here gives the platform
                    // TextView, not AppCompatTextView, so the caller's style is applied to the
                    // base class.
                    viewClass == TextView::class.java -> TextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    // Only an explicit AppCompatTextView request reaches this case. It receives
                    // defStyleAttr; a nonzero defStyleRes is dropped.
                    viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == Button::class.java -> Button(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == ImageView::class.java -> ImageView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == EditText::class.java -> EditText(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == Spinner::class.java -> Spinner(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == ImageButton::class.java -> ImageButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == CheckBox::class.java -> CheckBox(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == RadioButton::class.java -> RadioButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == RatingBar::class.java -> RatingBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == SeekBar::class.java -> SeekBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == ProgressBar::class.java -> ProgressBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == Space::class.java -> Space(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == RecyclerView::class.java -> RecyclerView(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == Toolbar::class.java -> Toolbar(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    // A plain View request gets the four-argument View constructor, so both style
                    // arguments apply to it.
                    viewClass == View::class.java -> View(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    viewClass == SwitchCompat::class.java -> CustomSwitch(
                            context,
                            null,
                            defStyleAttr
                    ) as TextView
                    // CustomViewWrapper is listed only in this styled table and gets both style
                    // arguments. Without a style, it would reach the ViewFactory fallback.
                    viewClass == CustomViewWrapper::class.java -> CustomViewWrapper(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                    else -> ViewFactory.createView(
                            TextView::class.java,
                            context,
                            defStyleAttr,
                            defStyleRes
                    ) as TextView
                }
            }
            // The value is whichever branch matched first; with this object's fixed viewClass,
            // that is AppCompatTextView without a style and TextView with one.
            return view
        }
    }

    /**
     * Uses the same two tables as TextViewFactory, with viewClass fixed to ImageView and every
     * branch result cast to ImageView.
     */
    object ImageViewFactory {
        /**
         * The error screen calls this with 0 and 0, so only the no-style table is used for the
         * error image.
         */
        internal fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): ImageView {
            val viewClass: Class<*> = ImageView::class.java
            // A zero in both arguments selects the AppCompat image view; for example,
            // createView(ctx, 0, r) with r nonzero selects ImageView(ctx, null, 0, r) instead.
            val view: ImageView = if (defStyleAttr == 0 && defStyleRes == 0) {
                when {
                    viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context
                    ) as ImageView
                    viewClass == Button::class.java -> Button(context) as ImageView
                    // ImageView and AppCompatImageView share this case, so an unstyled image
                    // request always yields AppCompatImageView.
                    viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context
                    ) as ImageView
                    viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context
                    ) as ImageView
                    viewClass == Spinner::class.java -> Spinner(context) as ImageView
                    viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context
                    ) as ImageView
                    viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context
                    ) as ImageView
                    viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context
                    ) as ImageView
                    viewClass == RadioGroup::class.java -> RadioGroup(context) as ImageView
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context
                    ) as ImageView
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context
                    ) as ImageView
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context
                    ) as ImageView
                    viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context
                    ) as ImageView
                    viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context
                    ) as ImageView
                    viewClass == ProgressBar::class.java -> ProgressBar(context) as ImageView
                    viewClass == Space::class.java -> Space(context) as ImageView
                    viewClass == RecyclerView::class.java -> RecyclerView(
                            context
                    ) as ImageView
                    viewClass == View::class.java -> View(context) as ImageView
                    viewClass == Toolbar::class.java -> Toolbar(context) as ImageView
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context
                    ) as ImageView
                    // As in the text factory, SwitchCompat maps to CustomSwitch, and unlisted
                    // classes go to ViewFactory with only the class and the context.
                    viewClass == SwitchCompat::class.java -> CustomSwitch(
                            context
                    ) as ImageView
                    else -> ViewFactory.createView(ImageView::class.java, context) as ImageView
                }
            } else {
                // Same styled table as TextViewFactory: platform widgets receive both style
                // arguments, while AppCompat and library widgets receive only defStyleAttr.
                when {
                    viewClass == TextView::class.java -> TextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == Button::class.java -> Button(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    // With a style, an ImageView request gets the platform ImageView with both
                    // style arguments, not the AppCompat variant.
                    viewClass == ImageView::class.java -> ImageView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    // An explicit AppCompatImageView request passes only defStyleAttr, so a
                    // nonzero defStyleRes has no effect on it.
                    viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == EditText::class.java -> EditText(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == Spinner::class.java -> Spinner(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == ImageButton::class.java -> ImageButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == CheckBox::class.java -> CheckBox(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == RadioButton::class.java -> RadioButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == RatingBar::class.java -> RatingBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == SeekBar::class.java -> SeekBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == ProgressBar::class.java -> ProgressBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == Space::class.java -> Space(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == RecyclerView::class.java -> RecyclerView(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == Toolbar::class.java -> Toolbar(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == View::class.java -> View(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    viewClass == SwitchCompat::class.java -> CustomSwitch(
                            context,
                            null,
                            defStyleAttr
                    ) as ImageView
                    // CustomViewWrapper gets both style arguments. Any class without a case here
                    // goes to ViewFactory, which also gets both style arguments.
                    viewClass == CustomViewWrapper::class.java -> CustomViewWrapper(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                    else -> ViewFactory.createView(
                            ImageView::class.java,
                            context,
                            defStyleAttr,
                            defStyleRes
                    ) as ImageView
                }
            }
            // The result is an AppCompatImageView for zero style arguments and a platform
            // ImageView otherwise.
            return view
        }
    }

    /**
     * Uses the same dispatch again, with viewClass fixed to Button and every branch result cast to
     * Button. Unlike the other two objects, its matching case builds the platform widget in both
     * tables.
     */
    object ButtonViewFactory {
        /**
         * The error screen's back button is built with 0 and 0, so it comes from the no-style
         * table.
         */
        internal fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): Button {
            val viewClass: Class<*> = Button::class.java
            // A zero in both arguments gives Button(context); createView(ctx, 0, r) with r nonzero
            // gives Button(ctx, null, 0, r).
            val view: Button = if (defStyleAttr == 0 && defStyleRes == 0) {
                when {
                    viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context
                    ) as Button
                    // This no-style case calls the platform Button constructor, not an AppCompat
                    // one, so the back button gets no AppCompat substitution.
                    viewClass == Button::class.java -> Button(context) as Button
                    viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context
                    ) as Button
                    viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context
                    ) as Button
                    viewClass == Spinner::class.java -> Spinner(context) as Button
                    viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context
                    ) as Button
                    viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context
                    ) as Button
                    viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context
                    ) as Button
                    viewClass == RadioGroup::class.java -> RadioGroup(context) as Button
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context
                    ) as Button
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context
                    ) as Button
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context
                    ) as Button
                    viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context
                    ) as Button
                    viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context
                    ) as Button
                    viewClass == ProgressBar::class.java -> ProgressBar(context) as Button
                    viewClass == Space::class.java -> Space(context) as Button
                    viewClass == RecyclerView::class.java -> RecyclerView(context) as Button
                    viewClass == View::class.java -> View(context) as Button
                    viewClass == Toolbar::class.java -> Toolbar(context) as Button
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context
                    ) as Button
                    // SwitchCompat again maps to CustomSwitch. Classes not listed fall back to
                    // ViewFactory with the class and the context only.
                    viewClass == SwitchCompat::class.java -> CustomSwitch(context) as Button
                    else -> ViewFactory.createView(Button::class.java, context) as Button
                }
            } else {
                // The styled table matches the other two objects: four arguments for platform
                // widgets and CustomViewWrapper, three for AppCompat and library widgets.
                when {
                    viewClass == TextView::class.java -> TextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    // This case is never reached for this object's viewClass, because the TextView
                    // check above it fails and the Button check below it matches first.
                    viewClass == AppCompatTextView::class.java -> AppCompatTextView(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    // A styled Button request passes both defStyleAttr and defStyleRes to the
                    // platform constructor, with null attributes.
                    viewClass == Button::class.java -> Button(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == ImageView::class.java -> ImageView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatImageView::class.java -> AppCompatImageView(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == EditText::class.java -> EditText(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatEditText::class.java -> AppCompatEditText(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == Spinner::class.java -> Spinner(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == ImageButton::class.java -> ImageButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == CheckBox::class.java -> CheckBox(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == RadioButton::class.java -> RadioButton(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == CheckedTextView::class.java -> CheckedTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == RatingBar::class.java -> RatingBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == SeekBar::class.java -> SeekBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == ProgressBar::class.java -> ProgressBar(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == Space::class.java -> Space(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == RecyclerView::class.java -> RecyclerView(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == Toolbar::class.java -> Toolbar(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == View::class.java -> View(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    viewClass == FloatingActionButton::class.java -> FloatingActionButton(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    viewClass == SwitchCompat::class.java -> CustomSwitch(
                            context,
                            null,
                            defStyleAttr
                    ) as Button
                    // CustomViewWrapper is again the last listed case and receives both style
                    // arguments. Anything else reaches ViewFactory with the class, the context and
                    // both style values.
                    viewClass == CustomViewWrapper::class.java -> CustomViewWrapper(
                            context,
                            null,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                    else -> ViewFactory.createView(
                            Button::class.java,
                            context,
                            defStyleAttr,
                            defStyleRes
                    ) as Button
                }
            }
            // The result is a platform Button, without a style or with one, because the Button
            // case is the first that matches in both tables.
            return view
        }
    }
}
