/*
 * Runs a photo-picking flow inside a fragment that has no view of its own. Builder.show adds the
 * fragment, onCreate opens a bottom dialog, and the camera or album choice starts an activity for
 * result. onActivityResult copies an album image into photoFile, optionally sends it through the
 * system crop activity into cropFile, and deliver hands the final file path to the CallBack. Every
 * exit, whether cancel, failure or success, goes through finish, which closes the dialog, drops
 * the callback and removes the fragment. The instance is retained across configuration changes,
 * and onDetach and onActivityCreated close and reopen the choices dialog around that.
 */
package com.meldalin.ui.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldalin.utils.FileUtils;
import com.meldalin.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选头像/证件照：底部弹出“拍照 / 从相册中选取 / 取消”，拍照或从相册取图后（needCrop 时再调系统裁剪，
 * 按 setAspect 的比例裁成 setOutput 的大小），把图片文件路径交给 CallBack。取消或失败时不回调。
 * 用一个不带界面的 Fragment 接收拍照、相册、裁剪的结果，调用方的 Activity 不用处理 onActivityResult。
 * 用法：new AvatarStudio.Builder(activity).needCrop(true)...setText("拍照", "从相册中选取", "取消").show(callBack)
 */
public class AvatarStudio extends Fragment {

    private static final String TAG = "AvatarStudio";
    private static final int REQ_CAMERA = 101;
    private static final int REQ_ALBUM = 102;
    private static final int REQ_CROP = 103;

