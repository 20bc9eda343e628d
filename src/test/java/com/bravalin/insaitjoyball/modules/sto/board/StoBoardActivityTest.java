/*
 * Drives the custom shin guard flow under native graphics. The shop's custom row opens the board
 * screen, and the board opens the crop screen. Each screen is built from the intent the one before
 * recorded, and each result is handed back by hand with receiveResult, since Robolectric does not
 * pass results between separately built activities. The middle test checks that a camera photo
 * delivered to a recreated crop screen is still checked. The last test checks the guards against
 * finishing with no crop picture or submitting a board without its pictures.
 */
package com.bravalin.insaitjoyball.modules.sto.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.sto.StoAddressFormActivity;
import com.bravalin.insaitjoyball.modules.sto.StoOrderModel;
import com.bravalin.insaitjoyball.modules.sto.StoProductSkuModel;
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the board pictures are cropped, mirrored and merged for real
public class StoBoardActivityTest {

    @Test
    public void aCroppedLeftSideMirroredToTheRightGoesIntoTheCustomBoardOrder() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000020");
        try {
            StoShinActivity shop = Robolectric.buildActivity(StoShinActivity.class).setup().get();
            RecyclerView list = shop.findViewById(R.id.recyclerView);
            // Header, the S and M boards, then the custom board at position 3.
            SignedIn.await(() -> list.getAdapter().getItemCount() > 4 && list.findViewHolderForAdapterPosition(3) != null);
            list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_sto).performClick();
            // getNextStartedActivityForResult keeps the intent of the request, and the same intent
            // is given to receiveResult later so the shop can match the board's reply to it.
            Intent boardIntent = shadowOf(shop).getNextStartedActivityForResult().intent;
            StoBoardActivity board = Robolectric.buildActivity(StoBoardActivity.class, boardIntent).setup().get();

            board.findViewById(R.id.btn_diy_left).performClick();
            Intent cropIntent = shadowOf(board).getNextStartedActivityForResult().intent;
            StoCropActivity crop = Robolectric.buildActivity(StoCropActivity.class, cropIntent).setup().get();
            ((ImageCropView) crop.findViewById(R.id.cropView)).setBitmap(Bitmap.createBitmap(981, 1686, Bitmap.Config.ARGB_8888)); // the picked photo
            crop.findViewById(R.id.btn_done).performClick();
            // The crop screen's result code and intent are read from its shadow after done and
            // delivered to the board, which is how the cropped left picture reaches it.
            shadowOf(board).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

            // Mirroring asks for confirmation in a dialog, and once it is confirmed the order
            // below carries a right picture as well as the left one.
            board.findViewById(R.id.btn_mirror_left).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            // Submitting also asks for confirmation, and the board has finished once it is
            // confirmed.
            board.findViewById(R.id.submit_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            assertTrue(board.isFinishing());
            shadowOf(shop).receiveResult(boardIntent, shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());

            // The first uploads of the session lack a Qiniu token and fetch one: the order waits for it, as a user would.
            SignedIn.await(() -> UserSpUtils.getInstance().getString("qiniu_token", null) != null);
            shop.findViewById(R.id.order_btn).performClick();
            // A one-slot array lets the lambda hand out the matching intent, because locals
            // captured by a lambda must be effectively final.
            Intent[] form = new Intent[1];
            SignedIn.await(() -> { // past the board and crop screens started before
                // Each pass drains the shop's queue of started intents, and returning false once
                // it is empty makes await try again until the form's intent arrives.
                while ((form[0] = shadowOf(shop).getNextStartedActivity()) != null) {
                    if (form[0].getComponent().getClassName().equals(StoAddressFormActivity.class.getName())) return true;
                }
                return false;
            });
            // The form's intent carries the order under STO_ORDER, and its first SKU must be the
            // custom board holding both picture paths.
            StoProductSkuModel custom = ((StoOrderModel) form[0].getParcelableExtra("STO_ORDER")).getProductSkus().get(0);
            assertTrue(custom.isCustom());
            assertNotNull(custom.getLeftImgPath());
            assertNotNull(custom.getRightImgPath());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aPhotoTakenWhileTheCropScreenWasRecreatedIsStillChecked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // A camera activity answering ACTION_IMAGE_CAPTURE in the DEFAULT category is registered
        // so the capture intent resolves, because the package manager has no such activity
        // otherwise.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        ActivityController<StoCropActivity> controller = Robolectric.buildActivity(StoCropActivity.class).setup();
        controller.get().findViewById(R.id.btn_camera).performClick();
        ArrayList<View> rows = new ArrayList<>();
        // The camera row is found by its visible text across the decor view, and the first match
        // is tapped.
        controller.get().getWindow().getDecorView().findViewsWithText(rows, "拍照", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Intent takePicture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri output = takePicture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written as the camera would have saved it: in the app's external pictures
        // folder, under the last path segment of the capture Uri.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) { // the camera's small photo
            // A 100×100 JPEG at quality 90 draws the warning dialog the assertion looks for,
            // unlike the 981×1686 picture that the first test carries through to the order.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        controller.recreate(); // the system reclaimed the screen while the camera was open
        // The result goes to the recreated instance from controller.get(), so the new instance
        // must still check the photo.
        shadowOf(controller.get()).receiveResult(takePicture, Activity.RESULT_OK, new Intent());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()
                .startsWith("当前图片清晰度不够"));
    }

    @Test
    public void doneWithoutAPictureAsksForOneAndSubmittingWithoutBothSidesAsksToCustomise() {
        StoCropActivity crop = Robolectric.buildActivity(StoCropActivity.class).setup().get();
        // Done with no bitmap set on the crop view shows a toast asking for a picture.
        crop.findViewById(R.id.btn_done).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        // A board built without an intent or any pictures answers submit with a dialog asking for
        // the custom pictures.
        StoBoardActivity board = Robolectric.buildActivity(StoBoardActivity.class).setup().get();
        board.findViewById(R.id.submit_btn).performClick();
        assertEquals("您的板身未设置定制图片，该产品为定制产品，请完成您的护腿板定制图片设置",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }
}
