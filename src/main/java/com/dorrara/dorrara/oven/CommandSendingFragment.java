/*
 * Sends the first instruction of the first step in the fragment arguments to the appliance as soon
 * as the view is built, then reports the outcome to the listener. onCreateView reads the
 * arguments, logs an analytics event and calls sendCommand, which builds an ApplianceCmd and hands
 * it to the presenter. The presenter answers through the ApiCallback methods onCommandSent or
 * onResponse. isTimedCommand carries the choice made in sendCommand over to onCommandSent, which
 * records timing in the shared OvenState before telling the listener the new status.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorrara.core.bean.appliance.ApplianceCmd;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Instructions;
import com.dorrara.core.event.appliances.ApplianceErrorEvent;
import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.mvp.view.ApiCallback;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CommandSendingFragment extends BaseOvenFragment implements ApiCallback {

    /**
     * Built in onCreate, so it exists before onCreateView sends the command; onStop disposes its
     * pending calls.
     */
    private AppliancePresenter presenter;
    private RxAppliances appliancesApi;
    private ApplianceDetail applianceDetail;

    /**
     * Stays -1 when the arguments carry no recipe id.
     */
    private int recipeId = -1;

    private ArrayList<Instructions> commands;

    /**
     * Set by sendCommand: true for any command other than "stop", which tells onCommandSent to
     * record timing in OvenState.
     */
    private boolean isTimedCommand = false;

    public static CommandSendingFragment newInstance(ApplianceListener listener) {
        CommandSendingFragment fragment = new CommandSendingFragment();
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
        View view = inflater.inflate(R.layout.fragment_oven_cmd_sending, container, false);
        // The null checks keep values this instance already holds across view recreation instead
        // of reading the arguments again.
        if (commands == null)
            commands = (ArrayList<Instructions>) getArguments().getSerializable("CURRENT_STEP_COMMAND");
        if (applianceDetail == null)
            applianceDetail = (ApplianceDetail) getArguments().getSerializable("applianceDetail");
        // getArguments() is used without a null check, so the fragment must be given an arguments
        // bundle.
        recipeId = getArguments().getInt("RECIPE_ID", -1);
        // Only the first instruction of the first step is used, so a non-null list needs at least
        // one step with at least one instruction; with no commands nothing is sent and the view is
        // simply shown.
        if (commands != null) {
            // A null or empty mode is logged as an empty string.
            AnalyticsTracker.getInstance().trackApplianceCommandSent(recipeId, "lg", commands.get(0).instructions.get(0).command,
                    TextUtils.isEmpty(commands.get(0).instructions.get(0).mode) ? "" : commands.get(0).instructions.get(0).mode);
            sendCommand();
        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.disposeAll();
        }
    }

    private void sendCommand() {
        ApplianceCmd applianceCmd;
        // The case-insensitive compare sends "STOP" or "Stop" down the bare-command path with no
        // options.
        if (!"stop".equalsIgnoreCase(commands.get(0).instructions.get(0).command)) {
            // Duration, temperature and mode travel as options only for commands that are not a
            // stop.
            ApplianceCmd.OptionsBean bean = new ApplianceCmd.OptionsBean(commands.get(0).instructions.get(0).duration,
                    commands.get(0).instructions.get(0).temperature, commands.get(0).instructions.get(0).mode);
            applianceCmd = new ApplianceCmd(commands.get(0).instructions.get(0).command, bean);
            isTimedCommand = true;
        } else {
            applianceCmd = new ApplianceCmd(commands.get(0).instructions.get(0).command);
            isTimedCommand = false;
        }

        // applianceDetail must be non-null here, since its id addresses the command.
        if (presenter != null) {
            presenter.sendCommand(applianceDetail.getId(), applianceCmd);
        }
    }

    /**
     * Success callback from the presenter.
     */
    @Override
    public void onCommandSent() {
        if (listener != null) {
            if (isTimedCommand) {
                // For timed commands, startMillis gets the instruction duration in milliseconds
                // (900 s gives 900,000) and endMillis gets the moment of success; StatusFragment
                // reads both to drive its countdown.
                OvenState.getInstance().startMillis = commands.get(0).instructions.get(0).duration * 1000L;
                OvenState.getInstance().endMillis = System.currentTimeMillis();
            }

            ApplianceListener.Arg arg;
            if ("stop".equalsIgnoreCase(commands.get(0).instructions.get(0).command)) {
                arg = new ApplianceListener.Arg(7);//Stop
            } else {
                arg = new ApplianceListener.Arg(2);//Start
            }
            // Status 4 is reported with an Arg of 7 for a stop and 2 for everything else.
            listener.onStatusChanged(4, arg);
        }
    }


    /**
     * Failure callback from the presenter: shows the server message in a toast, then branches on
     * the HTTP code.
     */
    @Override
    public void onResponse(Response<ResponseBody> response) {
        if (listener != null) {
            // The toast is wrapped so any exception, such as one from a fragment with no context,
            // is only logged and the listener still gets its status.
            try {
                Toast.makeText(getContext(), "Send command failed." + response.message(), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A 422 posts ApplianceErrorEvent on the default EventBus and passes the whole
            // response to the listener with status 3; any other code shows a generic toast and
            // reports status 0.
            if (response.code() == 422) {
                EventBus.getDefault().post(new ApplianceErrorEvent());
                ApplianceListener.Arg arg = new ApplianceListener.Arg(response);
                listener.onStatusChanged(3, arg);
            } else {
                Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                listener.onStatusChanged(0);
            }
        }
    }
}
