/*
 * Builds an ImageView for a Context from two integer style values, reached through the untyped
 * three-argument invoke that casts its arguments first. The requested type is fixed at ImageView,
 * and a chain of exact class-equality tests against known widget classes picks a constructor.
 * Because the tested class never changes, the chain always stops at the ImageView branch of
 * whichever half runs. When both integers are zero a one-argument constructor is used; otherwise
 * the values go to a multi-argument constructor with a null AttributeSet. A type matching no test
 * goes to ViewFactory.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.slab.CustomViewWrapper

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

import factory.ViewFactory
import material.CustomSwitch
import functions.TriFunction

/**
 * Stateless singleton with no fields, so the one instance can be shared wherever a TriFunction is
 * expected.
 */
object CreateImageViewFunction : TriFunction {
    /**
     * Each argument is cast before use. p1 must be a Context, and p2 and p3 may be any Number,
     * truncated by toInt, so 3L gives 3 and 2.9 gives 2. A null or wrongly typed argument makes a
     * cast throw before any view is built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = createImageView(
        p1 as Context,
        (p2 as Number).toInt(),
        (p3 as Number).toInt()
    )

    // Picks the widget to instantiate by comparing the requested type with known widget classes.
    fun createImageView(context: Context, attrs: Int, style: Int): ImageView {
        // Both values must be zero to take this half. With attrs 0 and style 5 the styled half
        // below runs instead and calls (context, null, 0, 5). The whole if-expression is then cast
        // to ImageView, so any branch that builds a widget outside the ImageView hierarchy, such
        // as a TextView or RadioGroup, would make that cast throw ClassCastException.
        return (if (attrs == 0 && style == 0) {
            // Exact Class equality is used rather than an assignability check, so a subclass never
            // matches its parent's test. Here ImageView differs from both text classes, so the
            // test is false.
            if (ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java) {
                // With no style values, a TextView request is upgraded to the AppCompat subclass,
                // so both names produce the same widget.
                AppCompatTextView(
                    context
                )
            } else if (ImageView::class.java == android.widget.Button::class.java) {
                // Button has no AppCompat mapping in this half and is built as the framework
                // class.
                android.widget.Button(
                    context
                )
            } else if (ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java) {
                // This branch is taken on every call with attrs and style both zero, so
                // invoke(context, 0, 0) returns a new AppCompatImageView. A plain ImageView
                // request is mapped to its AppCompat subclass here.
                AppCompatImageView(
                    context
                )
            } else if (ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java) {
                // EditText requests likewise become AppCompatEditText, the same upgrade pattern
                // used for the other widgets with AppCompat twins.
                AppCompatEditText(
                    context
                )
            } else if (ImageView::class.java == Spinner::class.java) {
                Spinner(
                    context
                )
            } else if (ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context
                )
            } else if (ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context
                )
            } else if (ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context
                )
            } else if (ImageView::class.java == RadioGroup::class.java) {
                RadioGroup(
                    context
                )
            } else if (ImageView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context
                )
            } else if (ImageView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context
                )
            } else if (ImageView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context
                )
            } else if (ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context
                )
            } else if (ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context
                )
            } else if (ImageView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context
                )
            } else if (ImageView::class.java == Space::class.java) {
                Space(
                    context
                )
            } else if (ImageView::class.java == RecyclerView::class.java) {
                RecyclerView(
                    context
                )
            } else if (ImageView::class.java == View::class.java) {
                // View is tested before Toolbar here but after it in the styled half. Since every
                // test is exact equality, the order does not change which branch matches.
                View(
                    context
                )
            } else if (ImageView::class.java == Toolbar::class.java) {
                Toolbar(
                    context
                )
            } else if (ImageView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context
                )
            } else if (ImageView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request is served by CustomSwitch rather than by SwitchCompat
                // itself, in both halves.
                CustomSwitch(
                    context
                )
            } else {
                // A type matching no test is handed to ViewFactory as a Class object along with
                // the context. This overload receives no style values.
                ViewFactory.createView(
                    ImageView::class.java,
                    context
                )
            }
        } else {
            // Reached when attrs or style is nonzero. Framework widgets get the four-argument
            // constructor with a null attribute set, so attrs acts as the default style attribute
            // and style as the default style resource.
            if (ImageView::class.java == TextView::class.java) {
                // Unlike the zero half, TextView and AppCompatTextView are kept apart here, and
                // each is built as itself.
                TextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets offer no four-argument constructor, so only attrs is passed
                // and style is dropped. For example, attrs 0 with style 9 would give
                // AppCompatTextView(context, null, 0).
                AppCompatTextView(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == android.widget.Button::class.java) {
                android.widget.Button(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == ImageView::class.java) {
                // Taken on every call where attrs or style is nonzero, yielding a framework
                // ImageView rather than AppCompatImageView. For example, invoke(context, 4, 0)
                // builds ImageView(context, null, 4, 0).
                ImageView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == EditText::class.java) {
                EditText(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == Spinner::class.java) {
                Spinner(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == ImageButton::class.java) {
                ImageButton(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == CheckBox::class.java) {
                CheckBox(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == RadioButton::class.java) {
                RadioButton(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == RatingBar::class.java) {
                RatingBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == SeekBar::class.java) {
                SeekBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == Space::class.java) {
                Space(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == RecyclerView::class.java) {
                // RecyclerView here, and Toolbar, FloatingActionButton and CustomSwitch below,
                // also receive three arguments, so style is not forwarded to them.
                RecyclerView(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == Toolbar::class.java) {
                Toolbar(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == View::class.java) {
                View(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (ImageView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == SwitchCompat::class.java) {
                CustomSwitch(
                    context,
                    null,
                    attrs
                )
            } else if (ImageView::class.java == CustomViewWrapper::class.java) {
                // CustomViewWrapper is recognised only in this half. In the zero half, a
                // CustomViewWrapper request falls through to ViewFactory.
                CustomViewWrapper(
                    context,
                    null,
                    attrs,
                    style
                )
            } else {
                // This ViewFactory overload forwards both style values along with the class and
                // the context.
                ViewFactory.createView(
                    ImageView::class.java,
                    context,
                    attrs,
                    style
                )
            }
        }) as ImageView
    }
}
