/*
 * Shows one text cell per genre name and binds each cell's click to that cell's name. The list is
 * held by reference. Taps pass the name string itself, not a position, so the receiver doesn't
 * need the list.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.GenreClickListener;

import java.util.ArrayList;

/**
 * Grid of genre names; a tap reports the tapped genre's name to GenreClickListener.
 */
public class GenreItemAdapter extends RecyclerView.Adapter<GenreItemAdapter.ViewHolder> {

    /**
     * Kept by reference. Changes to it appear only after the adapter is notified.
     */
    ArrayList<String> genres;
    Context context;
    public GenreItemAdapter(Context context, ArrayList<String> genres) {
        this.genres = genres;
        this.context=context;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView genreText;

        public ViewHolder(View view){
            super(view);
            genreText = (TextView) view.findViewById(R.id.genreText);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This inflates from the stored context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.genre_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        // The name is read once at bind time and captured by the click listener below. A later
        // change to the list does not alter what the cell reports until it is bound again.
        final String genre = genres.get(position);
        holder.genreText.setText(genre);

        // Only the text view takes taps, not the whole row.
        holder.genreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenreClickListener.getInstance().changeState(genre);
            }
        });
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }
}
