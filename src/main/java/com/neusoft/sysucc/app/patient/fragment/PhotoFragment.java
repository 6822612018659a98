/*
 * Shows one image from a URL and lets the user save it to the device gallery. newInstance puts the
 * URL in the arguments, and init loads it into photoView with Glide and attaches a long-press
 * dialog. The dialog's save button calls requestStoragePermission, which either saves at once or
 * asks for storage permissions; onRequestPermissionsResult resumes the save when none were denied.
 * saveQrCodeToAlbum writes the shown drawable as a JPEG in the app's external pictures folder,
 * then publishes it through MediaStore on Android 10 and later or through a media scan before
 * that.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.databinding.FragmentPhotoBinding;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.MimeTypes;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.constants.AppConstants;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {

    private FragmentPhotoBinding binding;

    /**
     * Tags the permission request so onRequestPermissionsResult can tell its own answer from other
     * requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 9999;
    private static final String CHAT_PIC_FILE_NAME = "chatPic.png";

    /**
     * Rebuilt on each requestStoragePermission call; only whether it is empty decides between
     * requesting and saving.
     */
    List<String> deniedPermissions = new ArrayList<>();

    public PhotoFragment() {
    }

    /**
     * The URL travels in the arguments Bundle, which is kept when the fragment is recreated; init
     * reads it back under the same "url" key.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("url", url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_photo, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onReleaseResources() {

    }

    @Override
    protected void init() {
        // The fragment must be created through newInstance, since the URL is read from its
        // arguments and cast back to the String stored there.
        String url = (String) getArguments().get("url");
        Glide.with(getActivity()).load(url).into(binding.photoView);
        binding.photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 询问是否保存图片至相册
                new CustomAlertDialog(getActivity()).builder().
                        setTitle("提示").
                        setMsg("保存图片？").
                        setCancelable(false).
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 申请储存权限
                        requestStoragePermission();
                    }
                }).show();
                // Returning false leaves the long press unconsumed, so other handling of the
                // gesture can still run.
                return false;
            }
        });
    }

    private void requestStoragePermission() {
        // Below API 23, storage permissions are granted at install time, so the save runs
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

            deniedPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() > 0) { // 拒绝的权限不为空
                // The whole array is requested, not just the denied entries; the answer arrives in
                // this fragment's onRequestPermissionsResult under this code.
                requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            } else {
                saveQrCodeToAlbum(getActivity());
            }
        } else {
            saveQrCodeToAlbum(getActivity());
        }
    }


    /**
     * 保存二维码图片到相册
     */
    public void saveQrCodeToAlbum(Context context) {
        // The picture saved is the one shown, drawn into a bitmap of its own size.
        Drawable shown = binding.photoView.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));

        // file is only the folder inside the app-specific pictures directory. file1 is the image
        // in it, named by the current clock in milliseconds, so a clock value of 123 gives
        // 123chatPic.png and later saves get new names.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + AppConstants.imageDirectory);
        File file1 = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + AppConstants.imageDirectory + File.separator + System.currentTimeMillis() + CHAT_PIC_FILE_NAME);
        LogUtils.debug("file path: " + file.getAbsolutePath());
        LogUtils.debug("file exists: " + file1.exists());
        // 如果文件不存在，创建文件
        if (!file1.exists()) {
            boolean b1 = false;
            try {
                b1 = file.mkdirs();
                boolean b2 = file1.createNewFile();
                LogUtils.debug("file create: " + b1 + " --- " + b2);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        try {
            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file1));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Recycling comes after compress because compress cannot read a recycled bitmap; from
            // here on this Bitmap must not be used.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // RELATIVE_PATH and android.os.FileUtils.copy exist only from Android 10 (Q), so the copy
        // into shared storage stays in this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 保存到系统相册
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file1.getName());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, MimeTypes.getMimeType(file1));
            // Files the gallery entry under DCIM in shared storage; the private JPEG written above
            // remains as well.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver cr = getActivity().getContentResolver();
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A failed insert returns null, and the method then ends without a toast.
            if (uri == null) {
                return;
            }
            try {
                OutputStream outputStream = cr.openOutputStream(uri);
                FileInputStream inputStream = new FileInputStream(file1);
                FileUtils.copy(inputStream, outputStream);
                inputStream.close();
                outputStream.close();
                ToastUtil.showToast("二维码图片已保存到相册");

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Before Q the private file itself goes to the media scanner, typed as image/jpeg, and
            // the toast is shown from the scan callback.
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[]{file1.getAbsolutePath()}, new String[]{"image/jpeg"}, (path, uri) -> ToastUtil.showToast("二维码图片已保存到相册"));
        }
    }


    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Answers carrying other request codes are ignored.
        if (PERMISSION_REQUEST_CODE == permsRequestCode) {
            boolean hasDenied = false;
            // One denied entry is enough to show the toast instead of saving.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true;
                }
            }
            if (hasDenied) { // 权限有未允许的情况
                showToast("有权限未授权，请在应用管理中打开。");
            } else {
                saveQrCodeToAlbum(getActivity());
            }

        }
    }


}
