/*
 * Shows a single-choice list of measurement units and writes the choice into MeasureTracker as
 * soon as a row is tapped. onCreate fills a vertical RecyclerView from the settings_measurements
 * string array and seeds the adapter with the string for the current system, either unit_metric or
 * unit_us. The adapter keeps the chosen label in selected. Each row's click listener changes that
 * value and calls notifyDataSetChanged, so every visible row re-runs bindHolder and redraws its
 * check icon against the new value.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.SettingUnitBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

public class SettingUnitActivity extends BaseActivity {

    @BindView(R.id.voicesList)
    RecyclerView voicesList;

    private UnitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_setting_unit);
        ButterKnife.bind(this);
        // With a null background the window paints nothing of its own behind the layout.
        getWindow().setBackgroundDrawable(null);
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "unit");

        setTopBarTitle(R.string.measurement_units);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // Declares that adapter changes never resize the RecyclerView itself, so redrawing rows
        // after a tap needs no full relayout.
        voicesList.setHasFixedSize(true);
        voicesList.setLayoutManager(lm);

        // The adapter reads this same array again into values, so row i's label and values[i] stay
        // at the same index.
        String[] voices = getResources().getStringArray(R.array.settings_measurements);

        String currentSelected;
        // A row renders checked only when its label equals this string, ignoring case; if neither
        // unit string appears in the array, no row starts checked.
        if (MeasureTracker.INSTANCE.isMetric()) {
            currentSelected = getResources().getString(R.string.unit_metric);
        } else {
            currentSelected = getResources().getString(R.string.unit_us);
        }
        adapter = new UnitAdapter(currentSelected, Arrays.asList(voices));
        voicesList.setAdapter(adapter);
    }

    @Override
    protected String getScreenName() {
        return "setting";
    }

    private static class UnitViewHolder extends RecyclerView.ViewHolder {
        public final SettingUnitBinding binding;

        public UnitViewHolder(SettingUnitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holds the labels and the current choice; an empty selected string means nothing was chosen,
     * and bindHolder then checks row 0.
     */
    private class UnitAdapter extends RecyclerView.Adapter {

        private List<String> items;
        private String selected;
        String[] values;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
            bindHolder((UnitViewHolder) v, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        private UnitAdapter(String keyword, List<String> values) {
            this.items = values;
            this.selected = keyword;
            // Loaded from the same array resource as items, so a tapped row's index picks the
            // matching entry here.
            this.values = ResourceUtils.getResources3().getStringArray(R.array.settings_measurements);
        }

        public UnitViewHolder createHolder(ViewGroup parent, int viewType) {
            SettingUnitBinding binding = SettingUnitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new UnitViewHolder(binding);
        }

        public void bindHolder(final UnitViewHolder holder, final int position) {
            // The row text and the click handler use the adapter position captured at bind time,
            // while the icon logic below uses the position argument.
            final int adapterPosition = holder.getAdapterPosition();
            holder.binding.title.setText(items.get(adapterPosition));
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row whose checkbox reports selected clears the choice without
                    // touching MeasureTracker. Otherwise that row's value becomes selected, and
                    // MeasureTracker turns metric only when the value equals unit_metric, so any
                    // other entry sets it to non-metric.
                    if (holder.binding.checkbox.isSelected()) {
                        holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal_white);
                        UnitAdapter.this.selected = "";
                    } else {
                        holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal);
                        UnitAdapter.this.selected = UnitAdapter.this.values[adapterPosition];
                        if (getResources().getString(R.string.unit_metric).equals(selected)) {
                            MeasureTracker.INSTANCE.setIsMetric(true);
                        } else {
                            MeasureTracker.INSTANCE.setIsMetric(false);
                        }
                    }
                    // Rebinding every row re-runs the icon branch below, which is what turns the
                    // previously checked row back to the white icon.
                    UnitAdapter.this.notifyDataSetChanged();
                }
            });
            // With nothing selected, the first row is shown as checked.
            if (CommonUtils.isEmptyString(selected)) {
                if (position == 0) {
                    holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal);
                } else {
                    holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal_white);
                }
            } else {
                // Case-insensitive, so a selected value of "metric" would check a row labelled
                // "Metric".
                if (items.get(position).equalsIgnoreCase(selected)) {
                    holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal);
                }else {
                    holder.binding.checkbox.setBackgroundResource(R.drawable.icon_teal_white);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

}
