/*
 * RecyclerView adapter that shows each string as a button and passes a tap to the listener given
 * at construction. setItems replaces the whole list with a copy of the input and redraws every
 * row. Each bind gives the button a new click listener that holds the current string, so a
 * recycled button reports its current suggestion.
 */
package com.yandex.passport.internal.ui.domik.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder> {

    /**
     * A copy owned by the adapter; later changes to the caller's list do not reach it.
     */
    private final List<String> suggestions = new ArrayList<>();

    private final SuggestionClickListener listener;

    public SuggestionsAdapter(SuggestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list clears the view, and a null list makes addAll throw.
     */
    public void setItems(List<String> items) {
        suggestions.clear();
        suggestions.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a Button, because the holder casts it.
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.passport_item_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.bind(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public interface SuggestionClickListener {

        void onSuggestionClick(String suggestion);

    }

    /**
     * Not static, so holders can reach the adapter's listener.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        private final Button button;

        private SuggestionViewHolder(View itemView) {
            super(itemView);
            this.button = (Button) itemView;
        }

        public void bind(String suggestion) {
            button.setText(suggestion);
            // The listener is replaced on every bind, so a reused holder never keeps an earlier
            // string.
            button.setOnClickListener(view -> onItemClick(suggestion, view));
        }

        private void onItemClick(String suggestion, View view) {
            listener.onSuggestionClick(suggestion);
        }
    }
}
