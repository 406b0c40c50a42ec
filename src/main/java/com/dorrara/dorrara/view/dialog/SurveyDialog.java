/*
 * Non-cancelable single-choice survey. onCreate fills a vertical list from a string array resource
 * and keeps the commit button disabled and grey until an item is tapped. Each tap records the
 * position, marks it in the adapter and enables the button. Commit then reports the choice as a
 * 1-based number to the listener set through setCommitListener.
 */
package com.dorrara.dorrara.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.adapter.SurveySelectAdapter;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

public class SurveyDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener{


    private OnCommitListener commitListener;

    @BindView(R.id.dialog_survey_list_rv)
    RecyclerView mSelectRecyclerView;
    @BindView(R.id.dialog_survey_commit_btn_tv)
    TextView mCommitBtn;

    private SurveySelectAdapter adapter;
    /**
     * Zero-based list position of the last tapped item. It starts at 0, but commit cannot fire
     * before a tap because the button starts disabled.
     */
    private int selectedPosition;


    public SurveyDialog(Context context) {
        super(context);
        // Set in the constructor so that back presses and outside taps cannot cancel the survey.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_survey);
        ButterKnife.bind(this);
        // 初始化选项
        String[] stringArray = getContext().getResources().getStringArray(R.array.survey_item);
        // Arrays.asList wraps the array as a fixed-size list in resource order, so list positions
        // match the array indices.
        List<String> stringList = Arrays.asList(stringArray);
        Log.d( "SurveyDialog", stringArray.length + "    ------------    stringArray.length");
        // 设置选项
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSelectRecyclerView.setLayoutManager(layoutManager);
        adapter = new SurveySelectAdapter(stringList);
        // The dialog itself is the item click listener, so taps drive onItemClick below.
        adapter.setOnItemClickListener(this);
        mSelectRecyclerView.setAdapter(adapter);

        initCommitButton();


    }

    private void initCommitButton() {

        UiUtils.setUpperTextOrHide(mCommitBtn,ResourceUtils.getString2(R.string.survey_dialog_commit),true);

        // Grey text and setEnabled(false) together mark that no answer is chosen yet;
        // enableCommitButton reverses both.
        mCommitBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.text_grey));

        mCommitBtn.setEnabled(false);

    }

    @OnClick(R.id.dialog_survey_commit_btn_tv)
    public void onCommit() {
        if (commitListener != null){
            // The position is shifted to a 1-based id: tapping the first item (position 0) reports
            // 1, and the third reports 3. The dialog is not dismissed here.
            commitListener.onAnswerSelected(selectedPosition+1);
        }

    }

    public interface OnCommitListener{
        void onAnswerSelected(int id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is used to mark the selection.
        // Repeated taps just move the mark.
        selectedPosition = position;
        this.adapter.setSelectedPosition(selectedPosition);
        enableCommitButton();

    }

    @SuppressLint("ResourceAsColor")
    private void enableCommitButton() {
        mCommitBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.color_notification_icon_background));
        mCommitBtn.setEnabled(true);
    }

    public void setCommitListener(OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }
}
