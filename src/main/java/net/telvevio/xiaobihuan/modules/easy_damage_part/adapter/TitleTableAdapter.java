/*
 * Feeds a scrollable panel from rows of strings, with each cell showing its string in one text
 * view. cells.get(row).get(column) gives a cell's text, so the outer list holds the rows and each
 * inner list holds that row's columns. Every cell is created as the same holder type, and binding
 * only sets its text.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.List;

import net.telvevio.xiaobihuan.R;

public class TitleTableAdapter extends PanelAdapter {

    public TitleTableAdapter(List<List<String>> cells) {
        // Held by reference; the panel reads it live, so changes need a refresh to show.
        this.cells = cells;
    }

    private List<List<String>> cells;

    // row count
    @Override
    public int getRowCount() {
        return cells.size();
    }

    // column count
    @Override
    public int getColumnCount() {
        // The column count comes from the first row only, so cells needs at least one row and
        // every row needs that many entries; e.g. rows of sizes 3 and 2 make binding row 1, column
        // 2 throw.
        return cells.get(0).size();
    }

    // item view type for a cell
    @Override
    public int getItemViewType(int row, int column) {
        return super.getItemViewType(row, column);
    }

    // binds a cell
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        String title =  cells.get(row).get(column);
        // This cast holds only because onCreateViewHolder() creates nothing but TitleViewHolder.
        TitleViewHolder titleViewHolder= (TitleViewHolder) viewHolder;
        titleViewHolder.titleView.setText(title);
    }

    // creates a cell holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, leaving the panel to
        // add the view itself.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.title);
        }
    }
}