    /**
     * Set only by Builder.show. It carries every display and crop setting and is not saved in any
     * state bundle.
     */
    private Builder builder;
    /**
     * Cleared by finish, so a result that arrives after the flow has ended is never delivered.
     */
    private CallBack callBack;
    private Dialog dialog;
    /** 旋转屏幕时选项框先关掉，新的 Activity 建好后再弹出 */
    private boolean reshowChoices;
    /** 拍照的输出 / 相册图片的副本 */
    private File photoFile;
    /**
     * Target file for the crop activity's output. It must exist and be non-empty before it is
     * used.
     */
    private File cropFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps builder, callBack and both files alive when the activity is recreated.
        // onCreate is not called again for a retained instance, so the dialog is shown from here
        // only once.
        setRetainInstance(true);
        // A fragment recreated by the framework is built with the no-argument constructor, so
        // builder is null and the flow ends without showing anything.
        if (builder == null) {
            // 进程被回收后重建的，没有调用方的设置了
            finish();
            return;
        }
        showChoices();
    }

    private void showChoices() {
        final Activity activity = getActivity();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView camera = addItem(root, builder.cameraText, density);
        TextView album = addItem(root, builder.albumText, density);
        View gap = new View(activity);
        gap.setBackgroundColor(0xFFF2F2F2);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        TextView cancel = addItem(root, builder.cancelText, density);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
            if (!builder.dimEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // A back press or a touch outside the dialog cancels it and ends the flow without a
        // callback.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissDialog sets dialog to null before the other activity starts. As a result,
                // onDetach will not mark the choices for reshowing while the camera or album is
                // open.
                dismissDialog();
                takePhoto();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                pickFromAlbum();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    private TextView addItem(LinearLayout root, String text, float density) {
        TextView item = new TextView(root.getContext());
        item.setText(text);
        item.setTextColor(builder.textColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return item;
    }

    private void takePhoto() {
        try {
            // The camera writes its output straight into photoFile, which afterPicked later checks
            // for existence.
            photoFile = new File(FileUtils.generateImgePathInStoragePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(photoFile));
            // Lets the camera app write to the content URI that uriOf returns on newer systems.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQ_CAMERA);
        } catch (RuntimeException e) {
            // 没有相机、没有相机权限、或 FileProvider 没配置
            e.printStackTrace();
            fail("无法打开相机");
        }
    }

    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQ_ALBUM);
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail("无法打开相册");
        }
    }

    private void crop(File src) {
        try {
            cropFile = new File(FileUtils.generateImgePathInStoragePath());
            // This crop action is not a public platform API. Whether a handler exists is checked
            // below, and the uncropped image is delivered when none does.
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri out = uriOf(cropFile);
            intent.setDataAndType(uriOf(src), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", builder.aspectX);
            intent.putExtra("aspectY", builder.aspectY);
            intent.putExtra("outputX", builder.outputX);
            intent.putExtra("outputY", builder.outputY);
            intent.putExtra("scale", true);
            // With return-data false, the crop result is expected in the EXTRA_OUTPUT file rather
            // than as a bitmap in the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
            // Putting the output URI in ClipData makes the read and write grant flags cover it as
            // well, not only the source data URI.
            intent.setClipData(ClipData.newRawUri("output", out));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, REQ_CROP);
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // 没有系统裁剪（或打不开）就用原图
        deliver(src);
    }

    private Uri uriOf(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getActivity(), Tools.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    private void fail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK ends the flow silently, including the user backing out of the
        // camera, the album or the crop.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case REQ_CAMERA:
                afterPicked();
                break;
            case REQ_ALBUM:
                // An album pick is first copied into photoFile, so the rest of the flow always
                // works on a local file.
                if (data == null || data.getData() == null || !copyToPhotoFile(data.getData())) {
                    finish();
                    return;
                }
                afterPicked();
                break;
            case REQ_CROP:
                // If the crop activity reports OK but left no output or an empty file, the
                // uncropped photoFile is delivered instead.
                deliver(cropFile.exists() && cropFile.length() > 0 ? cropFile : photoFile);
                break;
            default:
                break;
        }
    }

    private void afterPicked() {
        // A null or missing photoFile means there is no image to pass on, so the flow ends without
        // a callback.
        if (photoFile == null || !photoFile.exists()) {
            finish();
        } else if (builder.needCrop) {
            crop(photoFile);
        } else {
            deliver(photoFile);
        }
    }

    /**
     * 把相册选中的图片复制成自己的文件（content:// 的图片不一定有文件路径）
     */
    private boolean copyToPhotoFile(Uri uri) {
        photoFile = new File(FileUtils.generateImgePathInStoragePath());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(Tools.getPictureUri(getActivity(), new Intent().setData(uri)));
            // openInputStream returns null when the provider has no data, and that counts as a
            // failed copy.
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(photoFile);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every return path, and any close errors are ignored by
            // closeQuietly.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deliver(File file) {
        // callBack is read before finish because finish sets it to null. The callback then runs
        // after the fragment's removal has been committed.
        CallBack cb = callBack;
        finish();
        if (cb != null && file != null) {
            cb.callback(file.getAbsolutePath());
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void finish() {
        dismissDialog();
        callBack = null;
        // getFragmentManager is null once the fragment is detached. commitAllowingStateLoss lets
        // the removal happen even after the activity has saved its state, as when returning from
        // the camera.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set by onDetach when the dialog was open at detach time. The dialog is then rebuilt
        // against the new activity.
        if (reshowChoices) {
            reshowChoices = false;
            showChoices();
        }
    }

    @Override
    public void onDetach() {
        // A dialog tied to the old activity's window is closed before that activity goes away, and
        // recording that it was open lets onActivityCreated restore it.
        if (dialog != null) {
            dismissDialog();
            reshowChoices = true;
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    public interface CallBack {
        /**
         * @param uri 选好（裁好）的图片文件路径
         */
        void callback(String uri);
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Defaults are no cropping, black text, a dimmed background, a 1:1 crop ratio and a 300 by
         * 300 px output.
         */
        private boolean needCrop;
        private int textColor = Color.BLACK;
        private boolean dimEnabled = true;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 300;
        private int outputY = 300;
        private String cameraText = "拍照";
        private String albumText = "从相册中选取";
        private String cancelText = "取消";

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** 取图后是否裁剪 */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** 选项文字颜色 */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** 弹出选项时背后是否变暗 */
        public Builder dimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        /** 裁剪框宽高比 */
        public Builder setAspect(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** 裁剪输出的宽高（像素） */
        public Builder setOutput(int outputX, int outputY) {
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /** 三个选项的文字：拍照、相册、取消 */
        public Builder setText(String camera, String album, String cancel) {
            this.cameraText = camera;
            this.albumText = album;
            this.cancelText = cancel;
            return this;
        }

        public void show(CallBack callBack) {
            // Fields are set directly on the new fragment before it is added, and adding it starts
            // the flow from onCreate.
            AvatarStudio studio = new AvatarStudio();
            studio.builder = this;
            studio.callBack = callBack;
            activity.getSupportFragmentManager().beginTransaction().add(studio, TAG).commitAllowingStateLoss();
        }
    }
}
