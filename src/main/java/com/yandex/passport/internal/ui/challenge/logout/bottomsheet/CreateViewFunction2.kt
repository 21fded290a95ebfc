/*
 * Creates a view for a three-argument view-creation callback, with TextView as the requested type.
 * The object is a Kotlin function reference to createView on ViewCreation, so it can be passed
 * wherever a TriFunction from Context, Int and Int to View is expected, and it also carries that
 * name and JVM signature. Each call to invoke runs one of two if-else chains, depending on whether
 * any style value was given. It constructs the widget from the first branch that matches, narrows
 * the result to TextView and returns it. The object declares no fields of its own, so calls need
 * no particular order.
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

import kotlin.jvm.internal.FunctionReferenceImpl

import function.TriFunction

import factory.ViewCreation
import factory.ViewFactory
import material.CustomSwitch

// Reference to createView, specialised for creating a TextView.
object CreateViewFunction2 : FunctionReferenceImpl(
    3,
    ViewCreation::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), TriFunction<Context, Int, Int, View> {

    /**
     * The reference's arity of 3 matches these three parameters. As with Android View
     * constructors, defStyleAttr is a theme attribute id and defStyleRes is a style resource id. A
     * value of zero in both means no style was requested.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Declared without a value and assigned exactly once in each branch, so the compiler can
        // prove it is set before the return.
        val view: TextView
        // Both values must be zero to take this unstyled path. A non-zero value in either one
        // sends the call to the styled chain. For example, defStyleAttr 0 with a non-zero
        // defStyleRes still goes there.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Conditions are tried from top to bottom and the first true one wins. The requested
            // type is TextView, so this first test holds and an AppCompatTextView is built from
            // the Context alone. In this path, platform types are mapped to their AppCompat
            // counterparts wherever a counterpart is listed.
            val newView: View? = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            } else if (TextView::class.java == Button::class.java) {
                Button(context)
            } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            } else if (TextView::class.java == RadioGroup::class.java) {
                RadioGroup(context)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (TextView::class.java == Space::class.java) {
                Space(context)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (TextView::class.java == View::class.java) {
                View(context)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request produces a CustomSwitch rather than the requested class.
                CustomSwitch(context)
            } else {
                // Any type not listed above is handed to ViewFactory together with its class
                // object.
                ViewFactory.instantiateView(TextView::class.java, context)
            }
            // The chain's type is View?, so the result is narrowed here. A null or non-TextView
            // result makes this cast throw instead of returning.
            view = newView as TextView
        } else {
            // In the styled path the plain platform class is built, not its AppCompat counterpart.
            // The concrete class returned therefore depends on whether a style was passed:
            // TextView here, but AppCompatTextView in the unstyled path.
            val newView: View? = if (TextView::class.java == TextView::class.java) {
                // The AttributeSet is null, so only defStyleAttr and defStyleRes supply styling.
                // This four-argument View constructor has existed since API level 21.
                TextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets, and the other three-argument calls in this chain, take no
                // style resource. For those, defStyleRes is dropped and only defStyleAttr applies.
                AppCompatTextView(context, null, defStyleAttr)
            } else if (TextView::class.java == Button::class.java) {
                Button(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageView::class.java) {
                ImageView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, defStyleAttr)
            } else if (TextView::class.java == EditText::class.java) {
                EditText(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, defStyleAttr)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageButton::class.java) {
                ImageButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckBox::class.java) {
                CheckBox(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null, defStyleAttr)
            } else if (TextView::class.java == RadioButton::class.java) {
                RadioButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RatingBar::class.java) {
                RatingBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, defStyleAttr)
            } else if (TextView::class.java == SeekBar::class.java) {
                SeekBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, defStyleAttr)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == Space::class.java) {
                Space(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context, null, defStyleAttr)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context, null, defStyleAttr)
            } else if (TextView::class.java == View::class.java) {
                View(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, defStyleAttr)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // As in the unstyled chain, SwitchCompat maps to CustomSwitch, and only
                // defStyleAttr is forwarded.
                CustomSwitch(context, null, defStyleAttr)
            } else if (TextView::class.java == CustomViewWrapper::class.java) {
                // CustomViewWrapper is listed only in this styled chain. In the unstyled chain, a
                // request for it would reach ViewFactory.instantiateView instead.
                CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
            } else {
                // Unlisted types go to instantiateStyledView, which receives both style values
                // unchanged.
                ViewFactory.instantiateStyledView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
            // Same narrowing as the unstyled path: a null or non-TextView result throws here.
            view = newView as TextView
        }
        // The return type is View to satisfy the TriFunction contract, while the local variable
        // has already ensured the object is a TextView.
        return view
    }
}
