/*
 * Builds, in code, a screen that hosts a web page. It holds a progress bar, a WebView that starts
 * hidden and an error panel inflated from XML, all as children of one ConstraintLayout. The
 * constructor creates and adds the three children in a fixed order: progress bar, then WebView,
 * then error panel. By default a ViewGroup draws children in index order, so the error panel sits
 * above the WebView and the WebView above the progress bar. setupConstraints sizes and places each
 * child against the parent, and setRootBackground colors the root. Callers reach the children
 * through webView, errorLayout and the getters for the progress bar, retry button and error
 * message.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.R
import com.yandex.passport.common.ui.ThemeColors
import com.yandex.passport.common.ui.view.FancyProgressBar
import com.yandex.passport.common.util.ViewUtils

import constraint.ConstraintLayoutUi
import constraint.ConstraintSetBuilder
import constraint.ConstraintSetBuilder.Side.BOTTOM
import constraint.ConstraintSetBuilder.Side.END
import constraint.ConstraintSetBuilder.Side.START
import constraint.ConstraintSetBuilder.Side.TOP
import factory.AnkoInternals
import factory.ViewFactory
import factory.setBackgroundColorRes
import material.CustomSwitch
import app.slab.CustomViewWrapper
import units.DimensionUtils

/**
 * All three children are built eagerly in init, so the WebView and the inflated error panel exist
 * as soon as this object is constructed, before any constraints are applied.
 */
internal class WebViewLayout(activity: Activity) : ConstraintLayoutUi(activity) {

    /**
     * Private and exposed only through getProgress(). It keeps the concrete FancyProgressBar type
     * so callers can use that class's own methods, such as setColorResource.
     */
    private val progressBar: FancyProgressBar
    /**
     * Public, so code holding this layout works on the WebView directly. Its id is set from
     * R.id.webview during init, before it is added.
     */
    val webView: WebView
    /**
     * Root view of the inflated passport_activity_web_view_error_layout. getRetryButton and
     * getErrorMessage search only inside it, so that layout must contain button_retry and
     * text_error_message.
     */
    val errorLayout: ViewGroup

