package com.zalvatia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the Android host: finds the launcher activity through the
 * package's launch intent, starts it and prints the texts that the screen shows.
 * Run with: mvn -q test -Dtest=Avvio
 */
@RunWith(RobolectricTestRunner.class)
public class Avvio
{
	@Test
	public void avvia() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent avvio = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> inizio =
				Class.forName(avvio.getComponent().getClassName()).asSubclass(Activity.class);
		Activity schermata = Robolectric.buildActivity(inizio, avvio).setup().get();
		stampa(schermata.getWindow().getDecorView());
	}

	private static void stampa(View view)
	{
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof Spinner)
		{
			Spinner spinner = (Spinner) view;
			System.out.println("[" + spinner.getSelectedItem() + "] (" + spinner.getCount() + " voci)");
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stampa(((ViewGroup) view).getChildAt(i));
		}
		else if (view instanceof TextView)
		{
			TextView testo = (TextView) view;
			System.out.println(testo.getText().length() > 0 ? testo.getText() : "[" + testo.getHint() + "]");
		}
	}
}
