/*
 * Creates the progress indicator view for the loading screen, choosing a constructor by whether
 * any style values were given. The match subject is the fixed class FancyProgressBar, which equals
 * none of the listed widget classes. Both arms therefore resolve to their else branch and delegate
 * to ViewFactory with that class. The result is cast to FancyProgressBar, and BouncerLoadingView
 * calls the factory with 0, 0.
 */
package com.yandex.passport.internal.ui.bouncer.loading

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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.ViewFactory
import material.CustomSwitch
import app.slab.CustomViewWrapper

/**
 * Has the same function type as ButtonViewFactory, so either object can be called as (context,
 * defStyleAttr, defStyleRes) and returns a View.
 */
internal object ProgressViewFactory : (Context, Int, Int) -> View {
    /**
     * The cast at the end throws ClassCastException if ViewFactory returns anything that is not a
     * FancyProgressBar.
     */
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Only the exact pair 0 and 0 selects the unstyled arm, which is the path
        // BouncerLoadingView takes. Any nonzero value selects the styled arm.
        return (if (defStyleAttr == 0 && defStyleRes == 0) {
            // Matching uses Class equality, so even if FancyProgressBar extends one of these
            // widgets, such as ProgressBar, that widget's branch is not chosen.
            when (FancyProgressBar::class.java) {
                TextView::class.java,
                AppCompatTextView::class.java -> AppCompatTextView(ctx)
                Button::class.java -> Button(ctx)
                ImageView::class.java,
                AppCompatImageView::class.java -> AppCompatImageView(ctx)
                EditText::class.java,
                AppCompatEditText::class.java -> AppCompatEditText(ctx)
                Spinner::class.java -> Spinner(ctx)
                ImageButton::class.java,
                AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                CheckBox::class.java,
                AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                RadioButton::class.java,
                AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                RadioGroup::class.java -> RadioGroup(ctx)
                CheckedTextView::class.java -> CheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                RatingBar::class.java,
                AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                SeekBar::class.java,
                AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                // A plain ProgressBar request would be built here directly; the FancyProgressBar
                // subject does not match this branch.
                ProgressBar::class.java -> ProgressBar(ctx)
                Space::class.java -> Space(ctx)
                RecyclerView::class.java -> RecyclerView(ctx)
                View::class.java -> View(ctx)
                Toolbar::class.java -> Toolbar(ctx)
                FloatingActionButton::class.java -> FloatingActionButton(ctx)
                // As in ButtonViewFactory, SwitchCompat is answered with CustomSwitch rather than
                // SwitchCompat itself.
                SwitchCompat::class.java -> CustomSwitch(ctx)
                else -> ViewFactory.createInstance(FancyProgressBar::class.java, ctx)
            }
        } else {
            // Each branch in this arm passes a null AttributeSet, so any styling comes from
            // defStyleAttr and defStyleRes alone. The subject again falls through to the else
            // branch, which receives both values.
            when (FancyProgressBar::class.java) {
                TextView::class.java -> TextView(ctx, null, defStyleAttr, defStyleRes)
                // The AppCompat, RecyclerView, Toolbar, FloatingActionButton and CustomSwitch
                // branches take three-argument constructors and drop defStyleRes.
                AppCompatTextView::class.java -> AppCompatTextView(ctx, null, defStyleAttr)
                Button::class.java -> Button(ctx, null, defStyleAttr, defStyleRes)
                ImageView::class.java -> ImageView(ctx, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(ctx, null, defStyleAttr)
                EditText::class.java -> EditText(ctx, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(ctx, null, defStyleAttr)
                Spinner::class.java -> Spinner(ctx, null, defStyleAttr, defStyleRes)
                ImageButton::class.java -> ImageButton(ctx, null, defStyleAttr, defStyleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, defStyleAttr)
                CheckBox::class.java -> CheckBox(ctx, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, defStyleAttr)
                RadioButton::class.java -> RadioButton(ctx, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, defStyleAttr)
                CheckedTextView::class.java -> CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                RatingBar::class.java -> RatingBar(ctx, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, defStyleAttr)
                SeekBar::class.java -> SeekBar(ctx, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, defStyleAttr)
                ProgressBar::class.java -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(ctx, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(ctx, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(ctx, null, defStyleAttr)
                View::class.java -> View(ctx, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null, defStyleAttr)
                SwitchCompat::class.java -> CustomSwitch(ctx, null, defStyleAttr)
                // CustomViewWrapper appears only in this styled arm; the unstyled arm has no
                // branch for it.
                CustomViewWrapper::class.java -> CustomViewWrapper(ctx, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.createStyledInstance(FancyProgressBar::class.java, ctx, defStyleAttr, defStyleRes)
            }
        }) as FancyProgressBar
    }
}
