package com.dorrara.dorrara.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.dorrara.R;

import java.util.List;

/**
 * Rows of the survey dialog: one text per answer, with a check mark on the row picked last.
 */
public class SurveySelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** -1 until the user picks an answer. */
    private int selectedPosition = -1;

    public SurveySelectAdapter(List<String> data) {
        super(R.layout.item_survey_select, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView text = (TextView) helper.itemView.findViewById(R.id.survey_item_text);
        text.setText(item);
        boolean selected = helper.getLayoutPosition() == selectedPosition;
        text.setSelected(selected);
        helper.itemView.findViewById(R.id.survey_item_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
