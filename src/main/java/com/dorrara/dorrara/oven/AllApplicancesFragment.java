/*
 * Shows the saved appliances that fit the current recipe as a single-choice list and reports the
 * choice. On view creation it reads the recipe resources from the arguments, decodes the cached
 * JSON appliance list, filters it through ApplianceMatcher and binds the result to the ListView.
 * The isDefault flag on each appliance marks the selection, and selectedPosition tracks which item
 * holds it. Okay passes the selected appliance to OvenMainActivity, and both buttons report status
 * 0 to the listener.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Resource;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.util.ApplianceMatcher;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.oven.OvenMainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有电器 fragment
 */

public class AllApplicancesFragment extends BaseOvenFragment {

    @BindView(R.id.list_oven_all)
    ListView lvAllAppliances;

    /**
     * The adapter keeps the same list reference, so flag changes made in the click handler show up
     * after notifyDataSetChanged.
     */
    private List<ApplianceDetail> appliances;

    /**
     * Stays 0 until setupList finds a flagged item, so with no default the first row counts as
     * selected.
     */
    private int selectedPosition;
    private ApplianceAdapter adapter;

    private ArrayList<Resource> resources;

    public static AllApplicancesFragment newInstance(ApplianceListener listener) {
        AllApplicancesFragment fragment = new AllApplicancesFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_all, container, false);
        ButterKnife.bind(this, view);
        // The arguments must carry RECIPE_RESOURCES. It is read before loadAppliances because the
        // matcher filters against it.
        resources = (ArrayList<Resource>) getArguments().getSerializable("RECIPE_RESOURCES");
        loadAppliances();
        return view;
    }

    private void loadAppliances() {
        String applianceStr = RxHttpClient.getInstance().getRxCache().getString("SAVED_APPLIANCE");
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<ApplianceDetail>>() {
        }.getType();
        // Gson returns null for a null or empty cached string. The filter step that follows then
        // decides what is left.
        appliances = gson.fromJson(applianceStr, listType);
        appliances = ApplianceMatcher.filterMatchingAppliances(resources, appliances);
        // With a null result no adapter is bound and the click handler is never set, and
        // onOkayClick skips the selection.
        if (appliances != null) {
            setupList();
        }
    }

    private void setupList() {
        adapter = new ApplianceAdapter(appliances);
        lvAllAppliances.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvAllAppliances.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already the default does nothing. Otherwise the old flag
                // is cleared and the new one set. For example, with the default at 2, tapping 0
                // clears item 2, sets selectedPosition to 0 and flags item 0.
                if (position == selectedPosition && appliances.get(position).isIsDefault()) {
                    return;
                }
                // Relies on selectedPosition pointing at the current default. If nothing was
                // flagged it is 0, so clearing item 0 here is harmless.
                appliances.get(selectedPosition).setIsDefault(false);
                selectedPosition = position;
                appliances.get(position).setIsDefault(true);
                adapter.notifyDataSetChanged();
            }
        });

        // The first flagged appliance wins. The list scrolls to it, and selectedPosition is synced
        // so the click handler clears the right item.
        for (ApplianceDetail appliance : appliances) {
            if (appliance.isIsDefault()) {
                lvAllAppliances.setSelection(appliances.indexOf(appliance));
                selectedPosition = appliances.indexOf(appliance);
                break;
            }
        }
    }

    @OnClick
    public void onCancelClick() {
        if (listener != null) {
            listener.onStatusChanged(0, new ApplianceListener.Arg[]{});
        }
    }

    @OnClick
    public void onOkayClick() {
        if (listener != null) {
            // Checked before getActivity is cast, which requires the host to be an
            // OvenMainActivity.
            if (!isAdded()) {
                return;
            }
            Log.d("AllAppliances", "" + selectedPosition);
            // With an empty or missing list no appliance is selected, but the listener is still
            // told that the step ended.
            if (appliances != null && !appliances.isEmpty()) {
                ((OvenMainActivity) getActivity()).selectAppliance(appliances.get(selectedPosition));
            }
            listener.onStatusChanged(0, new ApplianceListener.Arg[]{});
        }
    }

    /**
     * A plain list adapter over the filtered appliances. Every count, item and id method returns 0
     * or null when the list is null.
     */
    private class ApplianceAdapter extends BaseAdapter {
        private List<ApplianceDetail> appliances;

        public ApplianceAdapter(List<ApplianceDetail> appliances) {
            this.appliances = appliances;
        }

        @Override
        public int getCount() {
            return appliances != null ? appliances.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return appliances != null ? appliances.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return appliances != null ? appliances.get(position).getId() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the ViewHolder stored in the view's tag, so each lookup
            // runs once per inflated row.
            if (position > appliances.size()) {
                return null;
            }
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.element_all_appliance, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_el_app_name);
                holder.idView = (TextView) convertView.findViewById(R.id.tv_el_app_id);
                holder.locationView = (TextView) convertView.findViewById(R.id.tv_el_app_loc);
                holder.selectView = (ImageView) convertView.findViewById(R.id.iv_el_app_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(appliances.get(position).getAlias());
            holder.idView.setText(appliances.get(position).getModel());
            // A location containing "single" hides the label. INVISIBLE keeps its space, so rows
            // line up. The location must be non-null here.
            if (!appliances.get(position).getLocation().contains("single")) {
                holder.locationView.setVisibility(View.VISIBLE);
                holder.locationView.setText(CommonUtils.capitalize(appliances.get(position).getLocation()));
            } else {
                holder.locationView.setVisibility(View.INVISIBLE);
            }
            // The row icon mirrors the isDefault flag, which is how a tap's change becomes visible
            // after notifyDataSetChanged.
            if (appliances.get(position).isIsDefault()) {
                holder.selectView.setBackgroundResource(R.drawable.button_step_done);
            } else {
                holder.selectView.setBackgroundResource(R.drawable.icon_circle_uncheck);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView idView;
            TextView locationView;
            ImageView selectView;
        }
    }
}
