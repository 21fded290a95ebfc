/*
 * Builds a bottom sheet screen: a coordinator layout whose child is a padded scrolling frame that
 * carries a bottom sheet behavior, with a slot view inside the frame for the content. The init
 * block creates the pieces in a fixed order: the slot view and its SlotHolder, then the behavior,
 * then the frame, which takes the holder's container view as its child. createView later wraps
 * that frame in a CoordinatorLayoutView and attaches the behavior through the frame's layout
 * params. SlotViewCreator picks the concrete class for the slot view, and its choice depends on
 * whether style arguments are given.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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
import android.widget.ScrollView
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import slab.SlotHolder
import slab.SlotView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.R
import com.yandex.passport.common.ui.view.NestedScrollFrameView
import factory.AnkoContext
import factory.AnkoInternals
import factory.ComponentUi
import factory.ViewAddable
import factory.ViewExtensions
import factory.ViewFactory
import material.CustomSwitch
import ui.wrappers.CoordinatorLayoutView
import utils.DimensionUtils

/**
 * Callers fill the sheet through content and act on it through bottomSheetBehavior. createView
 * reuses the frame built in init rather than building a new one, so all three fields are tied to
 * the one view tree.
 */
internal class RoundaboutBottomSheetView internal constructor(activity: Activity) : ComponentUi<CoordinatorLayout>(activity) {
    /**
     * Wraps the slot view made in init. Its containerView() is the view the scroll frame holds, so
     * this field must be assigned before rootView is built.
     */
    val content: SlotHolder

    /**
     * Created and configured in init, then attached in createView through the frame's
     * CoordinatorLayout params. Callers reach the attached behavior through this field.
     */
    val bottomSheetBehavior: BottomSheetBehavior<ScrollView>

    /**
     * Declared as NestedScrollView but built as a NestedScrollFrameView. It becomes the child that
     * createView puts into the coordinator.
     */
    private val rootView: NestedScrollView

