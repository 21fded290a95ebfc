/*
 * Builds an EditText from a context and two style values and exposes that as a (Context, Int, Int)
 * -> View function, so the object can be handed to any code expecting such a view factory. invoke
 * forwards to createView2, which chooses a constructor by testing EditText's class against a fixed
 * chain of widget classes; because the tested class never changes, the outcome depends only on
 * whether both style values are zero. That yields an AppCompatEditText from the context alone, or
 * otherwise a plain EditText built with both style values, and either is cast to EditText before
 * being returned as a View.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.view.View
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
import androidx.recyclerview.widget.RecyclerView
import app.slab.CustomViewWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import factory.ViewFactory
import material.CustomSwitch

/**
 * Stateless singleton usable directly as the factory function; calling it with (context,
 * defStyleAttr, defStyleRes) runs invoke and then createView2.
 */
object CreateViewFunction : (Context, Int, Int) -> View {
    /**
     * p1 and p2 fill the default-style-attribute and default-style-resource slots of the View
     * constructors, and zero in both means no style, which selects the context-only branch; for
     * example (ctx, 0, 0) gives AppCompatEditText(ctx), while (ctx, 0, s) with nonzero s gives
     * EditText(ctx, null, 0, s).
     */
    fun createView2(
        p0: Context,
        p1: Int,
        p2: Int
    ): View = (if (p1 == 0 && p2 == 0) {
        // Unstyled branch: the conditions run top to bottom and the first true one wins; with
        // EditText as the tested class, the text view, button and image view checks fail and the
        // edit-text check below is the first to match.
        when {
            EditText::class.java == TextView::class.java || EditText::class.java == AppCompatTextView::class.java -> AppCompatTextView(p0)
            EditText::class.java == Button::class.java -> Button(p0)
            EditText::class.java == ImageView::class.java || EditText::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                p0
            )
            // Matches on its first comparison, producing AppCompatEditText(p0); that is an
            // EditText subclass, so the cast at the end of createView2 succeeds.
            EditText::class.java == EditText::class.java || EditText::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                p0
            )
            EditText::class.java == Spinner::class.java -> Spinner(p0)
            EditText::class.java == ImageButton::class.java || EditText::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                p0
            )
            EditText::class.java == CheckBox::class.java || EditText::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p0)
            EditText::class.java == RadioButton::class.java || EditText::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p0)
            EditText::class.java == RadioGroup::class.java -> RadioGroup(p0)
            EditText::class.java == CheckedTextView::class.java -> CheckedTextView(p0)
            EditText::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p0)
            EditText::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0)
            EditText::class.java == RatingBar::class.java || EditText::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                p0
            )
            EditText::class.java == SeekBar::class.java || EditText::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                p0
            )
            EditText::class.java == ProgressBar::class.java -> ProgressBar(p0)
            EditText::class.java == Space::class.java -> Space(p0)
            EditText::class.java == RecyclerView::class.java -> RecyclerView(p0)
            EditText::class.java == View::class.java -> View(p0)
            EditText::class.java == Toolbar::class.java -> Toolbar(p0)
            EditText::class.java == FloatingActionButton::class.java -> FloatingActionButton(p0)
            EditText::class.java == SwitchCompat::class.java -> CustomSwitch(p0)
            else -> ViewFactory.newView(EditText::class.java, p0)
        }
    } else {
        // Styled branch, taken when either style value is nonzero: framework widgets here receive
        // both p1 and p2, while AppCompat and library widgets receive only p1; with EditText as
        // the tested class, the plain EditText check is the first match.
        when {
            EditText::class.java == TextView::class.java -> TextView(p0, null, p1, p2)
            EditText::class.java == AppCompatTextView::class.java -> AppCompatTextView(p0, null, p1)
            EditText::class.java == Button::class.java -> Button(p0, null, p1, p2)
            EditText::class.java == ImageView::class.java -> ImageView(p0, null, p1, p2)
            EditText::class.java == AppCompatImageView::class.java -> AppCompatImageView(p0, null, p1)
            // Selected case: a plain EditText with a null AttributeSet, so its look comes only
            // from p1, p2 and the context's theme, never from XML attributes.
            EditText::class.java == EditText::class.java -> EditText(p0, null, p1, p2)
            EditText::class.java == AppCompatEditText::class.java -> AppCompatEditText(p0, null, p1)
            EditText::class.java == Spinner::class.java -> Spinner(p0, null, p1, p2)
            EditText::class.java == ImageButton::class.java -> ImageButton(p0, null, p1, p2)
            EditText::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(p0, null, p1)
            EditText::class.java == CheckBox::class.java -> CheckBox(p0, null, p1, p2)
            EditText::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null, p1)
            EditText::class.java == RadioButton::class.java -> RadioButton(p0, null, p1, p2)
            EditText::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null, p1)
            EditText::class.java == CheckedTextView::class.java -> CheckedTextView(p0, null, p1, p2)
            EditText::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p0, null, p1, p2)
            EditText::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                p0,
                null,
                p1,
                p2
            )
            EditText::class.java == RatingBar::class.java -> RatingBar(p0, null, p1, p2)
            EditText::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null, p1)
            EditText::class.java == SeekBar::class.java -> SeekBar(p0, null, p1, p2)
            EditText::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null, p1)
            EditText::class.java == ProgressBar::class.java -> ProgressBar(p0, null, p1, p2)
            EditText::class.java == Space::class.java -> Space(p0, null, p1, p2)
            EditText::class.java == RecyclerView::class.java -> RecyclerView(p0, null, p1)
            EditText::class.java == Toolbar::class.java -> Toolbar(
                p0,
                null,
                p1
            )
            EditText::class.java == View::class.java -> View(p0, null, p1, p2)
            EditText::class.java == FloatingActionButton::class.java -> FloatingActionButton(p0, null, p1)
            EditText::class.java == SwitchCompat::class.java -> CustomSwitch(p0, null, p1)
            EditText::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(
                p0,
                null,
                p1,
                p2
            )
            else -> ViewFactory.newStyledView(EditText::class.java, p0, p1, p2)
        }
    }) as EditText

    /**
     * Required by the function supertype; it adds nothing of its own, so callers using the object
     * as a function get exactly createView2's result.
     */
    override fun invoke(p0: Context, p1: Int, p2: Int): View = createView2(p0, p1, p2)
}
