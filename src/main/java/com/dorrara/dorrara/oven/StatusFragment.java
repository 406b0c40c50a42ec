/*
 * Loads the appliance detail once and shows the oven's temperature, mode, animation and a
 * countdown for the running cook. onCreateView reads the status, appliance and last sent commands
 * from the arguments and calls refreshStatus, which asks the presenter for the detail unless the
 * status is 2. The presenter answers through showApplianceDetail or showApplianceError. When the
 * appliance reports a completed preheat or cook, or the countdown runs out, sendCommand reports
 * the matching status to the listener. The countdown reads the timing that CommandSendingFragment
 * stores in OvenState.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Instructions;
import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.mvp.view.ApplianceDetailView;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.TimeUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.RxObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StatusFragment extends BaseOvenFragment implements ApplianceDetailView {

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView statusAnimView;
    @BindView(R.id.tv_stat_frag_tip)
    TextView tvStatusTip;
    @BindView(R.id.tv_stat_frag_current_title)
    TextView tvCurrentTitle;
    @BindView(R.id.tv_stat_frag_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_stat_frag_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_stat_frag_stop)
    TextView tvStop;

    @BindView(R.id.group_status_tip)
    Group groupStatusTip;

    private ApplianceDetail applianceDetail = null;
    /**
     * Only the first instruction of the first step is read, for its duration; it must be present
     * whenever the appliance reports a state other than preheating.
     */
    private List<Instructions> lastCommands = null;
    /**
     * -1 when there are no arguments or no key; 2 skips loading and makes OK report
     * onSkipChanged(true).
     */
    private int ovenStatus = -1;

    private AppliancePresenter presenter;

    private RxAppliances appliancesApi;

    /**
     * Holds the running countdown subscription so a new countdown or onDestroy can cancel it.
     */
    private Disposable countdownDisposable = null;

    public static StatusFragment newInstance(ApplianceListener listener) {
        StatusFragment fragment = new StatusFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appliancesApi = ServiceFactory.createService(RxAppliances.class);
        presenter = new AppliancePresenter(this, appliancesApi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_status, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            ovenStatus = getArguments().getInt("OVEN_DETAIL_STATUS", -1);
            applianceDetail = (ApplianceDetail) getArguments().getSerializable("applianceDetail");
            lastCommands = (List<Instructions>) getArguments().getSerializable("SENT_LAST_COMMAND");
        }
        refreshStatus();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // Cancels presenter requests only; the countdown keeps running until onDestroy.
            presenter.disposeAll();
        }
    }

    @Override
    public void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed())
            countdownDisposable.dispose();
        super.onDestroy();
    }

    private void refreshStatus() {
        // With status 2 nothing is loaded, so the view stays as inflated.
        if (ovenStatus == 2) {
            return;
        }
        if (presenter != null && applianceDetail != null)
            presenter.loadApplianceDetail(applianceDetail.getId(), false);
    }

    @OnClick(R.id.tv_stat_frag_ok)
    public void onOkClick() {
        if (listener != null) {
            if (ovenStatus == 2) {
                listener.onSkipChanged(true);
            } else {
                listener.onSkipChanged(false);
            }
        }
    }

    @OnClick(R.id.tv_stat_frag_stop)
    public void onStopClick() {
        if (applianceDetail == null) {
            return;
        }
        if (listener != null) {
            // Status 7 is sent only once an appliance is known.
            listener.onStatusChanged(7);
        }
    }

    @Override
    public void showApplianceDetail(ApplianceDetail detail) {
        // A state containing REMOTE_CONTROL_DISABLED (case-sensitive) only shows the wrong-command
        // animation and leaves the rest of the view and the listener untouched.
        if ((detail.getCurrentState().contains("REMOTE_CONTROL_DISABLED"))) {
            statusAnimView.cancelAnimation();
            statusAnimView.setAnimation(R.raw.cmd_wrong_lottie, LottieAnimationView.CacheStrategy.Weak);
            statusAnimView.playAnimation();
        } else {
            groupStatusTip.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.VISIBLE);
            // The fresh detail replaces the one from the arguments, so the countdown's onComplete
            // later reads this state.
            applianceDetail = detail;
            // isAdded guards the getString and resource calls below once the fragment is detached.
            if (applianceDetail == null || !isAdded()) {
                return;
            }

            // A completed preheat or cook is passed straight to the listener and nothing else is
            // drawn.
            if (applianceDetail.getCurrentState().equalsIgnoreCase("preheating_complete") ||
                    applianceDetail.getCurrentState().equalsIgnoreCase("cooking_complete")) {
                sendCommand(applianceDetail.getCurrentState());
                return;
            }

            // For example a target of 350 with unit F gives "350°F".
            String status = detail.getTargetTemp() + "\u00b0" + detail.getTargetTempUnit();
            // Any state other than preheating is treated as cooking: the countdown starts and the
            // planned duration from lastCommands goes on a second line.
            if (!detail.getCurrentState().equalsIgnoreCase("preheating")) {
                startCountdown();
                status += "\n" + TimeUtils.formatDuration(lastCommands.get(0).instructions.get(0).duration * 1000L, true);
                // Modes missing from OvenModeLabels show empty_text.
                tvStatusTip.setText(OvenModeLabels.MODE_LABELS.containsKey(applianceDetail.getMode()) ? OvenModeLabels.MODE_LABELS.get(applianceDetail.getMode()) : R.string.empty_text);
            } else {
                // While preheating the time fields are cleared and a fixed preheat label is shown.
                tvCurrentTime.setText("");
                tvStatusTip.setText(getString(R.string.preheat));
                tvCurrentTitle.setText("");
            }

            tvNextTime.setText(status);

            statusAnimView.cancelAnimation();
            if (!detail.getCurrentState().equalsIgnoreCase("preheating")) {
                // Matches by substring, checked in the order bake, roast, broil, so
                // "convection_bake" picks the bake animation; a mode matching none keeps whatever
                // animation was set before.
                if (applianceDetail.getMode().toLowerCase().contains("bake")) {
                    statusAnimView.setAnimation(R.raw.cmd_bake_lottie, LottieAnimationView.CacheStrategy.Weak);
                } else if (applianceDetail.getMode().toLowerCase().contains("roast")) {
                    statusAnimView.setAnimation(R.raw.cmd_roast_lottie, LottieAnimationView.CacheStrategy.Weak);
                } else if (applianceDetail.getMode().toLowerCase().contains("broil")) {
                    statusAnimView.setAnimation(R.raw.cmd_broil_lottie, LottieAnimationView.CacheStrategy.Weak);
                }
            } else {
                statusAnimView.setAnimation(R.raw.cmd_preheating_lottie, LottieAnimationView.CacheStrategy.Weak);
            }
            statusAnimView.playAnimation();

            if (listener != null) {
                // The listener hears of the loaded detail only on this cooking or preheating path.
                listener.onApplianceLoaded(detail);
            }
        }
    }

    /**
     * "preheat" is checked first, so "preheating_complete" gives Arg 4 and "cooking_complete"
     * gives Arg 5; any other state sends status 4 with a null Arg.
     */
    private void sendCommand(String command) {
        ApplianceListener.Arg arg = null;
        if (command.contains("preheat")) {
            arg = new ApplianceListener.Arg(4);
        } else if (command.contains("cook")) {
            arg = new ApplianceListener.Arg(5);
        }

        if (listener != null) {
            listener.onStatusChanged(4, arg);
        }
    }

    @Override
    public void showApplianceError(Throwable throwable) {
        // The toast is guarded so a missing context is only logged; the wrong-command animation is
        // shown either way.
        try {
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        statusAnimView.cancelAnimation();
        statusAnimView.setAnimation(R.raw.cmd_wrong_lottie, LottieAnimationView.CacheStrategy.Weak);
        statusAnimView.playAnimation();
    }

    /**
     * Works out the time elapsed since the command succeeded and, if the stored duration has not
     * passed, ticks once a second on the main thread showing the time left.
     */
    private void startCountdown() {
        long currentTimeMillis = System.currentTimeMillis();
        long startMillis = OvenState.getInstance().startMillis;
        long endMillis = OvenState.getInstance().endMillis;
        long diffMillis = currentTimeMillis - endMillis;// time passed since the command was sent

        // Once elapsed time reaches the stored duration, 0:00 is shown and no timer starts; for
        // example a 600,000 ms duration with 650,000 ms elapsed gives 0:00.
        if (diffMillis >= startMillis) {
            tvCurrentTime.setText("0:00");
        } else {
            // Before the first tick the elapsed time is shown with formatDuration's false flag;
            // the first tick, emitted at once, replaces it with the time left.
            tvCurrentTime.setText(TimeUtils.formatDuration(diffMillis, false));

            RxObserver observer = new RxObserver() {
                public void tick(Long i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long startMillis = OvenState.getInstance().startMillis;
                    // endMillis is captured from the enclosing call, while startMillis is reread
                    // from OvenState on every tick.
                    long diffMillis = currentTimeMillis - endMillis;

                    // For example a 600,000 ms duration with 150,000 ms elapsed shows 450,000 ms
                    // left.
                    tvCurrentTime.setText(TimeUtils.formatDuration(startMillis - diffMillis, true));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Disposing any earlier countdown keeps a single timer writing to
                    // tvCurrentTime.
                    if (countdownDisposable != null && !countdownDisposable.isDisposed())
                        countdownDisposable.dispose();
                    countdownDisposable = d;
                }

                @Override
                public void onNext(Object t) {
                    tick((Long) t);
                }

                @Override
                public void onComplete() {
                    // The stored timing is checked again here, so the listener is told only once
                    // the duration has really passed and a detail is known, using the state last
                    // loaded.
                    long currentTimeMillis = System.currentTimeMillis();
                    //if applianceDetail is not null and time has up
                    if (applianceDetail != null && ((currentTimeMillis - OvenState.getInstance().endMillis) >= OvenState.getInstance().startMillis)) {
                        sendCommand(applianceDetail.getCurrentState());
                    }
                }
            };
            // Emits at once, then every second, for the remaining seconds (rounded up) + 1 ticks;
            // e.g. 450,000 ms remaining gives 451 ticks over about 450 s.
            final Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((int) ((startMillis - diffMillis + 999) / 1000) + 1)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
            // Counting runs on the computation scheduler but each tick is delivered on the main
            // thread, where the views may be touched; subscribing calls onSubscribe first, which
            // stores the disposable.
            observable.subscribe(observer);
        }
    }

}
