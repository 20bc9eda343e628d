/*
 * Robolectric tests of the star card share screens. Each test opens a screen by calling redirectTo
 * from a bare AppCompatActivity and building the share activity from the intent that call started.
 * The card's user goes in as a Gson JSON string, along with a UserStats or null and a card type.
 * The first test reads the QR bitmap back and decodes it with ZXing. The others check which name
 * reaches the card's nameTv, including on the older share screen from the insaitjoy package.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR code is drawn with rounded corners
public class ShinStarCardShareActivityTest {

    @Test
    public void theShareCardCarriesAQrCodeInvitingToThePlayersCard() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000016");
        try {
            // The bare activity only serves as the context redirectTo starts from;
            // getNextStartedActivity then hands back the intent for the share screen.
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            String json = new Gson().toJson(BaseApp.getInstance().getUserInfo());
            ShinStarCardShareActivity.redirectTo(card, json, new UserStats(), ShinStarCardType.CARD_TYPE_2);
            ShinStarCardShareActivity share = Robolectric.buildActivity(ShinStarCardShareActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

            assertEquals("?", ((TextView) share.findViewById(R.id.itemView).findViewById(R.id.abilityTv)).getText().toString()); // no scores yet
            ImageView qr = share.findViewById(R.id.qrcodeImgView);
            // The QR image is filled in later, so the test waits until the ImageView holds a
            // BitmapDrawable before reading its pixels.
            SignedIn.await(() -> qr.getDrawable() instanceof BitmapDrawable);
            Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            // Shifting right by 24 leaves the alpha byte. For example, 0x40000000 has alpha 64,
            // below 128, so it becomes opaque white. An opaque black 0xFF000000 has alpha 255 and
            // stays as it is.
            for (int i = 0; i < pixels.length; i++) if (pixels[i] >>> 24 < 128) pixels[i] = 0xFFFFFFFF; // rounded corners on white
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
            String uid = BaseApp.getInstance().getUserId_2();
            // On the user's own card the decoded link carries the signed-in id as both
            // currentUserId and inviterId.
            assertEquals("https://share.example/starcard?currentUserId=" + uid + "&inviterId=" + uid + "&key=star-card", text);
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void anotherPlayersCardIsSharedWithThatPlayersName() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000017");
        try {
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            UserInfo other = new UserInfo();
            // The name checked below has to come from this JSON, not from the signed-in user's
            // profile.
            other.setUserId("other-player");
            other.setName("Other Player");
            ShinStarCardShareActivity.redirectTo(card, new Gson().toJson(other), new UserStats(), ShinStarCardType.CARD_TYPE_2);
            ShinStarCardShareActivity share = Robolectric.buildActivity(ShinStarCardShareActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

            assertEquals("Other Player", ((TextView) share.findViewById(R.id.itemView).findViewById(R.id.nameTv)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aCardSharedBeforeTheStatsArriveStillShowsThePlayersName() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000019");
        try {
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            UserInfo other = new UserInfo();
            other.setName("Other Player");
            // Passing null for the stats checks that the screen still fills in the name without
            // them.
            ShinStarCardShareActivity.redirectTo(card, new Gson().toJson(other), null, ShinStarCardType.CARD_TYPE_2);
            ShinStarCardShareActivity share = Robolectric.buildActivity(ShinStarCardShareActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

            assertEquals("Other Player", ((TextView) share.findViewById(R.id.itemView).findViewById(R.id.nameTv)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void theOlderStarCardShareScreenOpensWithoutStatsAndShowsThePlayersName() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000020");
        try {
            // The older screen takes no user JSON, so the name is set on the session's UserInfo
            // and expected back on the card.
            BaseApp.getInstance().getUserInfo().setName("Me Player");
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            com.bravalin.insaitjoy.modules.starcard.ShinStarCardShareActivity.redirectTo(card, null,
                    com.bravalin.insaitjoy.modules.starcard.ShinStarCardType.CARD_1);
            AppCompatActivity share = Robolectric.buildActivity(com.bravalin.insaitjoy.modules.starcard.ShinStarCardShareActivity.class,
                    shadowOf(card).getNextStartedActivity()).setup().get();

            assertEquals("Me Player", ((TextView) share.findViewById(R.id.itemView).findViewById(R.id.nameTv)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }
}
