package storelist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import swb.store.sketchware.R;
import swb.store.sketchware.ViewActivity;

/**
 * Stand-in for the store's list of projects, which is not part of this project: it opens one
 * project's page, ViewActivity, with the extras read from a properties file (-Dextras=FILE, by
 * default stubs/project.properties) and prints what the page shows.
 * Run from the project's root: mvn -q test -Dtest=StoreList [-Dextras=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class StoreList {
	
	/** Each entry of the page and the view that labels it. */
	private static final int[][] ENTRIES = {
		{R.id.textview_swb, R.id.textview_swb}, {R.id.textview_blocks, R.id.textview_blocks},
		{R.id.textview_lib, R.id.textview_lib}, {R.id.linear5, R.id.textview8},
		{R.id.linear7, R.id.textview3}, {R.id.linear8, R.id.textview4}, {R.id.linear9, R.id.textview7}};
	
	@Test
	public void open() throws Exception {
		Properties extras = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("extras", "stubs/project.properties")), StandardCharsets.UTF_8)) {
			extras.load(in);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
		for (String key : extras.stringPropertyNames()) {
			intent.putExtra(key, extras.getProperty(key));
		}
		ViewActivity page = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder("\nThe project's page shows:\n");
		for (int id : new int[]{R.id.textview_title, R.id.textview5, R.id.textview2, R.id.textview_desc, R.id.textview1}) {
			out.append("  ").append(((TextView) page.findViewById(id)).getText()).append('\n');
		}
		for (int[] entry : ENTRIES) {
			out.append("  [").append(((TextView) page.findViewById(entry[1])).getText()).append("] ")
					.append(page.findViewById(entry[0]).getVisibility() == View.VISIBLE ? "shown" : "hidden").append('\n');
		}
		System.out.println(out);
	}
}
