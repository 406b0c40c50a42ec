/*
 * Shows a content layout that the user can save as a PNG on external storage by long-pressing it,
 * or send through a system chooser with the share button. Saving first requests
 * WRITE_EXTERNAL_STORAGE through RxPermissions, then writes llFollowWechatContent's drawing cache
 * to a fixed file. Sharing uses saveThenShare as a two-step handshake. The first call sets the
 * flag and saves; on success the save path calls shareWechatImage again, which sees the flag,
 * clears it and sends the file.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.util.FileUriHelper;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class FollowWechatActivity extends BaseActivity {

    @BindView(R.id.tv_follow_wechat_share)
    TextView tvFollowWechatShare;
    @BindView(R.id.tool_bar_follow_wechat)
    Toolbar toolBarFollowWechat;
    @BindView(R.id.ll_follow_wechat_content)
    LinearLayout llFollowWechatContent;

    /**
     * Created with this activity during construction, so permission requests are tied to this
     * screen.
     */
    final RxPermissions permissions = new RxPermissions(this);
    Context hostContext;
    /**
     * True only between a share tap and the end of the save it triggers; the finally in the
     * permission callback resets it however the save ends.
     */
    boolean saveThenShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_wechat);
        ButterKnife.bind(this);

        hostContext = this;

        // A long press only saves, never shares; returning true consumes the event so no click
        // follows it.
        llFollowWechatContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveWechatImage();
                return true;
            }
        });
    }

    @OnClick(R.id.tv_follow_wechat_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow_wechat_share:
                shareWechatImage();
                break;
            default:
                break;
        }
    }

    /**
     * First call (flag false): sets the flag, starts the asynchronous save and returns. Second
     * call, made from the save's success path: clears the flag and builds the share intent.
     */
    private void shareWechatImage() {
        if (!saveThenShare) {
            saveThenShare = true;
            saveWechatImage();
            return;
        }
        saveThenShare = false;

        // Builds the same path that saveWechatImage writes to, so the shared file is the one just
        // saved.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + "examplecook_wechat.png";
        File bitMapFile = new File(storePath);
        Uri uri = FileUriHelper.getFileUri(this, bitMapFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // If FileUriHelper returns Uri.EMPTY, no stream extra is attached and the chooser opens
        // without an image.
        if (uri != Uri.EMPTY) shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void saveWechatImage() {
        // The raw Consumer receives the single Boolean that request emits for the permission,
        // hence the cast below.
        permissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            handlePermissionResult((Boolean) o);
                        } finally {
                            saveThenShare = false;
                        }
                    }

                    public void handlePermissionResult(Boolean isGranted) throws Exception {
                        Log.d("FollowWechatActivity", "accept() called with: isGranted = [" + isGranted + "]");
                        if (isGranted) {
                            // getDrawingCache can return null when the layout cannot be rendered,
                            // which is reported as a save failure.
                            llFollowWechatContent.buildDrawingCache();
                            Bitmap bitmap = llFollowWechatContent.getDrawingCache();
                            if (bitmap == null) {
                                ToastUtils.showLongToastRes(R.string.fail_to_save_pic);
                                return;
                            }

                            try {
                                String storePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "examplecook_wechat.png";

                                File logoFile = new File(storePath);
                                FileOutputStream fileOutputStream = new FileOutputStream(logoFile);
                                try {
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                } finally {
                                    // Closes the stream even if compress or flush throws; the
                                    // outer catch then shows the failure toast.
                                    fileOutputStream.close();
                                }
                                ToastUtils.showLongToastRes(R.string.success_to_save_pic);
                                // Still true here only when the save came from a share tap, since
                                // the finally clearing it runs after this method returns.
                                if (saveThenShare) {
                                    shareWechatImage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLongToastRes(R.string.fail_to_save_pic);
                            }
                        } else {
                            ToastUtils.showLongToastRes(R.string.save_pic_need_permission);
                        }
                    }
                });
    }
}
