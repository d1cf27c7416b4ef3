/*
 * Robolectric tests walk the free version's paths from the notes list: banners and interstitials,
 * the consent item and trial options, the ten-note trial count, premium purchases, the rating
 * prompt, the Play Core update check, the info and privacy screens and the permissions asked at
 * start. State passes between the tests and the app through the default preferences, the billing
 * client's static PURCHASES list and the application shadow's queue of started intents, which
 * helpers drain so each check sees only the intents its own step caused. Reflection plants a
 * counting interstitial into the list's ad holders and builds Purchase objects for the store.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syritec.SetPreferenceActivity;
import com.syritec.notesmily.admobstuff.InterstitAdvertising;
import com.syritec.notesmily.constentstuff.CheckConsent;
import com.syritec.notesmily.dao.DBManager;
import com.syritec.notesmily.model.Diary;
import com.syritec.notesmily.premiumversion.SubscriptionActivityMulti;
import com.syritec.notesmily.utilskotlin.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The free version's jobs, from ListActivity on, through the stand-ins in stubs/: billing answers
 * unpaid, ads load nothing, UMP answers REQUIRED with no form and no consent strings, so a new
 * install begins behind the trial. A user who consented is made by putting consent strings into the
 * default preferences as the consent SDK writes them. Only these tests put a purchase into the
 * billing stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syritec.notesmily.apprate") // its clock follows Robolectric's
public class FreeVersionTest {

    /**
     * Stored as Prefs.adIdValue, after which the consent item and the options' ads button open the
     * ads privacy settings.
     */
    private static final String ZERO_AD_ID = "00000000-0000-0000-0000-000000000000";

    @After
    public void emptyTheStore() throws Exception {
        // PURCHASES is static, so a purchase left in it would unlock premium in later tests.
        store().clear();
    }

    // ---------------------------------------------------------------- 1. ads

    @Test
    public void freeScreensSetUpTheirBannerAndEveryFourthNewNoteAsksForTheInterstitial() throws Exception {
        // The consent strings go in before the list is built, so ads serve from its first start.
        consented();
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        ListActivity list = controller.get();
        assertOneBanner(list);
        // Pausing and resuming must not add a second banner.
        controller.pause().resume();
        assertOneBanner(Robolectric.buildActivity(DetailActivity.class, noteIntent()).setup().pause().resume().get());
        assertOneBanner(Robolectric.buildActivity(TrashActivity.class).setup().pause().resume().get());
        assertOneBanner(Robolectric.buildActivity(SetPreferenceActivity.class).setup().pause().resume().get());

        // the stand-in never loads an interstitial: this one stands for a loaded ad
        ShownAd ad = new ShownAd();
        // Puts the counting ad into the InterstitAdvertising object held by the list's
        // interstitAds field.
        field(InterstitAdvertising.class, "mInterstitialAd").set(field(ListActivity.class, "interstitAds").get(list), ad);
        // Drops the intents started while the list came up, so next() below sees the editor.
        drain();
        // Every new note opens the editor, and the ad is shown once per four notes: note/4 is 0
        // for notes 1 to 3, 1 for notes 4 to 7 and 2 at note 8.
        for (int note = 1; note <= 8; note++) {
            // Note 6 comes from the drawer's first entry, which must count towards the same four
            // as the fab.
            if (note == 6) drawer(list, 0);
            else list.findViewById(R.id.fab).performClick();
            assertEquals(InsertActivity.class.getName(), next().getComponent().getClassName());
            assertEquals(note / 4, ad.shown);
        }
        // the Drive and premium entries ask their own interstitial
        ShownAd drawerAd = new ShownAd();
        field(InterstitAdvertising.class, "mInterstitialAd").set(field(ListActivity.class, "interstitAdsgdrive").get(list), drawerAd);
        // Drawer entry 5 uses the ad held in interstitAdsgdrive, shown once for one click.
        drawer(list, 5);
        assertEquals(1, drawerAd.shown);
    }

    // ---------------------------------------------------------------- 2. consent

    @Test
    public void consentItemAndTrialOptionsOpenWhatTheCodeOpens() {
        ListActivity list = start();
        CheckConsent consent = new CheckConsent(list, list);
        // With no consent strings stored, the user counts as in Europe and ads don't serve.
        assertTrue(consent.IsUserinEurope());
        assertFalse(consent.AdsAreServing());
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_consent));
        idle();
        assertNull(next()); // the stand-in has no form to show
        // Once an advertising id is stored, the same item opens the system's ads privacy settings
        // instead.
        new Prefs(list).setAdIdValue(ZERO_AD_ID);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_consent));
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", next().getAction());

        // The options dialog comes from the trial dialog's negative button.
        Dialog options = trialOptions(list);
        assertEquals(list.getString(R.string.enable_person_ads),
                ((TextView) options.findViewById(R.id.showadsbutton)).getText().toString());
        options.findViewById(R.id.proversionbutton).performClick();
        // Each option button dismisses the dialog before acting.
        assertFalse(options.isShowing());
        assertEquals(SubscriptionActivityMulti.class.getName(), next().getComponent().getClassName());

        options = trialOptions(list);
        options.findViewById(R.id.basicappbutton).performClick();
        assertFalse(options.isShowing());
        // The basic app button only closes the dialog.
        assertNull(next());

        options = trialOptions(list);
        options.findViewById(R.id.showadsbutton).performClick();
        assertFalse(options.isShowing());
        // The ads button opens the same settings as the consent item, since the id stored above is
        // still there.
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", next().getAction());
    }

    // ---------------------------------------------------------------- 3. trial

    @Test
    public void withoutAdsEachNewNoteUsesOneOfTheTrialsAndAtNoneTheEditorStaysShut() {
        ListActivity list = start();
        Prefs prefs = new Prefs(list);
        // The count starts at 10: each pass shows it in the trial dialog, opens the editor through
        // the positive button and saves a titled note, after which it is one lower, down to 0.
        for (int left = 10; left > 0; left--) {
            AlertDialog trial = trialDialog(list, left);
            trial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent editor = next();
            assertEquals(InsertActivity.class.getName(), editor.getComponent().getClassName());
            InsertActivity insert = Robolectric.buildActivity(InsertActivity.class, editor).setup().get();
            ((EditText) insert.findViewById(R.id.titleupdate)).setText("Note " + left);
            insert.findViewById(R.id.floatbutton).performClick();
            assertEquals(left - 1, prefs.getDemoAppCount());
        }
        // At 0 the positive button opens nothing.
        trialDialog(list, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(next());
    }

    // ---------------------------------------------------------------- 4. premium

    @Test
    public void premiumButtonsBuyThroughTheHelperAndOnlyATestPurchaseTurnsAdsOff() throws Exception {
        ListActivity list = start();
        // Drawer entry 6 opens the premium screen.
        drawer(list, 6);
        Intent premium = next();
        assertEquals(SubscriptionActivityMulti.class.getName(), premium.getComponent().getClassName());
        ActivityController<SubscriptionActivityMulti> screen =
                Robolectric.buildActivity(SubscriptionActivityMulti.class, premium).setup();
        idle();
        int[] buttons = {R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly};
        // With no purchase in the store, each of the three buttons ends in exactly one
        // purchase-problem toast.
        for (int button : buttons) {
            int toasts = ShadowToast.shownToastCount();
            screen.get().findViewById(button).performClick();
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(list.getString(R.string.sub_purchase_problem), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(new Prefs(list).isPurchased());

        // An acknowledged, purchased yearly subscription of this app.
        buy(list.getString(R.string.product_id_subscribe_yearly), Purchase.PurchaseState.PURCHASED, true);
        // A fresh list taken through resume reads the store and marks the user as paid.
        Robolectric.buildActivity(ListActivity.class).setup().pause().resume();
        // Resuming the premium screen reads the store again, so a further purchase is refused with
        // a toast.
        screen.pause().resume();
        screen.get().findViewById(R.id.premiumbuttonmonthly).performClick();
        assertEquals(list.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast());

        ListActivity paid = start();
        // Paid screens leave their ad containers empty.
        assertEquals(0, adContainer(paid).getChildCount());
        assertEquals(0, adContainer(Robolectric.buildActivity(DetailActivity.class, noteIntent()).setup().get()).getChildCount());
        assertEquals(0, adContainer(Robolectric.buildActivity(TrashActivity.class).setup().get()).getChildCount());
        assertEquals(0, adContainer(Robolectric.buildActivity(SetPreferenceActivity.class).setup().get()).getChildCount());
        for (int note = 1; note <= 4; note++) {
            paid.findViewById(R.id.fab).performClick();
            assertEquals(InsertActivity.class.getName(), next().getComponent().getClassName());
        }
        // Paid users' new notes never write the interstitial counter in the "Interstit"
        // preferences.
        assertFalse(paid.getSharedPreferences("Interstit", Context.MODE_PRIVATE).contains("counter"));
    }

    // ---------------------------------------------------------------- 5. rating

    @Test
    public void rateDialogComesOnceThreeLaunchesSpanADayAndNotAgainOnceAnswered() {
        start();
        // Robolectric's clock moves one day between the first and second launch.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        start();
        assertEquals(0, rateDialogs());
        start();
        // The third launch, a day after the first, shows the prompt once.
        assertEquals(1, rateDialogs());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Its positive button opens the store page of this package.
        assertEquals("market://details?id=com.syritec.notesmily", next().getDataString());
        start();
        // After an answer, a further launch adds no prompt; rateDialogs counts every dialog shown
        // in the test.
        assertEquals(1, rateDialogs());
    }

    @Test
    public void rateDialogWaitsForADayAndStaysAwayAfterACrash() throws Exception {
        start();
        start();
        start();
        // Three launches on one day are not enough.
        assertEquals(0, rateDialogs());
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // An uncaught exception on another thread; after it no prompt comes, even though a day has
        // passed.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        crash.join();
        start();
        assertEquals(0, rateDialogs());
    }

    // ---------------------------------------------------------------- 6. update check

    @Test
    public void updateCheckAsksPlayCoreAtStartAndOnResumeAndNothingHappens() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        idle();
        // the real AppUpdateManager answers each request: no Play Store here, so no update
        assertEquals(2, playCoreAnswers());
        controller.pause().resume();
        idle();
        // Each resume adds one more request: 2 after start, 3 after one resume.
        assertEquals(3, playCoreAnswers());
        // Anything else started meanwhile may only be a permission request.
        for (Intent started; (started = next()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    // ---------------------------------------------------------------- 7. info and privacy

    @Test
    public void aboutOpensInfoWithItsStoreLinkAndPrivacyShowsTheText() {
        ListActivity list = start();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        Intent about = next();
        assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, about).setup().get();
        // The info screen's link view opens a store search through an ACTION_VIEW intent.
        info.findViewById(R.id.activity_info_textView_weibo).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Sample Publisher", store.getDataString());

        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
        Intent privacy = next();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        // The privacy screen shows its text in a view with the same id as the info screen's link.
        assertEquals(list.getString(R.string.privacy_text),
                ((TextView) screen.findViewById(R.id.activity_info_textView_weibo)).getText().toString());
    }

    // ---------------------------------------------------------------- 8. permissions at start

    @Test
    public void startAsksForCameraAndAfterTheExplanationForNotificationsThenExactAlarms() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The camera is asked for first, on its own.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(list).getLastRequestedPermission().requestedPermissions);
        drain();
        AlertDialog explanation = latest();
        // The explanation dialog comes before the notification request.
        assertEquals(list.getString(R.string.attention_summary), message(explanation));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        drain();

        // Exact alarms are reported as not allowed, so the check after the grant opens settings.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Granted in the shadow too, so a later permission check agrees with the result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric doesn't answer permission requests, so the result is delivered by hand.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent alarms = next();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, alarms.getAction());
        assertEquals("package:com.syritec.notesmily", alarms.getDataString());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void consentStringsDecideWhetherAdsServeOrTheTrialCounts() {
        ListActivity list = start();
        // every purpose consented, but not Google's vendor (position 755): no ads, so the trial
        tcf("1111111111", "1", "");
        // The trial dialog still shows all 10 notes.
        trialDialog(list, 10);
        // Google's vendor consented too: ads serve, + opens the editor and saving uses no trial
        consented();
        list.findViewById(R.id.fab).performClick();
        Intent editor = next();
        assertEquals(InsertActivity.class.getName(), editor.getComponent().getClassName());
        InsertActivity insert = Robolectric.buildActivity(InsertActivity.class, editor).setup().get();
        insert.findViewById(R.id.floatbutton).performClick();
        // With ads serving, saving a note leaves the count at 10.
        assertEquals(10, new Prefs(list).getDemoAppCount());
    }

    @Test
    public void pendingOrForeignPurchasesUnlockNothing() throws Exception {
        // A pending, unacknowledged subscription of this app.
        buy(RuntimeEnvironment.getApplication().getString(R.string.product_id_subscribe_monthly),
                Purchase.PurchaseState.PENDING, false);
        // A bought, acknowledged product whose id isn't one of the app's.
        buy("another_apps_product", Purchase.PurchaseState.PURCHASED, true);
        Robolectric.buildActivity(ListActivity.class).setup().pause().resume();
        idle();
        ListActivity list = start();
        assertFalse(new Prefs(list).isPurchased());
        // Neither unlocks premium: the flag stays false and the banner still shows.
        assertOneBanner(list);
    }

    @Test
    public void aDeniedNotificationPermissionLeavesExactAlarmsAlone() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The explanation dialog's positive button asks for notifications.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        drain();
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial opens no settings page.
        assertNull(next());
    }

    // ---------------------------------------------------------------- helpers

    /** A loaded interstitial: counts how often it is shown. */
    private static final class ShownAd extends InterstitialAd {
        /**
         * Counts show calls; show does nothing else.
         */
        int shown;
        /**
         * Kept so the code under test can set a callback and read it back.
         */
        private FullScreenContentCallback callback;

        @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void show(Activity activity) { shown++; }
    }

    private static ListActivity start() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Runs the tasks posted during setup, then drops the intents started so far.
        idle();
        drain();
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Pops the oldest started intent, or null once none is left, so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drain() {
        while (next() != null) { }
    }

    private static void drawer(ListActivity list, int position) {
        ListView menu = list.findViewById(R.id.lv_left_menu);
        // A real row view from the adapter is passed, with the position as both position and id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    private static FrameLayout adContainer(Activity activity) {
        return activity.findViewById(R.id.ad_view_container);
    }

    private static void assertOneBanner(Activity activity) {
        FrameLayout container = adContainer(activity);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Exactly one child, so a second banner added on resume fails here.
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getString(R.string.banner_ad_unit_id), ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    private static Intent noteIntent() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        Diary diary = new Diary();
        diary.setLabel("Shopping");
        diary.setContent("milk");
        diary.setDate(new Date());
        diary.setImage("");
        long id = db.add(diary);
        db.closeDB();
        // The id goes in as a String extra under "id".
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", String.valueOf(id));
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Null for dialogs without the standard message view, which rateDialogs then skips.
        return message == null ? null : message.getText().toString();
    }

    private static AlertDialog trialDialog(ListActivity list, int left) {
        list.findViewById(R.id.fab).performClick();
        AlertDialog trial = latest();
        assertTrue(trial.isShowing());
        // The message carries the notes left, formatted into free_trial_info.
        assertEquals(list.getString(R.string.free_trial_info, left), message(trial));
        // The fab only shows the dialog; nothing is started until a button is pressed.
        assertNull(next());
        return trial;
    }

    private static Dialog trialOptions(ListActivity list) {
        // Reads the current count, since the trial dialog shows it.
        trialDialog(list, new Prefs(list).getDemoAppCount()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        return options;
    }

    private static int rateDialogs() {
        String rate = RuntimeEnvironment.getApplication().getString(R.string.ratemessage);
        int count = 0;
        // getShownDialogs lists every dialog shown since the test began, so the count is
        // cumulative.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (rate.equals(message(dialog))) count++;
        }
        return count;
    }

    private static long playCoreAnswers() {
        // Counts PlayCore log lines naming AppUpdateService, one per update request.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(l -> l.msg.contains("AppUpdateService")).count();
    }

    /** What the consent SDK stores after a user consents to every purpose, Google's vendor included. */
    private static void consented() {
        // Ten purpose positions and 755 vendor positions, each set to 1.
        tcf("1111111111", repeat('1', 755), "");
    }

    /** The consent strings as the consent SDK stores them. */
    private static void tcf(String purposes, String vendors, String purposeInterests) {
        // commit writes synchronously before the next step builds a screen that reads these
        // strings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_VendorConsents", vendors)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .commit();
    }

    private static String repeat(char c, int n) {
        // String.repeat needs Java 11 or later.
        return String.valueOf(c).repeat(n);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // setAccessible lets the field be read and set whatever its declared access.
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static List<Purchase> store() throws Exception {
        // The field is static, so it is read with a null receiver.
        return (List<Purchase>) field(BillingClient.class, "PURCHASES").get(null);
    }

    private static void buy(String product, int state, boolean acknowledged) throws Exception {
        // Purchase is built through a constructor found by reflection, taking product type,
        // product list, token, state and acknowledged flag in that order.
        Constructor<Purchase> make = Purchase.class.getDeclaredConstructor(
                String.class, List.class, String.class, int.class, boolean.class);
        make.setAccessible(true);
        // The token is derived from the product id, so each product gets its own.
        store().add(make.newInstance(BillingClient.ProductType.SUBS, Collections.singletonList(product),
                "token-" + product, state, acknowledged));
    }
}