    init {
        // Zero for both the style and the style resource sends createSlotView down its unstyled
        // branch. The new view is added to this only when this is a ViewAddable.
        val v = SlotViewCreator.instance.createSlotView(AnkoInternals.wrapContext(ctx, 0), 0, 0)
        if (this is ViewAddable<*>) {
            @Suppress("UNCHECKED_CAST")
            (this as ViewAddable<SlotView>).addView(v)
        }
        // The slot view is typed as SlotView at this point, so this cast does not change the type.
        val view = v as SlotView
        content = SlotHolder(view)
        // The behavior gets its settings here, before createView attaches it, so it is already
        // configured when it joins the layout.
        bottomSheetBehavior = BottomSheetBehavior<ScrollView>().also {
            it.H0(false)
            it.I0(4)
            it.y0(true)
        }
        // The frame gets the same context wrapping as the slot view. It is added to this only when
        // this is a ViewAddable.
        rootView = NestedScrollFrameView(AnkoInternals.wrapContext(ctx, 0), 0, 0).also { view ->
            if (this is ViewAddable<*>) {
                @Suppress("UNCHECKED_CAST")
                (this as ViewAddable<NestedScrollFrameView>).addView(view)
            }
            // Sets the top padding to 16 dp and keeps the other three sides.
            view.setPadding(view.paddingLeft, DimensionUtils.dpToPx(16), view.paddingRight, view.paddingBottom)
            // Sets left and right to 16 dp. This call reads paddingTop after the line above, so
            // the 16 dp top stays in place. The frame ends with 16 dp on the left, top and right,
            // and its original bottom padding.
            view.setPadding(DimensionUtils.dpToPx(16), view.paddingTop, DimensionUtils.dpToPx(16), view.paddingBottom)

            ViewExtensions.setBackgroundResource(view, R.drawable.passport_roundabout_bottomsheet_background)

            // The lambda ignores its context and both ints and returns content's container view,
            // so the wrapped context is never used. The returned view is what gets added to the
            // frame.
            val child = { _: Context, _: Int, _: Int -> content.containerView() }(AnkoInternals.wrapContext(view.ctx, 0), 0, 0)
            view.addView(child)
            // If the container already has layout params, they are kept. Only a container with no
            // params gets full width and content height.
            child.layoutParams = child.layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    /**
     * Builds the view tree from rootView and bottomSheetBehavior, so both must already be set by
     * init when this runs.
     */
    override fun createView(ui: AnkoContext<*>): CoordinatorLayout {
        // The coordinator is added to ui only when ui is a ViewAddable. In every case it is
        // returned to the caller.
        return CoordinatorLayoutView(AnkoInternals.wrapContext(ui.ctx, 0), 0, 0).also { view ->
            if (ui is ViewAddable<*>) {
                @Suppress("UNCHECKED_CAST")
                (ui as ViewAddable<CoordinatorLayoutView>).addView(view)
            }
            // initView receives the frame from init, and the block assigns this.layoutParams for
            // it.
            view.initView(rootView) {
                // The params start as wrap/wrap, and the next two lines overwrite both sizes. The
                // result is full width and content height.
                val lp = view.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as CoordinatorLayout.LayoutParams
                lp.width = MATCH_PARENT
                lp.height = WRAP_CONTENT
                // CoordinatorLayout ties a behavior to a child through that child's
                // CoordinatorLayout.LayoutParams, so the sheet behavior acts on the view that
                // receives these params.
                lp.behavior = bottomSheetBehavior
                this.layoutParams = lp
            }
        }
    }

    // Builds the slot view; without a style, framework widgets are swapped for their AppCompat counterparts.
    internal class SlotViewCreator {
        /**
         * Compares SlotView's class against a fixed list of widget classes, and the first match
         * decides which view is built. With no style, matches for TextView, ImageView, EditText,
         * ImageButton, CheckBox, RadioButton, RatingBar and SeekBar (or their AppCompat forms)
         * build the AppCompat class, and SwitchCompat builds CustomSwitch.
         */
        fun createSlotView(ctx: Context, defStyle: Int, defStyleRes: Int): SlotView {
            // The unstyled branch runs only when both values are zero. If either one is nonzero,
            // for example defStyle 0 with a nonzero defStyleRes, the styled branch below runs
            // instead. The call in init passes 0 and 0, so its result comes from this branch.
            val view = if (defStyle == 0 && defStyleRes == 0) {
                if (SlotView::class.java == TextView::class.java || SlotView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(ctx)
                } else
                    if (SlotView::class.java == Button::class.java) {
                        Button(ctx)
                    } else
                        if (SlotView::class.java == ImageView::class.java || SlotView::class.java == AppCompatImageView::class.java) {
                            AppCompatImageView(ctx)
                        } else
                            if (SlotView::class.java == EditText::class.java || SlotView::class.java == AppCompatEditText::class.java) {
                                AppCompatEditText(ctx)
                            } else
                                if (SlotView::class.java == Spinner::class.java) {
                                    Spinner(ctx)
                                } else
                                    if (SlotView::class.java == ImageButton::class.java || SlotView::class.java == AppCompatImageButton::class.java) {
                                        AppCompatImageButton(ctx)
                                    } else
                                        if (SlotView::class.java == CheckBox::class.java || SlotView::class.java == AppCompatCheckBox::class.java) {
                                            AppCompatCheckBox(ctx)
                                        } else
                                            if (SlotView::class.java == RadioButton::class.java || SlotView::class.java == AppCompatRadioButton::class.java) {
                                                AppCompatRadioButton(ctx)
                                            } else
                                                if (SlotView::class.java == RadioGroup::class.java) {
                                                    RadioGroup(ctx)
                                                } else
                                                    if (SlotView::class.java == CheckedTextView::class.java) {
                                                        CheckedTextView(ctx)
                                                    } else
                                                        if (SlotView::class.java == AutoCompleteTextView::class.java) {
                                                            AutoCompleteTextView(ctx)
                                                        } else
                                                            if (SlotView::class.java == MultiAutoCompleteTextView::class.java) {
                                                                MultiAutoCompleteTextView(ctx)
                                                            } else
                                                                if (SlotView::class.java == RatingBar::class.java || SlotView::class.java == AppCompatRatingBar::class.java) {
                                                                    AppCompatRatingBar(ctx)
                                                                } else
                                                                    if (SlotView::class.java == SeekBar::class.java || SlotView::class.java == AppCompatSeekBar::class.java) {
                                                                        AppCompatSeekBar(ctx)
                                                                    } else if (SlotView::class.java == ProgressBar::class.java) {
                                                                        ProgressBar(ctx)
                                                                    } else if (SlotView::class.java == Space::class.java) {
                                                                        Space(ctx)
                                                                    } else if (SlotView::class.java == RecyclerView::class.java) {
                                                                        RecyclerView(ctx)
                                                                    } else if (SlotView::class.java == View::class.java) {
                                                                        View(ctx)
                                                                    } else if (SlotView::class.java == Toolbar::class.java) {
                                                                        Toolbar(ctx)
                                                                    } else if (SlotView::class.java == FloatingActionButton::class.java) {
                                                                        FloatingActionButton(ctx)
                                                                    } else if (SlotView::class.java == SwitchCompat::class.java) {
                                                                        // A SwitchCompat match yields CustomSwitch in both
                                                                        // branches, not SwitchCompat itself.
                                                                        CustomSwitch(ctx)
                                                                    } else {
                                                                        // No listed class matched, so ViewFactory builds the
                                                                        // view from the class and context alone, with no
                                                                        // style arguments.
                                                                        ViewFactory.createView(SlotView::class.java, ctx)
                                                                    }
            } else if (SlotView::class.java == TextView::class.java) {
                // In the styled branch, framework classes use the four-argument constructor, which
                // passes both defStyle and defStyleRes.
                TextView(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatTextView::class.java) {
                // The AppCompat classes, RecyclerView, Toolbar, FloatingActionButton and
                // CustomSwitch use a three-argument constructor here, so defStyleRes is dropped
                // for them.
                AppCompatTextView(ctx, null, defStyle)
            } else if (SlotView::class.java == Button::class.java) {
                Button(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == ImageView::class.java) {
                ImageView(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(ctx, null, defStyle)
            } else if (SlotView::class.java == EditText::class.java) {
                EditText(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(ctx, null, defStyle)
            } else if (SlotView::class.java == Spinner::class.java) {
                Spinner(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == ImageButton::class.java) {
                ImageButton(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(ctx, null, defStyle)
            } else if (SlotView::class.java == CheckBox::class.java) {
                CheckBox(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(ctx, null, defStyle)
            } else if (SlotView::class.java == RadioButton::class.java) {
                RadioButton(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(ctx, null, defStyle)
            } else if (SlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == RatingBar::class.java) {
                RatingBar(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(ctx, null, defStyle)
            } else if (SlotView::class.java == SeekBar::class.java) {
                SeekBar(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(ctx, null, defStyle)
            } else if (SlotView::class.java == ProgressBar::class.java) {
                ProgressBar(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == Space::class.java) {
                Space(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == RecyclerView::class.java) {
                RecyclerView(ctx, null, defStyle)
            } else if (SlotView::class.java == Toolbar::class.java) {
                Toolbar(ctx, null, defStyle)
            } else if (SlotView::class.java == View::class.java) {
                View(ctx, null, defStyle, defStyleRes)
            } else if (SlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(ctx, null, defStyle)
            } else if (SlotView::class.java == SwitchCompat::class.java) {
                CustomSwitch(ctx, null, defStyle)
            } else if (SlotView::class.java == SlotView::class.java) {
                SlotView(ctx, null, defStyle, defStyleRes)
            } else {
                // Used when no styled check matches. Both style values are passed on to
                // ViewFactory.
                ViewFactory.createView(SlotView::class.java, ctx, defStyle, defStyleRes)
            }

            // The branches produce different view types, so the result is cast to SlotView here.
            // If a branch returned a view that is not a SlotView, this cast would throw
            // ClassCastException.
            @Suppress("USELESS_CAST")
            return view as SlotView
        }

        companion object {

            /**
             * A single shared creator, used by init. It holds no state, so every call depends only
             * on its arguments.
             */
            val instance = SlotViewCreator()
        }
    }
}
