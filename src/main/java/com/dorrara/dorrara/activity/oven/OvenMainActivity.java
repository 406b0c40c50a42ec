/*
 * Hosts oven fragments in a container with an optional skip footer beneath it. The first fragment
 * is chosen from the launch extras, and later ones follow the fragments' onStatusChanged calls.
 * Each fragment receives a copy of the launch extras plus the current applianceDetail and recipe
 * id. The screen ends only through onSkipChanged, which puts the appliance, whether a command
 * start was confirmed, and the two flags into the result and finishes. applianceDetail may come
 * from the extras, selectAppliance or onApplianceLoaded, and later fragments get whichever was set
 * last.
 */
package com.dorrara.dorrara.activity.oven;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Instructions;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.oven.AllApplicancesFragment;
import com.dorrara.dorrara.oven.ApplianceListener;
import com.dorrara.dorrara.oven.BaseOvenFragment;
import com.dorrara.dorrara.oven.CmdPreviewFragment;
import com.dorrara.dorrara.oven.CommandSendingFragment;
import com.dorrara.dorrara.oven.ConfirmStopFragment;
import com.dorrara.dorrara.oven.ErrorFragment;
import com.dorrara.dorrara.oven.MessageFragment;
import com.dorrara.dorrara.oven.OvenSkipAutoFragment;
import com.dorrara.dorrara.oven.StatusFragment;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Cook assist screen opened by RecipeActivity for result 3. It shows one oven fragment at a time
 * and moves between them on the fragments' ApplianceListener calls.
 *
 * Extras: WHICH_OVEN_STATUS (0 send the step's command, 6 stop the oven, 4 a cook stage finished,
 * with WHICH_IS_DONE 4 preheated, 5 cooked, 6 error), CURRENT_STEP_COMMAND, SENT_LAST_COMMAND,
 * applianceDetail, RECIPE_ID, RECIPE_RESOURCES, REFRESH_STATUS.
 *
 * onStatusChanged: 0 back to the command preview, 2 send the command, 3 appliance error (arg: the
 * failed response), 4 a command or stage completed (arg: 2 started, 7 stopped, 4 preheated,
 * 5 cooked), 7 ask before stopping.
 * onSkipChanged(done, skipCookAssist, stopAutoCook) closes the screen: done = the sent command was
 * acknowledged (RESULT_OK), otherwise RESULT_CANCELED. The result always carries applianceDetail,
 * SEND_SUCCESS, SKIP_COOK_ASSIST and STOP_AUTO_COOK.
 */
public class OvenMainActivity extends BaseActivity implements ApplianceListener {

