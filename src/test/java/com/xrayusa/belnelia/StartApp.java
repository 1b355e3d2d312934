package com.xrayusa.belnelia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, which stands in for the phone (README: mvn test -Dtest=StartApp).
 * It is no test: it starts SplashActivity, lets its 3-second timer run and prints the screen that
 * opens; on the disclaimer it taps Accept and prints the screen that opens then.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws ClassNotFoundException {
		App.start(false);
		Activity screen = show();
		View accept = screen.findViewById(R.id.accept_btn);
		if (accept != null && accept.getVisibility() == View.VISIBLE) {
			System.out.println("> Accept");
			App.click(accept);
			show();
		}
	}

	/** Opens the screen the app started last and prints its name and the text it shows. */
	private static Activity show() throws ClassNotFoundException {
		Intent intent = App.started();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
		App.idle();
		System.out.println("=== " + cls.getSimpleName());
		print(screen.getWindow().getDecorView());
		return screen;
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println("  - " + list.getAdapter().getView(i, null, list).<TextView>findViewById(R.id.tv_category).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
	}
}
