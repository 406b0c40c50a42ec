/*
 * Connects SettingActivity to its inflated settings layout. The constructor looks up each required
 * view by id and stores typed references in the activity's fields. It also attaches click or
 * checked-change listeners that forward events to the activity's handler methods. Several views
 * share one handler, so each handler gets the view that fired and must tell the views apart by it.
 * Views given a listener are also kept in this object's own fields, so unbind can detach those
 * listeners later. unbind may run only once after construction; a second call throws.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private SettingActivity target;
    /**
     * Each viewX field keeps a view that received a listener, so unbind can detach it. Views that
     * are only stored into activity fields get no listener and need no handle here.
     */
    private View viewChangePwd;
    private View viewSwitchControl;
    private View viewFollowWechat;
    private View viewFollowWeibo;
    private View viewFollowZhihu;
    private View viewShareSide;
    private View viewMarketGrade;
    private View viewTwitterFollow;
    private View viewPinFollow;
    private View viewLinkInFollow;
    private View viewSwitchNotification;
    private View viewPurchase;
    private View viewMeasureUnits;
    private View viewVoice;
    private View viewEmailUs;
    private View viewTutorial;
    private View viewLogout;
    private View viewFbPartnerLike;
    private View viewInsPartnerFollow;
    private View viewTwitterPartnerFollow;
    private View viewPinPartnerFollow;
    private View viewFbLike;
    private View viewInsFollow;
    private View viewTerms;
    private View viewPrivacy;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong class, so the
     * layout must contain every view listed here. The quoted description text only shows up in
     * that exception's message.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused scratch variable. Each view with a listener is found once, cast into its activity
        // field if it has one, saved in its own viewX field, and then given its listener.
        View view;
        target.fbLikeIcon = Utils.findRequiredViewAsType(source, R.id.fbLikeIcon, "field 'fbLikeIcon'", ImageView.class);
        target.insIcon = Utils.findRequiredViewAsType(source, R.id.insIcon, "field 'insIcon'", ImageView.class);
        target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.twitterIcon, "field 'twitterIcon'", ImageView.class);
        target.pinIcon = Utils.findRequiredViewAsType(source, R.id.pinIcon, "field 'pinIcon'", ImageView.class);
        target.linkInIcon = Utils.findRequiredViewAsType(source, R.id.linkInIcon, "field 'linkInIcon'", ImageView.class);
        target.changePwdDivider = Utils.findRequiredView(source, R.id.changePwdDivider, "field 'changePwdDivider'");
        view = Utils.findRequiredView(source, R.id.changePwd, "field 'changePwd' and method 'onAccountClicked'");
        target.changePwd = Utils.castView(view, R.id.changePwd, "field 'changePwd'", TextView.class);
        viewChangePwd = view;
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts has
        // run, so a fast double tap reaches the handler once. doClick is the method it forwards
        // the accepted click to.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // changePwd, measureUnits and voice all route to onAccountClicked, so it must
                // branch on v to know which row was tapped.
                target.onAccountClicked(v);
            }
        });
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
        target.viewAboutPartner = Utils.findRequiredView(source, R.id.view_about_partner, "field 'viewAboutPartner'");
        // Switches get a checked-change listener instead of a click listener. The later cast to
        // CompoundButton holds because SwitchCompat extends it, and castView has already thrown if
        // the view were another type. This listener fires on programmatic setChecked calls as well
        // as on taps, and it is not debounced.
        view = Utils.findRequiredView(source, R.id.switch_control, "field 'switchControl' and method 'onCookAssistChanged'");
        target.switchControl = Utils.castView(view, R.id.switch_control, "field 'switchControl'", SwitchCompat.class);
        viewSwitchControl = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCookAssistChanged(buttonView, isChecked);
            }
        });
        // Five views (wechat, weibo, zhihu, share side, market grade) all forward to onZhClicked,
        // which can tell them apart only by the view it receives.
        view = Utils.findRequiredView(source, R.id.rl_setting_follow_wechat, "field 'rlSettingFollowWechat' and method 'onZhClicked'");
        target.rlSettingFollowWechat = Utils.castView(view, R.id.rl_setting_follow_wechat, "field 'rlSettingFollowWechat'", RelativeLayout.class);
        viewFollowWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhClicked(v);
            }
        });
        // Divider views are stored for the activity to use but get no listener, so they have no
        // viewX handle and unbind only clears the activity field.
        target.viewSettingFollowWechatDivider = Utils.findRequiredView(source, R.id.view_setting_follow_wechat_Divider, "field 'viewSettingFollowWechatDivider'");
        view = Utils.findRequiredView(source, R.id.rl_setting_follow_weibo, "field 'rlSettingFollowWeibo' and method 'onZhClicked'");
        target.rlSettingFollowWeibo = Utils.castView(view, R.id.rl_setting_follow_weibo, "field 'rlSettingFollowWeibo'", RelativeLayout.class);
        viewFollowWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhClicked(v);
            }
        });
        target.viewSettingFollowWeiboDivider = Utils.findRequiredView(source, R.id.view_setting_follow_weibo_Divider, "field 'viewSettingFollowWeiboDivider'");
        view = Utils.findRequiredView(source, R.id.rl_setting_follow_zhihu, "field 'rlSettingFollowZhihu' and method 'onZhClicked'");
        target.rlSettingFollowZhihu = Utils.castView(view, R.id.rl_setting_follow_zhihu, "field 'rlSettingFollowZhihu'", RelativeLayout.class);
        viewFollowZhihu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhClicked(v);
            }
        });
        target.viewSettingFollowZhihuDivider = Utils.findRequiredView(source, R.id.view_setting_follow_zhihu_Divider, "field 'viewSettingFollowZhihuDivider'");
        view = Utils.findRequiredView(source, R.id.tv_setting_share_side, "field 'tvSettingShareSide' and method 'onZhClicked'");
        // castView checks that the view is a TypefaceText, so a layout that declares a different
        // class for this id would throw here.
        target.tvSettingShareSide = Utils.castView(view, R.id.tv_setting_share_side, "field 'tvSettingShareSide'", TypefaceText.class);
        viewShareSide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhClicked(v);
            }
        });
        target.viewSettingShareSideDivider = Utils.findRequiredView(source, R.id.view_setting_share_side_Divider, "field 'viewSettingShareSideDivider'");
        view = Utils.findRequiredView(source, R.id.tv_setting_market_grade, "field 'tvSettingMarketGrade' and method 'onZhClicked'");
        target.tvSettingMarketGrade = Utils.castView(view, R.id.tv_setting_market_grade, "field 'tvSettingMarketGrade'", TypefaceText.class);
        viewMarketGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhClicked(v);
            }
        });
        target.viewSettingMarketGradeDivider = Utils.findRequiredView(source, R.id.view_setting_market_grade_Divider, "field 'viewSettingMarketGradeDivider'");
        // follow serves twitterFollow, pinFollow and linkInFollow here, and fbLike, insFollow,
        // terms and privacy further down: seven views in all.
        view = Utils.findRequiredView(source, R.id.twitterFollow, "field 'twitterFollow' and method 'follow'");
        target.twitterFollow = Utils.castView(view, R.id.twitterFollow, "field 'twitterFollow'", RelativeLayout.class);
        viewTwitterFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        target.twitterFollowDivider = Utils.findRequiredView(source, R.id.twitterFollowDivider, "field 'twitterFollowDivider'");
        view = Utils.findRequiredView(source, R.id.pinFollow, "field 'pinFollow' and method 'follow'");
        target.pinFollow = Utils.castView(view, R.id.pinFollow, "field 'pinFollow'", RelativeLayout.class);
        viewPinFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        target.pinFollowDivider = Utils.findRequiredView(source, R.id.pinFollowDivider, "field 'pinFollowDivider'");
        view = Utils.findRequiredView(source, R.id.linkInFollow, "field 'linkInFollow' and method 'follow'");
        target.linkInFollow = Utils.castView(view, R.id.linkInFollow, "field 'linkInFollow'", RelativeLayout.class);
        viewLinkInFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        target.linkInFollowDivider = Utils.findRequiredView(source, R.id.linkInFollowDivider, "field 'linkInFollowDivider'");
        // rlAutoCookContainer and rlPurchaseContainer are stored without listeners, unlike the
        // switches next to them.
        target.rlAutoCookContainer = Utils.findRequiredViewAsType(source, R.id.rlAutoCookContainer, "field 'rlAutoCookContainer'", RelativeLayout.class);
        // The notification and purchase switches share onSwitchChanged, which receives the
        // CompoundButton and the new checked state to tell them apart.
        view = Utils.findRequiredView(source, R.id.switchNotification, "field 'scNotification' and method 'onSwitchChanged'");
        target.scNotification = Utils.castView(view, R.id.switchNotification, "field 'scNotification'", SwitchCompat.class);
        viewSwitchNotification = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchChanged(buttonView, isChecked);
            }
        });
        target.rlPurchaseContainer = Utils.findRequiredViewAsType(source, R.id.rlPurchaseContainer, "field 'rlPurchaseContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.sc_purchase, "field 'scPurchase' and method 'onSwitchChanged'");
        target.scPurchase = Utils.castView(view, R.id.sc_purchase, "field 'scPurchase'", SwitchCompat.class);
        viewPurchase = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchChanged(buttonView, isChecked);
            }
        });
        // From here on the views are looked up only to attach listeners. The activity has no field
        // for them, so only the viewX handle is kept.
        view = Utils.findRequiredView(source, R.id.measureUnits, "method 'onAccountClicked'");
        viewMeasureUnits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccountClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice, "method 'onAccountClicked'");
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccountClicked(v);
            }
        });
        // emailUs and tutorial share onSupportClicked.
        view = Utils.findRequiredView(source, R.id.emailUs, "method 'onSupportClicked'");
        viewEmailUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tutorial, "method 'onSupportClicked'");
        viewTutorial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportClicked(v);
            }
        });
        // Logout is the only view routed to onLogOut.
        view = Utils.findRequiredView(source, R.id.logout, "method 'onLogOut'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogOut(v);
            }
        });
        // fb_p_Like, ins_p_Follow, twitter_p_Follow and pin_p_Follow all route to
        // onPartnerAboutClicked.
        view = Utils.findRequiredView(source, R.id.fb_p_Like, "method 'onPartnerAboutClicked'");
        viewFbPartnerLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartnerAboutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ins_p_Follow, "method 'onPartnerAboutClicked'");
        viewInsPartnerFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartnerAboutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter_p_Follow, "method 'onPartnerAboutClicked'");
        viewTwitterPartnerFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartnerAboutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pin_p_Follow, "method 'onPartnerAboutClicked'");
        viewPinPartnerFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartnerAboutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbLike, "method 'follow'");
        viewFbLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.insFollow, "method 'follow'");
        viewInsFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms, "method 'follow'");
        viewTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'follow'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field. The nulling below can then still
        // reach the activity, while any later unbind sees null and throws.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor assigned, so the activity stops referencing
        // the views once unbinding is done.
        target.fbLikeIcon = null;
        target.insIcon = null;
        target.twitterIcon = null;
        target.pinIcon = null;
        target.linkInIcon = null;
        target.changePwdDivider = null;
        target.changePwd = null;
        target.versionText = null;
        target.viewAboutPartner = null;
        target.switchControl = null;
        target.rlSettingFollowWechat = null;
        target.viewSettingFollowWechatDivider = null;
        target.rlSettingFollowWeibo = null;
        target.viewSettingFollowWeiboDivider = null;
        target.rlSettingFollowZhihu = null;
        target.viewSettingFollowZhihuDivider = null;
        target.tvSettingShareSide = null;
        target.viewSettingShareSideDivider = null;
        target.tvSettingMarketGrade = null;
        target.viewSettingMarketGradeDivider = null;
        target.twitterFollow = null;
        target.twitterFollowDivider = null;
        target.pinFollow = null;
        target.pinFollowDivider = null;
        target.linkInFollow = null;
        target.linkInFollowDivider = null;
        target.rlAutoCookContainer = null;
        target.scNotification = null;
        target.rlPurchaseContainer = null;
        target.scPurchase = null;

        // Each anonymous listener captures target, so detaching it removes the reference from each
        // view back to the activity. Switches are cleared with setOnCheckedChangeListener(null)
        // because they never got a click listener.
        viewChangePwd.setOnClickListener(null);
        viewChangePwd = null;
        ((CompoundButton) viewSwitchControl).setOnCheckedChangeListener(null);
        viewSwitchControl = null;
        viewFollowWechat.setOnClickListener(null);
        viewFollowWechat = null;
        viewFollowWeibo.setOnClickListener(null);
        viewFollowWeibo = null;
        viewFollowZhihu.setOnClickListener(null);
        viewFollowZhihu = null;
        viewShareSide.setOnClickListener(null);
        viewShareSide = null;
        viewMarketGrade.setOnClickListener(null);
        viewMarketGrade = null;
        viewTwitterFollow.setOnClickListener(null);
        viewTwitterFollow = null;
        viewPinFollow.setOnClickListener(null);
        viewPinFollow = null;
        viewLinkInFollow.setOnClickListener(null);
        viewLinkInFollow = null;
        ((CompoundButton) viewSwitchNotification).setOnCheckedChangeListener(null);
        viewSwitchNotification = null;
        ((CompoundButton) viewPurchase).setOnCheckedChangeListener(null);
        viewPurchase = null;
        viewMeasureUnits.setOnClickListener(null);
        viewMeasureUnits = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewEmailUs.setOnClickListener(null);
        viewEmailUs = null;
        viewTutorial.setOnClickListener(null);
        viewTutorial = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewFbPartnerLike.setOnClickListener(null);
        viewFbPartnerLike = null;
        viewInsPartnerFollow.setOnClickListener(null);
        viewInsPartnerFollow = null;
        viewTwitterPartnerFollow.setOnClickListener(null);
        viewTwitterPartnerFollow = null;
        viewPinPartnerFollow.setOnClickListener(null);
        viewPinPartnerFollow = null;
        viewFbLike.setOnClickListener(null);
        viewFbLike = null;
        viewInsFollow.setOnClickListener(null);
        viewInsFollow = null;
        viewTerms.setOnClickListener(null);
        viewTerms = null;
        // The views are detached independently, so their order does not matter. Nulling each
        // handle leaves this object holding no views either.
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
