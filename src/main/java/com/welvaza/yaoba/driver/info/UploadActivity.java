/*
 * Lets the user supply a front and a back image of a document, each taken from the gallery or the
 * camera, then returns both paths to the caller. Tapping a slot opens a bottom-sheet picker.
 * requestImageSource asks for the matching permission, and onPermissionsGranted launches the
 * gallery or camera. onActivityResult turns the result into a file, and compressImage writes a
 * compressed copy whose path fills the slot that was current when compression started. Paths
 * passed in through EXTRA_FILE are preloaded. Upload returns both paths under the caller's key,
 * front first.
 */
package com.welvaza.yaoba.driver.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import config.AppConstants;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.utils.activity.ImageActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

import callback.CompressCallback;

import compress.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class UploadActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.photo_front)
    ImageView ivFront;
    @BindView(R.id.photo_opposite)
    ImageView ivOpposite;
    @BindView(R.id.layout_to_camera)
    AutoLinearLayout layoutFront;
    @BindView(R.id.layout_to_camera_second)
    AutoLinearLayout layoutOppsite;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * currentSide picks the slot the next picked image fills, read when its compression starts: 0
     * is front, any other value is back. It is set when the picker opens for a side.
     */
    public int currentSide = 0;
    public int pendingSide = 0;
    @BindView(R.id.prompt_front)
    TextView tvPromptFront;
    @BindView(R.id.prompt_opposite)
    TextView tvPromptOppsite;

    /**
     * Each path may be preloaded from EXTRA_FILE or set by a finished compression. Upload needs
     * both paths to be non-empty.
     */
    private String frontImagePath;
    private String oppositeImagePath;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_FILE = "file";

    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,

    };
    /**
     * Set each time the camera launches. A gallery pick sets it to null, so the compression
     * callback deletes only a camera file.
     */
    private File tempCameraFile;
    /**
     * requestImageSource compares its argument with REQUEST_CODE_CAMERA. The picker passes the
     * gallery or the camera code.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CAMERA = 0x10;
    public static final int REQUEST_CODE_EDIT = 0x100;
    public static final int REQUEST_CODE_CROP = 0x1000;
    public static final int REQUEST_CODE_PREVIEW = 0x10000;
    private BottomSheetDialog pickerDialog;
    /**
     * Reused for both preview and result lists, and cleared before each use.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Comes from EXTRA_TAG. It is the extra key the returned path list is stored under.
     */
    private String resultKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        ArrayList<String> imageUrls = intent.getStringArrayListExtra(EXTRA_FILE);
        // When present, the list must hold the front at index 0 and the back at index 1, as
        // DriverInfoActivity passes it back.
        if (imageUrls != null) {
            frontImagePath = imageUrls.get(0);
            oppositeImagePath = imageUrls.get(1);
            AppUtils.loadImageUrl(this, ivFront, frontImagePath);
            AppUtils.loadImageUrl(this, ivOpposite, oppositeImagePath);
        }
        resultKey = intent.getStringExtra(EXTRA_TAG);
        tvTitle.setText(String.format(AppUtils.getStringById(this, R.string.driving_license_upload), title));
        tvPromptFront.setText(String.format(AppUtils.getStringById(this, R.string.driving_license_front_photo), title));
        tvPromptOppsite.setText(String.format(AppUtils.getStringById(this, R.string.driving_license_opposite_photo), title));
        // Camera captures are written into IMAGE_DIR, so it has to exist before the first capture.
        AppConstants.IMAGE_DIR.mkdirs();
        // As a directory, COMPRESS_OUTPUT gets a new file per compressed image, so the back does
        // not overwrite the front.
        AppConstants.COMPRESS_OUTPUT.mkdirs();
    }


    @OnClick({R.id.photo_front, R.id.layout_to_camera, R.id.photo_opposite, R.id.layout_to_camera_second, R.id.upload_now})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.photo_front:// 前
                // Tapping an image opens a preview only once that side has a path. Otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(frontImagePath)) {
                    selectedImagePaths.clear();
                    selectedImagePaths.add(frontImagePath);
                    startActivity(ImageActivity.createIntent(this, selectedImagePaths, ImageActivity.TYPE_DEFAULT, 0));
                }
                break;
            case R.id.layout_to_camera:
                currentSide = 0;
                showPickerDialog();
                break;
            case R.id.photo_opposite:// 反
                if (!TextUtils.isEmpty(oppositeImagePath)) {
                    selectedImagePaths.clear();
                    selectedImagePaths.add(oppositeImagePath);
                    startActivity(ImageActivity.createIntent(this, selectedImagePaths, ImageActivity.TYPE_DEFAULT, 0));
                }
                break;
            case R.id.layout_to_camera_second:
                currentSide = 1;
                showPickerDialog();
                break;
            case R.id.upload_now:
                if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(oppositeImagePath)) {
                    ToastUtil.showShortToast(this, "请先选择上传的图片");
                } else {
                    selectedImagePaths.clear();
                    selectedImagePaths.add(frontImagePath);
                    selectedImagePaths.add(oppositeImagePath);
                    // The result list is [front, back], which is the order DriverInfoActivity
                    // reads by index.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(resultKey, selectedImagePaths));
                    finish();
                }
                break;
        }
    }


    private void showPickerDialog() {
        // Built on the first open and reused afterwards. Its two rows call requestImageSource with
        // the gallery or camera code.
        if (pickerDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
            view.findViewById(R.id.tv_xc).setOnClickListener(new View.OnClickListener() {// 相册
                @Override
                public void onClick(View view) {
                    requestImageSource(REQUEST_CODE_GALLERY);
                }
            });
            view.findViewById(R.id.tv_sxt).setOnClickListener(new View.OnClickListener() {// 选取拍摄
                @Override
                public void onClick(View view) {
                    requestImageSource(REQUEST_CODE_CAMERA);
                }
            });
            pickerDialog = new BottomSheetDialog(this);
            pickerDialog.setContentView(view);
        }
        pickerDialog.show();
    }

    /**
     * 0x1 相册; 0x10 拍摄
     *
     * @param requestType 类型
     */
    private void requestImageSource(int requestType) {
        // The sheet is closed before the permission flow or the picker takes over.
        pickerDialog.dismiss();
        if (requestType == REQUEST_CODE_CAMERA) {
            // The request code passed here is the one onPermissionsGranted branches on to pick
            // camera or gallery.
            AppUtils.requestPermissions(this, REQUEST_CODE_CAMERA, "请允许使用摄像头", this, CAMERA_PERMISSIONS);
        } else {
            AppUtils.requestPermissions(this, REQUEST_CODE_GALLERY, "请允许读取本地图片", this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @NonNull
    private File createTempImageFile() {
        // A random UUID name gives each capture its own file in IMAGE_DIR.
        return new File(AppConstants.IMAGE_DIR, UUID.randomUUID().toString() + ".jpg");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // A new temp file is made for every camera launch, and the camera result reads it back
            // in onActivityResult.
            tempCameraFile = createTempImageFile();
            AppUtils.captureImageTo(this, tempCameraFile, REQUEST_CODE_CAMERA);
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            AppUtils.pickImageFromGallery(this, REQUEST_CODE_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        //从相册选取图片
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // Queries the MediaStore DATA column for the picked image's file path.
            String[] filePathColum = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColum, null, null, null);
            String picturePath = null;
            //getColumnIndex: 获取某一列在表中对应的位置索引
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getColumnIndex(filePathColum[0]) >= 0) {
                    picturePath = cursor.getString(cursor.getColumnIndex(filePathColum[0]));
                }
                cursor.close();
            }
            // A pick with no local file path (no row, no DATA column, or a null path) is ignored.
            if (picturePath != null) {
                file = new File(picturePath);
                compressImage(file);
                // Cleared so the later compression callback does not delete an earlier camera
                // file.
                tempCameraFile = null;
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {// 拍照图片
            // The camera writes to tempCameraFile, so no data from the result intent is needed
            // here.
            compressImage(tempCameraFile);
        }
    }

    /**
     * @param file 图片文件
     */
    private void compressImage(File file) {
        ImageCompressor.FileOptions options = new ImageCompressor.FileOptions();
        // The output path is the COMPRESS_OUTPUT directory as a string, and the compressor writes
        // its result file there.
        options.outputPath = String.valueOf(AppConstants.COMPRESS_OUTPUT);
        // currentSide is captured now, because the callback runs after the user may have switched
        // sides.
        final int side = currentSide;
        ImageCompressor.getInstance().source(file).asFile().withOptions(options).compress(new CompressCallback() {
                    @Override
                    public void onCompressed(boolean complete, String data, Throwable e) {
                        // A failed compression keeps the side's earlier image.
                        if (!complete) {
                            ToastUtil.showShortToast(UploadActivity.this, "图片处理失败,请重新选择");
                            return;
                        }
                        // The side is the one current when compression started, so opening the
                        // picker for the other side meanwhile does not move the image there.
                        if (side == 0) {
                            frontImagePath = data;
                        } else {
                            oppositeImagePath = data;
                        }
                        // 删除拍照的临时图片
                        if (tempCameraFile != null) {
                            tempCameraFile.delete();
                        }
                        AppUtils.loadImageUrl(UploadActivity.this, side == 0 ? ivFront : ivOpposite, data);

                    }
                }
        );
    }


    /**
     * filePaths may be null when nothing was picked before. resultKey becomes the key of the
     * returned list.
     */
    public static Intent newIntent(Context context, String title, ArrayList<String> filePaths, String resultKey) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TAG, resultKey);
        intent.putStringArrayListExtra(EXTRA_FILE, filePaths);
        return intent;
    }

}
