/*
 * Shows a list of image paths as swipeable, zoomable pages, starting at the position passed in the
 * intent. A tap on any page closes the activity. A long press copies the page's drawing cache into
 * a static bitmap and offers a single save option in a dialog. Choosing it runs SaveImageTask,
 * which writes that bitmap as a JPEG in the background and reports the outcome in a toast. The
 * adapter does not refer to the activity; the two callbacks passed to its constructor connect page
 * gestures to this behaviour.
 */
package com.meldalin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerActivity extends BaseActivity{
    private List<String> imagPath;
    private SamplePagerAdapter adapter;
    private int pos = 0;
    /**
     * One dialog builder is reused for every long press, and its items are set again each time.
     */
    private AlertDialog.Builder builder;
    private PhotoView photoViewnew;

    @Override
    public void initView() {
         builder = new AlertDialog.Builder(this);
    }

    @Override
    public void initListener() {
    }

    //长按时取得的图片
    private static Bitmap imageBitmap ;

    /**
     * Builds one PhotoView per page from the imagPath entry at that index, and reports gestures
     * only through the two listener interfaces.
     */
    public static class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener{
        private PhotoView photoViewnew;
        private Context context;
        private List<String> imagPath;
        private OnImageClickListener  onImageClickListener;
        private OnImageLongClickListener onImageLongClickListener;
        public SamplePagerAdapter(Context context, List<String>imagPath, OnImageClickListener  onImageClickListener, OnImageLongClickListener onImageLongClickListener) {
            this.context = context;
            this.imagPath =imagPath;
            this.onImageClickListener= onImageClickListener;
            this.onImageLongClickListener=onImageLongClickListener;

        }

        @Override
        public int getCount() {
            return imagPath.size();
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int position) {
            // The page view itself is returned to the pager as the page key. That is why
            // isViewFromObject compares by identity and destroyItem removes the object directly.
            // Glide disk-caches the decoded, transformed resource.
            final PhotoView photoView = new PhotoView(viewGroup.getContext());
            Glide.with(viewGroup.getContext())
                    .load(String.valueOf(imagPath.get(position)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(photoView);
            viewGroup.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            photoViewnew=photoView;
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    onImageClickListener.onClick();

                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    imageBitmap=photoView.getDrawingCache();//得到ImageView 中的图片
                    onImageLongClickListener.onLongClick();
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View view) {
            if(onImageClickListener!=null){
                onImageClickListener.onClick();

            }
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public interface OnImageClickListener{
            void onClick();

        }
        public interface OnImageLongClickListener{
            void onLongClick();
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_pager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Starts empty so the adapter has a list when no extras arrive. When extras are present it
        // is replaced by the imageList extra, and the position defaults to 0.
        imagPath = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            pos = extras.getInt( "position" );
            imagPath = extras.getStringArrayList( "imageList" );
        }
        // The adapter is created and attached only once per activity instance.
        if(adapter == null ){
            adapter= new SamplePagerAdapter(this, imagPath ,new SamplePagerAdapter.OnImageClickListener() {
                @Override
                public void onClick() {
                    ViewPagerActivity.this.finish();//点击图片，退出当前界面
                }
            }, new SamplePagerAdapter.OnImageLongClickListener() {
                @Override
                public void onLongClick() {

                    builder.setItems(new String[]{getResources().getString(R.string.save_picture) },new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Nothing is saved when the long press produced no bitmap.
                            if (imageBitmap != null) {
                                // 执行保存图片逻辑
                                new SaveImageTask().execute(imageBitmap);
                            }
                        }
                    });
                    builder.show();

                }
            });
            viewPager.setAdapter(adapter);
        }
        // Opens the page chosen by the caller, e.g. position 2 shows the third image.
        viewPager.setCurrentItem(pos);//显示选中的图片

    }


    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // Starts as the failure message and is replaced only after the bitmap has been written
            // and the stream closed.
            String result = getResources().getString(R.string.save_picture_failed);
            try {

                String sdCardDir =  Environment.getExternalStorageDirectory().toString();
                File appDir = new File(sdCardDir + "/Download");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // Files are named by the current time in milliseconds, so a save in a later
                // millisecond gets a new name.
                File file = new File(appDir.getAbsolutePath(), new Date().getTime()+ ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    // On a write failure the stream is closed, the partial file deleted, and the
                    // exception rethrown to the outer catch, which keeps the failure message.
                    fos.close();
                    file.delete();
                    throw e;
                }
                // The success string is formatted with the directory path.
                result = getResources().getString(R.string.save_picture_success, appDir.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so the toast can be shown directly.
            ToastUtil.show(ViewPagerActivity.this, s.toString());
        }
    }


}