    init {
        // Both style arguments are 0, so the factory takes its no-style half. The also block adds
        // the view to the layout before the cast to FancyProgressBar runs, so a view of the wrong
        // type would already be a child when the cast fails.
        progressBar = (ProgressBarViewFactory.createProgressBar(
            AnkoInternals.createContext(ctx, 0),
            0,
            0
        ).also { addView(it) } as FancyProgressBar).apply {
            // The tint comes from a color resource id, unlike the WebView background below, which
            // is resolved from a theme attribute.
            setColorResource(com.yandex.passport.R.color.passport_roundabout_text_primary)
        }
        // Same pattern as the progress bar: create with no style, then assign the id and add the
        // view inside also, and only then cast to WebView.
        webView = (WebViewFactory.createWebView(
            AnkoInternals.createContext(ctx, 0),
            0,
            0
        ).also {
            // The id has to be assigned before the view is registered with the layout.
            if (R.id.webview != -1) {
                // The guard skips the assignment only when the generated id equals -1, the same
                // value View.NO_ID uses for a view without an id.
                it.id = R.id.webview
            }
            // Added second, so in default drawing order it paints over the progress bar and under
            // the error panel.
            addView(it)
        } as WebView).apply {
            // Inside apply, context is the WebView's own context, the one returned by
            // AnkoInternals.createContext. The theme attribute colorBackgroundFloating is resolved
            // against that context through ThemeColors.
            setBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorBackgroundFloating))
            // Starts gone. In ConstraintLayout a gone view takes no space and is not drawn.
            // Nothing in this class makes it visible again, so showing it is left to code that
            // holds webView.
            visibility = View.GONE
        }
        // Both lambdas given to ViewUtils.select inflate the same layout with the same context and
        // add the result before casting it. So errorLayout is built the same way whichever lambda
        // runs. The cast to ViewGroup fails if that layout's root is not a ViewGroup.
        errorLayout = ViewUtils.select(ctx, {
            (object {
                // Inflating with a null root and attachToRoot false returns the layout's root view
                // unattached. The layout_ attributes on that XML root are not turned into layout
                // params. addView then attaches it with the parent's default params, and
                // setupConstraints decides its final size.
                fun invoke(c: Context, defStyleAttr: Int, defStyleRes: Int): View = (c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    com.yandex.passport.R.layout.passport_activity_web_view_error_layout,
                    null,
                    false
                )
            }.invoke(AnkoInternals.createContext(ctx, 0), 0, 0).also { addView(it) }) as ViewGroup
        }, {
            (object {
                // Identical to the first branch: same layout resource, same context creation and
                // same addView call.
                fun invoke(c: Context, defStyleAttr: Int, defStyleRes: Int): View = (c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    com.yandex.passport.R.layout.passport_activity_web_view_error_layout,
                    null,
                    false
                )
            }.invoke(AnkoInternals.createContext(ctx, 0), 0, 0).also { addView(it) }) as ViewGroup
        })
    }

    /**
     * Runs with a ConstraintSetBuilder receiver. Each child is invoked with a block that sets its
     * size and ties its edges. All three children are connected on all four sides to parentId, so
     * they overlap in the same area and differ only in size and drawing order.
     */
    override fun ConstraintSetBuilder.setupConstraints() {
        // A fixed 50 by 50 dp square. Opposite edges are tied to the parent on both axes, and the
        // default bias is 0.5, so ConstraintLayout centers it horizontally and vertically.
        progressBar {
            width(DimensionUtils.dp(50))
            height(DimensionUtils.dp(50))
            // Each pair such as TOP to TOP links the child's side to the same side of parentId.
            // Four links on a fixed-size view center it rather than stretch it.
            constrain(
                connect(TOP to TOP, parentId), connect(
                    BOTTOM to BOTTOM,
                    parentId
                ), connect(
                    START to START,
                    parentId
                ), connect(END to END, parentId)
            )
        }

        webView {
            // In ConstraintLayout a dimension of 0 means match constraints. With all four edges
            // tied to the parent, the WebView stretches to fill the parent exactly.
            width(0)
            height(0)
            // Same four parent links as the progress bar. Here they set the area that the 0 width
            // and height stretch across.
            constrain(
                connect(TOP to TOP, parentId), connect(
                    BOTTOM to BOTTOM,
                    parentId
                ), connect(
                    START to START,
                    parentId
                ), connect(END to END, parentId)
            )
        }

        errorLayout {
            // Only the first lambda given to ViewUtils.select sets a 0 size. The second leaves the
            // size untouched here, so in that case the panel keeps whatever size the builder or
            // its default params give it.
            ViewUtils.select(ctx, {
                width(0)
                height(0)
            }, {})
            // The links are applied in both cases. A panel stretched to 0 size fills the parent,
            // while an unstretched panel ends up centered, like the progress bar.
            constrain(
                connect(TOP to TOP, parentId), connect(
                    BOTTOM to BOTTOM,
                    parentId
                ), connect(
                    START to START,
                    parentId
                ), connect(END to END, parentId)
            )
        }
    }

    /**
     * Returns the same private instance on every call, so changes made through it affect the bar
     * that is on screen.
     */
    fun getProgress(): FancyProgressBar = progressBar

    /**
     * Overrides the ConstraintLayoutUi hook with the root ConstraintLayout as receiver. The color
     * applies to the root itself and shows wherever the children do not paint over it.
     */
    override fun ConstraintLayout.setRootBackground() {
        setBackgroundColorRes(com.yandex.passport.R.color.passport_roundabout_background)
    }

    /**
     * Runs findViewById inside errorLayout on every call instead of caching the result. The
     * generic call takes Button from the return type, so a view of another type at that id raises
     * ClassCastException here.
     */
    fun getRetryButton(): Button = errorLayout.findViewById(com.yandex.passport.R.id.button_retry)

    /**
     * Same uncached lookup inside errorLayout, this time typed as TextView.
     */
    fun getErrorMessage(): TextView = errorLayout.findViewById(com.yandex.passport.R.id.text_error_message)

    // Creates the view for the fixed FancyProgressBar class, using the default constructor when no style is given.
    class ProgressBarViewFactory {
        // The companion lets init call createProgressBar without creating a factory instance.
        companion object {
            /**
             * Every comparison is class equality, not a subclass check, and FancyProgressBar is
             * none of the compared classes. So each half falls through to ViewFactory.createView.
             * With both values 0 it uses the two-argument form; otherwise it uses the form that
             * also passes both style values. Example: init calls (ctx, 0, 0), which skips every
             * branch and returns ViewFactory.createView(FancyProgressBar::class.java, context)
             * cast to FancyProgressBar. A call such as (attr, 0) has one nonzero value, so it goes
             * to the styled half.
             */
            fun createProgressBar(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
                return if (defStyleAttr == 0 && defStyleRes == 0) (if (FancyProgressBar::class.java == TextView::class.java || FancyProgressBar::class.java == AppCompatTextView::class.java) AppCompatTextView(
                    context
                ) else if (FancyProgressBar::class.java == Button::class.java) Button(context) else if (FancyProgressBar::class.java == ImageView::class.java || FancyProgressBar::class.java == AppCompatImageView::class.java) AppCompatImageView(
                    context
                ) else if (FancyProgressBar::class.java == EditText::class.java || FancyProgressBar::class.java == AppCompatEditText::class.java) AppCompatEditText(
                    context
                ) else if (FancyProgressBar::class.java == Spinner::class.java) Spinner(context) else if (FancyProgressBar::class.java == ImageButton::class.java || FancyProgressBar::class.java == AppCompatImageButton::class.java) AppCompatImageButton(
                    context
                ) else if (FancyProgressBar::class.java == CheckBox::class.java || FancyProgressBar::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(
                    context
                ) else if (FancyProgressBar::class.java == RadioButton::class.java || FancyProgressBar::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(
                    context
                ) else if (FancyProgressBar::class.java == RadioGroup::class.java) RadioGroup(context) else if (FancyProgressBar::class.java == CheckedTextView::class.java) CheckedTextView(
                    context
                ) else if (FancyProgressBar::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(
                    context
                ) else if (FancyProgressBar::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(
                    context
                ) else if (FancyProgressBar::class.java == RatingBar::class.java || FancyProgressBar::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(
                    context
                ) else if (FancyProgressBar::class.java == SeekBar::class.java || FancyProgressBar::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(
                    context
                ) else if (FancyProgressBar::class.java == ProgressBar::class.java) ProgressBar(context) else if (FancyProgressBar::class.java == Space::class.java) Space(
                    context
                ) else if (FancyProgressBar::class.java == RecyclerView::class.java) RecyclerView(context) else if (FancyProgressBar::class.java == View::class.java) View(
                    context
                ) else if (FancyProgressBar::class.java == Toolbar::class.java) Toolbar(context) else if (FancyProgressBar::class.java == FloatingActionButton::class.java) FloatingActionButton(
                    context
                ) else if (FancyProgressBar::class.java == SwitchCompat::class.java) CustomSwitch(context) else ViewFactory.createView(
                    FancyProgressBar::class.java,
                    context
                )) as FancyProgressBar else (if (FancyProgressBar::class.java == TextView::class.java) TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null, defStyleAttr) else if (FancyProgressBar::class.java == Button::class.java) Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == ImageView::class.java) ImageView(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == AppCompatImageView::class.java) AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == EditText::class.java) EditText(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == AppCompatEditText::class.java) AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == Spinner::class.java) Spinner(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == ImageButton::class.java) ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == AppCompatImageButton::class.java) AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == CheckBox::class.java) CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == RadioButton::class.java) RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == CheckedTextView::class.java) CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == RatingBar::class.java) RatingBar(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == SeekBar::class.java) SeekBar(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == ProgressBar::class.java) ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (FancyProgressBar::class.java == Space::class.java) Space(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == RecyclerView::class.java) RecyclerView(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == Toolbar::class.java) Toolbar(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == View::class.java) View(context, null, defStyleAttr, defStyleRes) else if (FancyProgressBar::class.java == FloatingActionButton::class.java) FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == SwitchCompat::class.java) CustomSwitch(
                    context,
                    null,
                    defStyleAttr
                ) else if (FancyProgressBar::class.java == CustomViewWrapper::class.java) CustomViewWrapper(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else ViewFactory.createView(
                    FancyProgressBar::class.java,
                    context,
                    defStyleAttr,
                    defStyleRes
                )) as FancyProgressBar
            }
        }
    }

    // Creates the view for the fixed WebView class, using the default constructor when no style is given.
    class WebViewFactory {
        /**
         * The companion lets init call createWebView without creating a factory instance.
         */
        companion object {
            /**
             * The compared WebView is android.webkit.WebView, which matches none of the listed
             * classes, so every call ends in ViewFactory.createView with WebView::class.java. The
             * cast throws ClassCastException if that returns another type. init passes 0 and 0, so
             * from this class only the two-argument call is reached.
             */
            fun createWebView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
                return if (defStyleAttr == 0 && defStyleRes == 0) (if (WebView::class.java == TextView::class.java || WebView::class.java == AppCompatTextView::class.java) AppCompatTextView(
                    context
                ) else if (WebView::class.java == Button::class.java) Button(context) else if (WebView::class.java == ImageView::class.java || WebView::class.java == AppCompatImageView::class.java) AppCompatImageView(
                    context
                ) else if (WebView::class.java == EditText::class.java || WebView::class.java == AppCompatEditText::class.java) AppCompatEditText(
                    context
                ) else if (WebView::class.java == Spinner::class.java) Spinner(context) else if (WebView::class.java == ImageButton::class.java || WebView::class.java == AppCompatImageButton::class.java) AppCompatImageButton(
                    context
                ) else if (WebView::class.java == CheckBox::class.java || WebView::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(
                    context
                ) else if (WebView::class.java == RadioButton::class.java || WebView::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(
                    context
                ) else if (WebView::class.java == RadioGroup::class.java) RadioGroup(context) else if (WebView::class.java == CheckedTextView::class.java) CheckedTextView(
                    context
                ) else if (WebView::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(
                    context
                ) else if (WebView::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(
                    context
                ) else if (WebView::class.java == RatingBar::class.java || WebView::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(
                    context
                ) else if (WebView::class.java == SeekBar::class.java || WebView::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(
                    context
                ) else if (WebView::class.java == ProgressBar::class.java) ProgressBar(context) else if (WebView::class.java == Space::class.java) Space(
                    context
                ) else if (WebView::class.java == RecyclerView::class.java) RecyclerView(context) else if (WebView::class.java == View::class.java) View(
                    context
                ) else if (WebView::class.java == Toolbar::class.java) Toolbar(context) else if (WebView::class.java == FloatingActionButton::class.java) FloatingActionButton(
                    context
                ) else if (WebView::class.java == SwitchCompat::class.java) CustomSwitch(context) else ViewFactory.createView(
                    WebView::class.java,
                    context
                )) as WebView else (if (WebView::class.java == TextView::class.java) TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null, defStyleAttr) else if (WebView::class.java == Button::class.java) Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == ImageView::class.java) ImageView(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == AppCompatImageView::class.java) AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == EditText::class.java) EditText(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == AppCompatEditText::class.java) AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == Spinner::class.java) Spinner(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == ImageButton::class.java) ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == AppCompatImageButton::class.java) AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == CheckBox::class.java) CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == RadioButton::class.java) RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == CheckedTextView::class.java) CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == RatingBar::class.java) RatingBar(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == SeekBar::class.java) SeekBar(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == ProgressBar::class.java) ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else if (WebView::class.java == Space::class.java) Space(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == RecyclerView::class.java) RecyclerView(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == Toolbar::class.java) Toolbar(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == View::class.java) View(context, null, defStyleAttr, defStyleRes) else if (WebView::class.java == FloatingActionButton::class.java) FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == SwitchCompat::class.java) CustomSwitch(
                    context,
                    null,
                    defStyleAttr
                ) else if (WebView::class.java == CustomViewWrapper::class.java) CustomViewWrapper(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                ) else ViewFactory.createView(WebView::class.java, context, defStyleAttr, defStyleRes)) as WebView
            }
        }
    }
}
