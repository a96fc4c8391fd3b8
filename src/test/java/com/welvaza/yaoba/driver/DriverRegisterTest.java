/*
 * Drives a driver's registration. A signed-in driver with no record lands on
 * DriverRegisterActivity and opens DriverInfoActivity. There the driver uploads both licences
 * through UploadActivity, with camera photos written by takePhoto, then fills in and submits the
 * form. The home button then shows the pending state, and the next start goes to the order-waiting
 * screen, where the car is shown. A third test feeds the upload screen a gallery pick whose row
 * has no file path and checks that the upload is refused.
 */
package com.welvaza.yaoba.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.info.DriverInfoActivity;
import com.welvaza.yaoba.driver.info.MyCarActivity;
import com.welvaza.yaoba.driver.info.UploadActivity;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.utils.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import config.AppConstants;

import static com.welvaza.yaoba.AppTestSupport.answerDialog;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.signIn;
import static com.welvaza.yaoba.AppTestSupport.startApp;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverRegisterTest extends DriverTestBase {

    @Test
    public void unregisteredDriverIsOfferedTheRegistrationForm() throws Exception {
        // Identity 2 signs in as a driver, as signIn takes it.
        signIn("13950000001", 2);
        DriverRegisterActivity home = startApp(clock, DriverRegisterActivity.class);
        TextView register = home.findViewById(R.id.btn_register);
        assertEquals("注册成为司机", register.getText().toString());
        register.performClick();
        next(DriverInfoActivity.class);
    }

    @Test
    public void registrationWithBothLicencesIsApprovedAndLeadsToTakingOrdersWithTheCarShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        signIn("13950000002", 2);
        DriverRegisterActivity home = startApp(clock, DriverRegisterActivity.class);
        tap(home, R.id.btn_register);
        DriverInfoActivity form = next(DriverInfoActivity.class);

        // An empty form is refused with a toast.
        tap(form, R.id.submit_audit);
        assertEquals("请完善资料", toast());

        upload(form, R.id.driving_photo, "上传驾驶证");
        upload(form, R.id.registration_photo, "上传行驶证");
        assertEquals("已上传", text(form, R.id.tv_driving_photo));
        type(form, R.id.et_driver_name, "李师傅");
        type(form, R.id.et_driver_idcard, "110101199003074514");
        // Each date field opens a dialog, and 确定 accepts the date the dialog proposes.
        for (int date : new int[]{R.id.first_date, R.id.register_date}) {
            tap(form, date);
            answerDialog("确定");
        }
        type(form, R.id.et_car_number, "京B00002");
        type(form, R.id.et_car_type, "卡罗拉");
        type(form, R.id.et_car_owner, "李师傅");
        tap(form, R.id.submit_audit);
        // A complete submit closes the form.
        waitFor(form::isFinishing);

        // The home screen is resumed by hand, as returning to it would, before its button is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        TextView register = home.findViewById(R.id.btn_register);
        assertEquals("资料审核中", register.getText().toString());
        // Tapping the pending button only toasts, and no screen is started.
        register.performClick();
        assertEquals("资料审核中", toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh start now goes to WaitOrderActivity instead of the registration screen.
        WaitOrderActivity waiting = startApp(clock, WaitOrderActivity.class);
        tap(waiting, R.id.tv_car);
        MyCarActivity car = next(MyCarActivity.class);
        // The car details fill in after the screen opens, so the test waits for the plate before
        // it checks the model.
        waitFor(() -> texts(car).contains("车牌号：京B00002"));
        assertTrue(texts(car).contains("车型：卡罗拉"));
    }

    @Test
    public void aGalleryPhotoWithoutALocalFileLeavesTheSideToPickAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("13950000003", 2);
        DriverRegisterActivity home = startApp(clock, DriverRegisterActivity.class);
        tap(home, R.id.btn_register);
        UploadActivity upload = tap(next(DriverInfoActivity.class), R.id.driving_photo, UploadActivity.class);
        tap(upload, R.id.layout_to_camera);
        // tv_xc on the source dialog starts a gallery pick, while tv_sxt in upload starts the
        // camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a photo kept only in the cloud: the photos app has its row but no file path
        Uri photo = Uri.parse("content://photos.app/picked/7");
        // The cursor for the picked address has the DATA column but a null value in it, so no
        // local file path can be read.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{null}});
        shadowOf(upload.getContentResolver()).setCursor(photo, row);
        // The pick result carries only the content address, which the screen has to resolve
        // through the cursor set above.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        tap(upload, R.id.upload_now);
        // Because no path came back, the side stays unfilled and uploading is refused.
        assertEquals("请先选择上传的图片", toast());
    }

    /** Takes the front and back with the camera, previews each, and hands both back to the form. */
    private void upload(DriverInfoActivity form, int row, String title) throws Exception {
        tap(form, row);
        UploadActivity upload = next(UploadActivity.class);
        assertTrue(texts(upload).contains(title));
        // Each pair is a side's camera button and its preview view, front first and then back.
        for (int[] side : new int[][]{{R.id.layout_to_camera, R.id.photo_front}, {R.id.layout_to_camera_second, R.id.photo_opposite}}) {
            tap(upload, side[0]);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sxt).performClick();
            Intent capture = shadowOf(upload).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The capture intent carries an output address, and the photo is written to the file
            // it names.
            takePhoto((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            // The result carries no data, so the app has to use the output address it gave.
            shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
            // The preview is tapped again on each round until a screen is queued, since it may not
            // respond right after the result arrives. peek leaves the intent in place for next to
            // take.
            waitFor(() -> {
                tap(upload, side[1]);
                return shadowOf(app).peekNextStartedActivity() != null;
            });
            // The preview screen shows the single photo as "1/1".
            assertTrue(texts(next(ImageActivity.class)).contains("1/1"));
        }
        tap(upload, R.id.upload_now);
        assertTrue(upload.isFinishing());
        List<String> paths = shadowOf(upload).getResultIntent().getStringArrayListExtra(DriverInfoActivity.EXTRA_IMAGE);
        // The front and the back must be different files.
        assertNotEquals(paths.get(0), paths.get(1));
        // The form receives the upload screen's result as if it were returning from it, keyed by
        // the intent that started it.
        shadowOf(form).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    /** What the camera app does: writes a photo to the file behind the address it was given. */
    private void takePhoto(Uri output) throws Exception {
        // A 640 by 480 image in one colour, compressed to JPEG at quality 90, is what gets
        // written.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        // The file is located in AppConstants.IMAGE_DIR by the address's last path segment, so the
        // address must end in the file name.
        try (OutputStream out = new FileOutputStream(new File(AppConstants.IMAGE_DIR, output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
