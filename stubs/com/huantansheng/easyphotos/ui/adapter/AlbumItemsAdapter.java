// Stand-in: EasyPhotos' album list adapter (each album's name and count; tap to switch).
package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.album.Album;

public class AlbumItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface mM1Mm_2 {
        void mM1M1l11(int currentAlbumIndex, int lastAlbumIndex);
    }

    private final Context context;
    private final ArrayList<Object> items;
    private final mM1Mm_2 listener;
    private int selected;

    public AlbumItemsAdapter(Context context, ArrayList<Object> items, int selected, mM1Mm_2 listener) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    /** Marks the album at index as the one shown. */
    public void Mm11lml(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(30, 30, 30, 30);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        Object item = items.get(position);
        // Items that are not an Album, such as an ad view, are not drawn here; EasyPhotos' adapter
        // shows ad views as their own rows.
        if (!(item instanceof Album)) return;
        Album album = (Album) item;
        row.setText(album.name + " (" + album.photos.size() + ")");
        row.setTextColor(position == selected ? Color.parseColor("#FB517A") : Color.BLACK);
        row.setOnClickListener(v -> {
            int last = selected;
            Mm11lml(holder.getBindingAdapterPosition());
            listener.mM1M1l11(selected, last);
        });
    }
}