    private Bundle extras;
    private ApplianceDetail applianceDetail;
    private boolean sendSuccess;
    private FrameLayout skipContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty bundle, so the later getInt and getSerializable calls
        // fall back to their defaults.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        applianceDetail = (ApplianceDetail) extras.getSerializable("applianceDetail");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        // Height 0 with weight 1 gives the fragment area all height the footer does not use.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        skipContainer = new FrameLayout(this);
        skipContainer.setId(R.id.footContainer);
        // The footer stays hidden until a screen asks for skip, which only the preview does.
        skipContainer.setVisibility(View.GONE);
        // The skip panel has no button of its own: a tap anywhere on it skips cook assist.
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes with RESULT_CANCELED and SKIP_COOK_ASSIST set.
                onSkipChanged(false, true);
            }
        });
        root.addView(skipContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Fragments restored by the system have lost their listener, so the screen starts over.
        showFirstScreen();
    }

    private void showFirstScreen() {
        // A missing status reads as 0. Stop (6) is checked first, then a finished stage (4), then
        // appliance selection when none is known, else the preview. Example: status 4 with
        // WHICH_IS_DONE absent reads -1 and shows the cooked message.
        int whichStatus = extras.getInt("WHICH_OVEN_STATUS", 0);
        if (whichStatus == 6) {
            showStatus();
        } else if (whichStatus == 4) {
            int whichIsDone = extras.getInt("WHICH_IS_DONE", -1);
            if (whichIsDone == 6) {
                showMessage(6, getString(R.string.appliance_gen_error), R.raw.cmd_error_lottie);
            } else if (whichIsDone == 4) {
                showMessage(4, getString(R.string.preheat_done), R.raw.cmd_done_lottie);
            } else {
                showMessage(5, getString(R.string.cook_done), R.raw.cmd_done_lottie);
            }
        } else if (applianceDetail == null) {
            showFragment(AllApplicancesFragment.newInstance(this), fragmentArgs(), false);
        } else {
            showPreview();
        }
    }

    /**
     * Called by AllApplicancesFragment with the appliance the user confirmed.
     */
    public void selectAppliance(ApplianceDetail detail) {
        applianceDetail = detail;
    }

    private Bundle fragmentArgs() {
        // A copy keeps per-fragment additions out of the shared extras.
        Bundle args = new Bundle(extras);
        args.putSerializable("applianceDetail", applianceDetail);
        // CmdPreviewFragment reads the recipe id under its own key.
        args.putInt("recipeID", extras.getInt("RECIPE_ID", 0));
        return args;
    }

    private void showPreview() {
        // Without an appliance there is nothing to preview, so the screen closes with
        // RESULT_CANCELED.
        if (applianceDetail == null) {
            onSkipChanged(false);
            return;
        }
        showFragment(CmdPreviewFragment.newInstance(this), fragmentArgs(), true);
    }

    private void showStatus() {
        showFragment(StatusFragment.newInstance(this), fragmentArgs(), false);
    }

    private void showMessage(int detailStatus, String message, int animId) {
        Bundle args = fragmentArgs();
        args.putInt("OVEN_DETAIL_STATUS", detailStatus);
        args.putString("OVEN_MSG_STRING", message);
        args.putInt("OVEN_ANIM_ID", animId);
        showFragment(MessageFragment.newInstance(this), args, false);
    }

    private void showError(Response response) {
        Bundle args = fragmentArgs();
        // An empty string goes to the fragment when there is no response or error body, or reading
        // it fails.
        String errorJson = "";
        try {
            if (response != null && response.errorBody() != null) {
                errorJson = response.errorBody().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        args.putString(ErrorFragment.ARGUMENT_ERROR_KEY, errorJson);
        showFragment(ErrorFragment.newInstance(this), args, false);
    }

    private void showFragment(BaseOvenFragment fragment, Bundle args, boolean withSkip) {
        // Nothing is committed once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        fragment.setArguments(args);
        // commitAllowingStateLoss does not throw after the state is saved, but the change may not
        // survive a state restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();

        // An existing skip fragment is reused, so moving between screens that want skip adds no
        // second copy.
        Fragment skipFragment = getSupportFragmentManager().findFragmentById(R.id.footContainer);
        if (withSkip) {
            if (skipFragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.footContainer, OvenSkipAutoFragment.newInstance(this)).commitAllowingStateLoss();
            }
            skipContainer.setVisibility(View.VISIBLE);
        } else {
            if (skipFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(skipFragment).commitAllowingStateLoss();
            }
            skipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * "Sent" names the cook stage the command starts: a preheat or the cooking itself.
     */
    private String startedMessage() {
        ArrayList<Instructions> commands = (ArrayList<Instructions>) extras.getSerializable("CURRENT_STEP_COMMAND");
        // Only the first instruction of the first command is checked: if its command text contains
        // "preheat" the preheating label is shown; any missing piece falls back to the cooking
        // label.
        if (commands != null && commands.size() > 0 && commands.get(0).instructions != null
                && commands.get(0).instructions.size() > 0 && commands.get(0).instructions.get(0).command != null
                && commands.get(0).instructions.get(0).command.contains("preheat")) {
            return getString(R.string.preheating);
        }
        return getString(R.string.cooking);
    }

    @Override
    public void onStatusChanged(int type, Arg... arg) {
        // With no arg, first is null, so case 4 reads code 0 and closes the screen.
        Arg first = arg != null && arg.length > 0 ? arg[0] : null;
        switch (type) {
            case 0:
                showPreview();
                break;
            case 2:
                showFragment(CommandSendingFragment.newInstance(this), fragmentArgs(), false);
                break;
            case 3:
                showError(first != null && first.obj instanceof Response ? (Response) first.obj : null);
                break;
            case 4:
                int code = first != null ? first.intVar : 0;
                if (code == 2) {
                    // sendSuccess is only ever set to true, here, and stays true for the rest of
                    // the screen so it reaches the result.
                    sendSuccess = true;
                    showMessage(2, startedMessage(), R.raw.cmd_send_success_lottie);
                } else if (code == 7) {
                    // The stop confirmation shows an animation without text.
                    showMessage(7, "", R.raw.cmd_done_lottie);
                } else if (code == 4) {
                    showMessage(4, getString(R.string.preheat_done), R.raw.cmd_done_lottie);
                } else if (code == 5) {
                    showMessage(5, getString(R.string.cook_done), R.raw.cmd_done_lottie);
                } else {
                    // An unknown code ends the screen with RESULT_CANCELED.
                    onSkipChanged(false);
                }
                break;
            case 7:
                showFragment(ConfirmStopFragment.newInstance(this), fragmentArgs(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSkipChanged(boolean skipAuto, boolean... showDot) {
        // The flags are positional: the first is skip cook assist, the second stop auto cook, and
        // missing ones are false. Example: onSkipChanged(true) gives RESULT_OK with both flags
        // false.
        boolean skipCookAssist = showDot != null && showDot.length > 0 && showDot[0];
        boolean stopAutoCook = showDot != null && showDot.length > 1 && showDot[1];
        Intent data = new Intent();
        data.putExtra("applianceDetail", applianceDetail);
        data.putExtra("SEND_SUCCESS", sendSuccess);
        data.putExtra("SKIP_COOK_ASSIST", skipCookAssist);
        data.putExtra("STOP_AUTO_COOK", stopAutoCook);
        setResult(skipAuto ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onApplianceLoaded(ApplianceDetail detail) {
        // Later fragmentArgs calls carry this detail.
        applianceDetail = detail;
    }

    @Override
    public void onBackPressed() {
        // RecipeActivity reads the result data without a null check, so back closes with data too.
        onSkipChanged(false);
    }

    @Override
    protected String getScreenName() {
        return "oven";
    }
}
