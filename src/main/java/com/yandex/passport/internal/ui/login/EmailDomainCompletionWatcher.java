/*
 * TextWatcher and SpanWatcher that turns a login field into an email address with an inline domain
 * suggestion. The suggestion is the text covered by a ForegroundColorSpan, and everything before
 * it is the user's input. After each edit, afterTextChanged strips the old suggestion, makes sure
 * an @ exists, and appends or completes a domain from the list, marking the added part with the
 * span. Meanwhile, onSpanChanged keeps the cursor out of the suggestion. Two flags stop each
 * callback from reacting to its own edits.
 */
package com.yandex.passport.internal.ui.login;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * Completes email domain names as inline as possible.
 * <p>
 * Attempts to prevent user from entering invalid form.
 * <p>
 */
public class EmailDomainCompletionWatcher implements TextWatcher, SpanWatcher {
    /**
     * Candidates in priority order. The first entry is the default completion, so the array must
     * not be empty.
     */
    private final String[] domains;

    private final int defaultColor;

    /**
     * Set while afterTextChanged edits the text, because those edits call the watcher again.
     */
    private boolean updatingText = false;

    /**
     * Set while onSpanChanged moves the selection, because setSpan reports back through
     * onSpanChanged.
     */
    private boolean updatingSelection = false;

    public EmailDomainCompletionWatcher(String[] domains, int defaultColor) {
        this.domains = domains;
        this.defaultColor = defaultColor;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Возвращает первый домен из {@link #domains}, начинающийся с text, или null
     */
    private String findDomain(String text) {
        for (String domain : domains) {
            if (domain.startsWith(text)) {
                return domain;
            }
        }
        return null;
    }

    /**
     * Returns the start of the first ForegroundColorSpan, or the text length when there is none,
     * meaning the whole text is user input.
     */
    private int findSuggestionStart(Spannable sp) {
        final ForegroundColorSpan[] spans = sp.getSpans(0, sp.length(), ForegroundColorSpan.class);
        return spans != null && spans.length > 0 ? sp.getSpanStart(spans[0]) : sp.length();
    }

    /**
     * Removes only the mark, not the characters, so on the next afterTextChanged the former
     * suggestion counts as user input.
     */
    public void clearSuggestion(Spannable sp) {
        final ForegroundColorSpan[] spans = sp.getSpans(0, sp.length(), ForegroundColorSpan.class);
        if (spans.length > 0) {
            sp.removeSpan(spans[0]);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updatingText) {
            return;
        }
        updatingText = true;
        int suggestionStart = findSuggestionStart(s);
        // удаляет автокомплит если пользователь стирает логин
        if (suggestionStart == 0) {
            if (s.length() > 0) {
                s.clear();
            }
            // The flag must be reset on this path too, or every later edit would be ignored.
            updatingText = false;
            return;
        }

        // Drops the previous suggestion so that only the user's input remains for matching.
        s.delete(suggestionStart, s.length());

        int index = TextUtils.indexOf(s, "@");
        // An @ appended here sits at the old suggestionStart, so domainStart ends up one past it
        // and the else branch appends the default domain, with the @ inside the marked part.
        if (index < 0) {
            s.append("@");
            index = s.length() - 1;
        }

        // find if there's a matching completion
        int domainStart = index + 1;
        if (domainStart > 0 && suggestionStart > domainStart) {
            final String domainStr = TextUtils.substring(s, domainStart, suggestionStart);
            final String found = findDomain(domainStr);
            if (found != null) {
                // replace with the found domain
                s.replace(domainStart, s.length(), found);
            }
        } else { // if no domain part found - complete to the first one
            s.append(domains[0]);
        }

        // suggestion mark is set on end of text
        final ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // Reuses a ForegroundColorSpan if the text still holds one, or else creates one in
        // defaultColor; either way it covers everything from the end of the user's input to the
        // end of the text.
        s.setSpan(
                spans != null && spans.length > 0 ? spans[0] : new ForegroundColorSpan(defaultColor),
                suggestionStart,
                s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        updatingText = false;
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if (updatingSelection) {
            return;
        }
        // Only selection start and end are handled; for any other span the flag ends false and
        // nothing else happens.
        updatingSelection = what == Selection.SELECTION_START || what == Selection.SELECTION_END;
        if (updatingSelection) {
            // keeps the selection out of the suggestion text
            int suggestionStart = findSuggestionStart(text);
            // A selection edge moved past the suggestion start is pinned back to it as a
            // zero-width point; positions at or before it are left alone.
            if (suggestionStart < nstart) {
                text.setSpan(what, suggestionStart, suggestionStart, Spanned.SPAN_POINT_POINT);
            }
            updatingSelection = false;
        }
    }
}
