/*
 * Lets the user pick a text-to-speech voice, then on Done saves it locally, sends the updated
 * preferences to the server and closes the screen. onCreate builds the list from VoiceManager's
 * TTS choices, falling back to the voice_array resource when there are none. It starts the adapter
 * with the saved voice key and parses the stored preference JSON into preference. VoiceAdapter
 * tracks the chosen key and redraws all rows on each tap, and onDoneClicked reads that key through
 * getSelected.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrara.core.bean.user.UserPreference;
import com.dorrara.core.event.UpdateSettingEvent;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.VoiceManager;
import com.dorrara.dorrara.databinding.SettingVoiceBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class SettingVoiceActivity extends BaseActivity {

    @BindView(R.id.voicesList)
    RecyclerView voicesList;
    private VoiceAdapter adapter;

    /**
     * Set on the first Done tap and never reset, so any later tap returns at once and the save
     * runs at most once per instance.
     */
    private boolean saving = false;

    /**
     * Stays null when no preference JSON has been stored.
     */
    private UserPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_voices);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "voice");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        voicesList.setHasFixedSize(true);
        voicesList.setLayoutManager(lm);

        // These are display names; the adapter stores keys from key_voice_array at the same index,
        // so both arrays must have the same order and length.
        String[] voices = VoiceManager.getTtsChoices();
        if (voices == null || voices.length == 0) {
            voices = getResources().getStringArray(R.array.voice_array);
        }

        // A voice key rather than a display name, since bindHolder matches selected against keys.
        String currentVoice = SettingActivity.getSavedVoice();
        String settings = PreferenceHelper.getUserPreferenceJson(SettingVoiceActivity.this);
        if(!CommonUtils.isEmptyString(settings)){
            preference = new Gson().fromJson(settings, UserPreference.class);
        }
        Log.d("SettingVoiceActivity", "currentVoice = " + currentVoice + " voices = " + Arrays.asList(voices).toString());
        adapter = new VoiceAdapter(currentVoice, Arrays.asList(voices));
        voicesList.setAdapter(adapter);
    }

    @OnClick(R.id.rightButton)
    public void onDoneClicked() {
        if(saving){
            return;
        }
        saving = true;
        String voice = adapter.getSelected();
        // The voice key is saved through SettingActivity even when preference is null.
        SettingActivity.saveVoice(voice);
        if (preference != null) {
            preference.setVoice(voice);
        }
        // Gson turns a null preference into the text "null", and that text is what gets stored and
        // sent.
        String json = new Gson().toJson(preference);
        PreferenceHelper.saveUserPreference(this, json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on an IO scheduler and delivers on the main thread; the toast reflects
        // only whether the HTTP status was successful.
        ServiceFactory.createService(RxUserAPI.class).updatePreferences(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SCObserver<Response<ResponseBody>>(){
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLongToastRes(R.string.success_to_update);
                        } else {
                            ToastUtils.showLongToastRes(R.string.fail_to_update);
                        }
                    }
                });

        // The event is posted and the screen closed without waiting for the reply, so the result
        // toast can appear after the screen is gone.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateSettingEvent(1));
        onBackPressed();
    }

    @Override
    protected String getScreenName() {
        return "setting";
    }

    private static class VoiceViewHolder extends RecyclerView.ViewHolder {
        public final SettingVoiceBinding binding;

        public VoiceViewHolder(SettingVoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Being static, the adapter holds no reference to the activity and reads resources through
     * ResourceUtils.
     */
    private static class VoiceAdapter extends RecyclerView.Adapter {

        private List<String> items;
        /**
         * Holds a voice key, or an empty string after the user taps the checked row.
         */
        private String selected;
        // Voice keys, in the same order as the displayed names.
        private String[] keys;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
            bindHolder((VoiceViewHolder) v, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        private VoiceAdapter(String keyword, List<String> values) {
            this.items = values;
            this.selected = keyword;
            this.keys = ResourceUtils.getResources3().getStringArray(R.array.key_voice_array);
        }

        public VoiceViewHolder createHolder(ViewGroup parent, int viewType) {
            SettingVoiceBinding binding = SettingVoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VoiceViewHolder(binding);
        }

        public void bindHolder(final VoiceViewHolder holder, final int position) {
            Log.d("SettingVoiceActivity", "onBindViewHolder keyword = " + selected + "stringList = " + this.items.toString());
            final int adapterPosition = holder.getAdapterPosition();
            holder.binding.title.setText(items.get(adapterPosition));
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon follows the checkbox's selected flag, so the view state itself
                    // decides whether a tap selects or clears.
                    if (holder.binding.checkbox.isSelected()) {
                        holder.binding.checkbox.setSelected(false);
                        VoiceAdapter.this.selected = "";
                    } else {
                        holder.binding.checkbox.setSelected(true);
                        VoiceAdapter.this.selected = VoiceAdapter.this.keys[adapterPosition];
                    }
                    VoiceAdapter.this.notifyDataSetChanged();
                }
            });
            // With nothing selected, the first row is shown as checked.
            if (CommonUtils.isEmptyString(selected)) {
                if (position == 0) {
                    holder.binding.checkbox.setSelected(true);
                } else {
                    holder.binding.checkbox.setSelected(false);
                }
            } else {
                // Uses substring matching, not equality: a selected value "ab" would check rows
                // whose keys are "ab" and "xab".
                if (Arrays.asList(keys).get(position).contains(selected)) {
                    holder.binding.checkbox.setSelected(true);
                }else {
                    holder.binding.checkbox.setSelected(false);
                }
            }
            // Applies pending binding changes now, so a recycled row does not show its old state
            // for a frame.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the chosen key, or an empty string if the user cleared the choice; onDoneClicked
         * saves it as is.
         */
        public String getSelected() {
            return selected;
        }
    }

}
