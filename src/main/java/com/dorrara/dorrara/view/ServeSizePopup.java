/*
 * A drop-down popup listing serving-size choices, each shown by its toString text, with the choice
 * matching servesText highlighted and scrolled into view. The constructor builds the views and
 * adapter through initViews, then finds the matching index with a case-insensitive comparison
 * against the trimmed text. Row clicks go straight to the caller's OnItemClickListener, and the
 * popup itself neither dismisses nor moves the highlight.
 */
package com.dorrara.dorrara.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.List;

public class ServeSizePopup<T> extends PopupWindow {

    private LayoutInflater inflater;
    private ListView listView;
    private List<T> items;
    private ServeSizeAdapter adapter;
    private String servesText;
    /**
     * Defaults to 0. It is set in the constructor and updated as rows are bound in getView.
     */
    private int selectedIndex;


    /**
     * list and servesText are both dereferenced here, so a null for either throws before anything
     * is shown.
     */
    public ServeSizePopup(Context context, List<T> list, String servesText, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.servesText = servesText;
        initViews(onItemClickListener);
        // Runs after initViews, so this white background replaces the transparent one set there.
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Rows are bound during layout, not here, so the matching index is found from the items.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equalsIgnoreCase(servesText.trim())) {
                selectedIndex = i;
                break;
            }
        }
        // With no match the index stays 0 and the list starts at the top. Example: items 1 to 8
        // with servesText " 4 " match at index 3.
        listView.setSelection(selectedIndex);
        listView.smoothScrollToPosition(selectedIndex);
    }

    private void initViews(AdapterView.OnItemClickListener onItemClickListener) {
        // Inflated with a null parent, so layout params declared on that layout's root are not
        // applied.
        View popupView = inflater.inflate(R.layout.dropdown_recipe_serves, null);
        setContentView(popupView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) popupView.findViewById(R.id.lv_serve_size);
        final TextView serveSize = (TextView) popupView.findViewById(R.id.tv_preview_serves_number);
        // The header shows servesText as given, untrimmed.
        serveSize.setText(servesText);
        adapter = new ServeSizeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private class ServeSizeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View serveSizeView = null;
            // A new row view and holder are made only when no recycled view is offered; otherwise
            // the holder is read back from the view's tag.
            if (null == convertView) {
                holder = new ViewHolder();
                serveSizeView = inflater.inflate(R.layout.element_server_size, null);
                holder.label = (TextView) serveSizeView.findViewById(R.id.tv_serves_size);
                serveSizeView.setTag(holder);
            } else {
                serveSizeView = convertView;
                holder = (ViewHolder) serveSizeView.getTag();
            }
            String itemName = getItem(position).toString();
            holder.label.setText(itemName);
            // Every bind sets the background either way, so a recycled row that was highlighted is
            // reset to white when it no longer matches.
            if (itemName.equalsIgnoreCase(servesText.trim())) {
                selectedIndex = position;
                serveSizeView.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                serveSizeView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
            return serveSizeView;
        }
    }
    /**
     * Caches the label so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView label;
    }
}
