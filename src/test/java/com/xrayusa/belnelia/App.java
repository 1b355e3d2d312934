package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.belnelia.dbhandler.DataBaseManager;
import com.zalvolio.belnelia.MainCategoryActivity;
import com.zalvolio.belnelia.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app the way a user does: from SplashActivity, through the intents it starts. */
public final class App {

	private App() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts SplashActivity, as the launcher does, and lets its 3-second timer run. */
	public static ActivityController<SplashActivity> start(boolean disclaimerAccepted) {
		if (disclaimerAccepted) {
			PreferenceManager.getDefaultSharedPreferences(app()).edit()
					.putBoolean("isDisclaimerAccpted", true).commit();
		}
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	/** The started app's main list, the disclaimer having been accepted before. */
	public static MainCategoryActivity mainList() {
		start(true);
		return open(MainCategoryActivity.class).get();
	}

	/** The intent the app started last. */
	public static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Builds the screen the app started last, which must be of the given class. */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		idle();
		return controller;
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	/** Taps a row of the list with the given id. */
	public static void clickRow(Activity screen, int listId, int position) {
		ListView list = screen.findViewById(listId);
		list.performItemClick(null, position, position);
		idle();
	}

	/** Taps the info button of the main list and the item at the given place of its menu. */
	public static void chooseFromInfoMenu(MainCategoryActivity main, int item) {
		click(main.findViewById(R.id.info_button_imv));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Drops DataBaseManager's static instance and connection, which outlive the test's app and
	 * database folder, so that the next use opens this test's database.
	 */
	public static void forgetDatabase() throws ReflectiveOperationException {
		Field instance = DataBaseManager.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			((DataBaseManager) instance.get(null)).close();
		}
		instance.set(null, null);
	}
}
