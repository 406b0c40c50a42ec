package com.dorrara.dorrara.fragment.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows a screenshot image and shares it as a PNG through the system share sheet. This happens
 * only after the storage write permission is granted.
 */
public class ShareSideActivityFragment extends Fragment {

    @BindView(R.id.btn_share_side_share)
    Button btnShareSideShare;
    @BindView(R.id.ll_share_side_content)
    LinearLayout llShareSideContent;
    @BindView(R.id.iv_share_side_screenshot)
    ImageView ivShareSideScreenshot;
    Unbinder unbinder;
    RxPermissions rxPermissions;

    private Context context;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Created in onCreate and tied to this fragment, so it exists before any click can ask for
        // the permission.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_side, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView runs again.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_share_side_share})
    public void onViewClicked() {
        shareScreenshot();
    }

    private void shareScreenshot() {
        requestStoragePermission();
    }

    private void requestStoragePermission() {

        // All saving and sharing happens inside this callback, once a grant result arrives.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                handlePermissionResult(isGranted);
            }

            public void handlePermissionResult(Boolean isGranted) throws Exception {
                Log.d("ShareSideFragment", "accept() called with: isGranted = [" + isGranted + "]");
                if (ivShareSideScreenshot == null) {
                    return;
                }
                if (isGranted) {
                    ivShareSideScreenshot.buildDrawingCache();
                    // The ImageView's drawing cache is used as the bitmap. A null cache shows the
                    // failed-to-save toast below instead of throwing.
                    Bitmap bitmap = ivShareSideScreenshot.getDrawingCache();
                    if (bitmap != null) {
                        try {
                            // The file name is always the same, so each share overwrites the image
                            // from the previous one.
                            String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "dorrara_share.png";
                            File imageFile = new File(filePath);
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                            Uri uri;
                            String filePath2 = Environment.getExternalStorageDirectory() + File.separator + "dorrara_share.png";
                            if (Build.VERSION.SDK_INT > 23) {
                                String authority = context.getPackageName();
                                uri = FileProvider.getUriForFile(context, authority + ".fileprovider", imageFile);
                            } else {
                                uri = Uri.fromFile(new File(filePath2));
                            }
                            sendShareIntent(getString(R.string.share_content), uri);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToastRes(R.string.fail_to_save_pic);
                        }
                    } else {
                        ToastUtils.showToastRes(R.string.fail_to_save_pic);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.save_pic_need_permission);
                }
            }
        });

    }

    /**
     * With a URI the intent carries the image plus the text, and "sms_body" repeats the text for
     * messaging apps that read it. Without a URI it falls back to plain text only.
     */
    private void sendShareIntent(String text, Uri photoUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if (photoUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
            shareIntent.setType("image/*");
            shareIntent.putExtra("sms_body", text);
        } else {
            shareIntent.setType("text/plain");
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(shareIntent);
    }
}
