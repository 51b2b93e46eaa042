/*
 * Full-screen browser for a list of chat images passed in through the launching Intent, with a
 * page counter, an optional number caption, a close button and save-to-gallery. initContent binds
 * the views, reads the extras, then builds the pager, and that order matters: readIntentExtras
 * writes to bound views, and setupViewPager needs the list it reads. The adapter reports an
 * effectively endless page count and folds each page back onto the list with a modulo, so swiping
 * wraps around. The counter and the save action use the same modulo to find the photo being shown.
 * Each page is a PhotoFragment that loads its image by URL and closes the activity on a single
 * tap.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoZoomHelper;

public class ActivitySharePhoto extends BaseActivity {
    public static final String TAG = ActivitySharePhoto.class.getSimpleName();

    @BindView(R.id.vp_photos)
    ViewPagerEx vp_photos;                    //照片ViewPager
    @BindView(R.id.tv_photo_index)
    TextView tv_photo_index;                //当前照片索引
    @BindView(R.id.tv_photo_count)
    TextView tv_photo_count;                //照片总数量
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    /**
     * Shared by the pager adapter, the page listener and the save action, each of which indexes it
     * modulo its size.
     */
    List<BeanChatImage> photos;                    //照片数据源
    /**
     * Raw starting page from the Intent; it is used as is for the pager position and, reduced
     * modulo the list size, for the counter.
     */
    int currentPosition;                        //当前位置
    String imageNumber;
     @BindView(R.id.nums)
    LinearLayout nums;
    @BindView(R.id.number_of_image)
    TextView number_of_image;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_photo);
        ButterKnife.bind(this);
        // Must run after bind, since it writes to number_of_image, nums and vp_photos.
        readIntentExtras();

        setupViewPager();
    }

    private void readIntentExtras() {
        //取出intent数据
        photos = (List<BeanChatImage>) getIntent().getSerializableExtra("photoList");
        currentPosition = getIntent().getIntExtra("curPosition", 0);
        imageNumber =  getIntent().getStringExtra("numberOfImage");
        // The caption is optional: without the "numberOfImage" extra its label is hidden rather
        // than showing an empty number.
        if(imageNumber==null){
            number_of_image.setVisibility(View.GONE);
        }else{
            number_of_image.setText("图中编号:"+imageNumber);
        }

        // With one photo, swiping is turned off and the counter row is hidden; with more than one,
        // sliding is enabled.
        if (photos.size() > 1) {
            vp_photos.setSlide(true);
        } else {
            vp_photos.setSlide(false);
            nums.setVisibility(View.GONE);
        }
    }

    /**
     * 设置照片的ViewPager
     */
    void setupViewPager() {
        //有照片时初始化ViewPager
        if (photos != null && photos.size() > 0) {
            //照片总数
            tv_photo_count.setText(photos.size() + "");
            //设置适配器
            vp_photos.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), photos));
            //设定当前索引
            tv_photo_index.setText(currentPosition % photos.size() + 1 + "");
            // The pager starts on raw page curPosition, and the adapter folds that page onto the
            // list. For example, curPosition 4 with 3 photos opens the second photo, and the
            // counter reads "2" (4 % 3 + 1).
            vp_photos.setCurrentItem(currentPosition, true);
            vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                // Uses the same formula on every page change, so page 7 of 3 photos shows "2" and
                // the counter cycles 1..size as the pages wrap.
                @Override
                public void onPageSelected(int index) {
                    //当前索引
                    tv_photo_index.setText(index % photos.size() + 1 + "");
                }
            });
        }
    }

    @OnClick(R.id.iv_photo_close)
    void iv_photo_close() {
        // 点击关闭图片浏览器
        finish();
    }

    /**
     * Inserts the bitmap through MediaStore.insertImage and looks up the file path of the new
     * entry. It then adds a further Images record for that path and broadcasts a media scan for
     * the file. It returns false, with no toast, when the insert gives no URI or the path lookup
     * finds nothing; otherwise it shows a toast and returns true.
     */
    private boolean saveBitmapToGallery(Context cont, Bitmap b) {
        String url = MediaStore.Images.Media.insertImage(cont.getContentResolver(), b, "", "");
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String path = queryFilePath(cont, uri);
        if (path == null) return false;
        // 通知图库更新
        ContentResolver localContentResolver = cont.getContentResolver();
        ContentValues localContentValues = new ContentValues(4);
        localContentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        localContentValues.put("mime_type", "image/png");
        localContentValues.put("orientation", Integer.valueOf(0));
        // "_data" ties this record to the file path found by queryFilePath.
        localContentValues.put("_data", path);
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        cont.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        Toast.makeText(this, "图片保存成功！", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Resolves a content URI to its MediaStore DATA column. It returns null for a null URI, or
     * when the query yields anything other than exactly one row. A null cursor throws
     * IllegalArgumentException instead. Once the cursor exists, finally closes it on every path.
     */
    private String queryFilePath(Context cont, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor c = cont.getContentResolver().query(uri, null, null, null, null);
        if (c == null) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }
        String result = null;
        try {
            if ((c.getCount() != 1) || (!c.moveToFirst())) {
                return result;
            }
            result = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Picks the photo on screen as getCurrentItem modulo the list size, so wrapped page 5 with 3
     * photos saves the third photo (5 % 3 = 2).
     */
    @OnClick(R.id.ll_save)
    public void onClick() {
        // 保存当前显示的照片
        String url = photos.get(vp_photos.getCurrentItem() % photos.size()).getNetImageUrl();
        // The bitmap loads off the UI thread and is saved once it is ready; a failed load saves
        // nothing.
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                saveBitmapToGallery(ActivitySharePhoto.this, bitmap);
            }
        });
    }


    /**
     * ViewPager的适配器
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the same list instance the activity passes in, and reads it on every getCount and
         * getItem call.
         */
        public List<BeanChatImage> photos;

        public PhotoPagerAdapter(FragmentManager fm, List<BeanChatImage> photos) {
            super(fm);
            this.photos = new ArrayList<>();
            this.photos = photos;
        }

        @Override
        public int getCount() {
            if (photos == null || photos.size() == 0) {
                return 0;
            }
            // Integer.MAX_VALUE pages makes the pager effectively endless, and getItem folds each
            // position back into the list. A null or empty list yields zero pages.
            return Integer.MAX_VALUE;
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 7 with 3 photos gives index 1, the second photo. Each page
            // gets its own fragment instance, even when two pages show the same photo.
            int pos = position % photos.size();
            //把图片数据传递给Fragment对象，用于创建Fragment对象
            return PhotoFragment.newInstance(photos.get(pos));
        }
    }

    /**
     * 图片浏览Fragment
     */
    public static class PhotoFragment extends Fragment {
        Activity         activity;
        public static final String       PHOTO_URL_ARG = "photoUrl";
        private             BeanChatImage photo;
        PhotoView photoView;
        TextView         descView;
        ProgressBar loadingBar;
        /**
         * Cached so that a repeated onCreateView on the same fragment returns the view already
         * inflated instead of inflating a new one.
         */
        FrameLayout rootView       = null;

        //单点触摸监听器
        PhotoZoomHelper.OnViewTapListener tapListener = new PhotoZoomHelper.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                // getActivity is null once the fragment is detached, and a tap is then ignored.
                if (getActivity() != null)
                    getActivity().finish();
            }
        };

        /**
         * 创建Fragment对象
         * @param photoUrl 照片数据
         */
        public static PhotoFragment newInstance(BeanChatImage photoUrl) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            // The photo travels as a Serializable argument, so it is restored whenever the
            // fragment is recreated from its arguments; onCreate reads it back.
            bundle.putSerializable(PHOTO_URL_ARG, photoUrl);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            this.activity = activity;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Reads back the photo stored by newInstance; a fragment created without arguments
            // leaves photo null.
            if (getArguments() != null) {
                photo = (BeanChatImage) getArguments().getSerializable(PHOTO_URL_ARG);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (rootView == null) {
                rootView = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);
                //初始化视图
                photoView = (PhotoView) rootView.findViewById(R.id.pv_house_photo);
                descView = (TextView) rootView.findViewById(R.id.tv_photo_desc);
                loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingPb);
            }
            // The tap listener and the image load run on every view creation, including when the
            // cached view is returned.
            photoView.setOnViewTapListener(tapListener);

            ImageLoaderUtil.loadNormal(getContext(), photoView, photo.netImageUrl);
            return rootView;
        }

    }


}
