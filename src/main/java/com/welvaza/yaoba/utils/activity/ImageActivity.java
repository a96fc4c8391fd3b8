/*
 * Shows a swipeable full-screen gallery of the image paths passed in the Intent, with a
 * "current/total" counter. createIntent packs the list, a load type and a starting index as
 * extras, and initViews reads them back under the same keys. initViews gives the list and type to
 * ImagePagerAdapter, jumps to the starting page, writes the first counter text and then adds a
 * listener that keeps the counter in step while swiping. The adapter inflates one PhotoView per
 * page and picks one of two AppUtils loaders by the load type. Tapping any photo closes the
 * activity.
 */
package com.welvaza.yaoba.utils.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public class ImageActivity extends BaseActivity {

    /**
     * Extra keys shared by createIntent and initViews; both sides must use the same strings or the
     * values fall back to their defaults.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_INDEX = "index";

    public static final int TYPE_LOCAL = 1;
    /**
     * Used when the Intent has no type extra; any value other than TYPE_LOCAL takes the
     * loadImageUrl branch in the adapter.
     */
    public static final int TYPE_DEFAULT = 16;

    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        List<String> fileList = intent.getStringArrayListExtra(EXTRA_FILE);
        int loadType = intent.getIntExtra(EXTRA_TYPE, TYPE_DEFAULT);
        // A missing index opens the first page.
        int defIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        mVpPager.setAdapter(new ImagePagerAdapter(fileList, loadType));
        // Must follow setAdapter, because a ViewPager with no adapter ignores setCurrentItem.
        mVpPager.setCurrentItem(defIndex);
        // The listener is added only after setCurrentItem, so it does not report this first page;
        // the counter text is set here instead. For example, starting index 2 with 5 files shows
        // "3/5". An empty list leaves the layout's own text.
        if (fileList.size() > 0) {
            mTvNumber.setText(String.format("%s/%s", defIndex + 1, fileList.size()));
        }
        setupPageListener(fileList);
    }

    /**
     * The listener is added only for a non-empty list. It reads its total from the captured list,
     * so it matches the adapter's count.
     */
    private void setupPageListener(final List<String> files) {
        if (files.size() > 0) {
            mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is zero-based, so it is shifted by one to give the 1-based
                    // number shown.
                    mTvNumber.setText(String.format("%s/%s", position + 1, files.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 图片加载模式
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ImageType {
    }

    /**
     * imageType becomes the adapter's load mode, and defIndex should be a valid position in files.
     */
    public static Intent createIntent(Context context, ArrayList<String> files, @ImageType int imageType, int defIndex) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_FILE, files);
        intent.putExtra(EXTRA_TYPE, imageType);
        intent.putExtra(EXTRA_INDEX, defIndex);
        return intent;
    }

    /**
     * Backs each page with a PhotoView built on demand. Pages are keyed by the view itself.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private int loadMode;
        private List<String> files;

        public ImagePagerAdapter(List<String> files, int loadMode) {
            this.loadMode = loadMode;
            this.files = files;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false because the view is added to the container by hand
            // below; attaching it here as well would add it twice.
            PhotoView photoView = (PhotoView) LayoutInflater.from(container.getContext()).inflate(R.layout.image_item, container, false);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView imageView, float x, float y) {
                    // A tap anywhere on the photo closes the whole gallery, not just the page.
                    finish();
                }
            });
            if (loadMode == TYPE_LOCAL) {
                AppUtils.loadRemoteImage(photoView.getContext(), photoView, files.get(position));
            } else {
                AppUtils.loadImageUrl(photoView.getContext(), photoView, files.get(position));
            }
            container.addView(photoView);
            // Returning the view as the page key is what makes the identity check in
            // isViewFromObject work.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
