/*
 * Holds the views of one album row in the move menu: the button, thumbnail, title and statistics
 * text. It extends RecyclerView.ViewHolder so MoveMenuAdapter can recycle it. The constructor
 * binds the fields from the row view.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import android.support.v7.widget.RecyclerView;


public class MoveMenuAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.instruction_text)
        Button button;
        @Bind(R.id.thumbnail)
        ImageView thumbnail;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.statistics)
        TextView statistics;

        public MoveMenuAdapter$ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
