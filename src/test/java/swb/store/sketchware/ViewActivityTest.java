/*
 * Robolectric tests of the project page, ViewActivity, opened with the extras the store list
 * passes. open builds and sets up the activity and stores it in the page field, which the other
 * helpers read, so open must run first. The tests check the shown texts and fonts, which entries
 * hide, the three buttons of each link dialog, the code viewer and closing. They also check the
 * share button, which posts to a short-link service: two tests start a local HTTPS service on port
 * 443 and stop it in finally, and one runs with no service listening.
 */
package swb.store.sketchware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shortlinks.ShortLinkService;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
	
	/** The link extras, in the order of their entries in LINK_ENTRIES. */
	private static final String[] LINKS = {"swb", "blocks", "lib", "tut", "video", "github"};
	/**
	 * Matched by index with LINKS, so tut is linear5, video is linear9 and github is imageview2.
	 */
	private static final int[] LINK_ENTRIES = {R.id.textview_swb, R.id.textview_blocks, R.id.textview_lib, R.id.linear5, R.id.linear9, R.id.imageview2};
	
	private ViewActivity page;
	
	/** Opens the page as the store's list does, with every extra set; pairs of key and value override them. */
	private ViewActivity open(String... _extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
		// The file path is resolved against the working directory, so the icon loads only when the
		// tests run from the project root.
		intent.putExtra("icon", Uri.fromFile(new File("src/main/res/drawable/logo_round.png").getAbsoluteFile()).toString());
		intent.putExtra("title", "Notes");
		intent.putExtra("desc", "A notes app");
		intent.putExtra("updatetimes", "3");
		intent.putExtra("spcode", "notes");
		intent.putExtra("views", "<LinearLayout />");
		intent.putExtra("imports", "import android.os.Bundle;");
		for (String link : LINKS) {
			intent.putExtra(link, "https://example.org/" + link);
		}
		// A later putExtra replaces the earlier value for the same key, so these pairs override
		// the defaults. An odd count throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < _extras.length; i += 2) {
			intent.putExtra(_extras[i], _extras[i + 1]);
		}
		// setup takes the activity through create, start and resume until it is visible, so the
		// views are ready to click.
		return page = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
	}
	
	/** Runs the main looper until the condition holds, for ten seconds at most. */
	private static void idleUntil(Callable<Boolean> _done) throws Exception {
		// 200 rounds with 50 ms sleeps make the ten seconds. The loop stops early once the
		// condition holds, and a timeout does not fail here, so the caller's asserts report it.
		for (int i = 0; i < 200 && !_done.call(); i++) {
			// Idling runs the tasks queued on the main looper, such as callbacks posted from
			// background threads.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
	
	private String text(int _id) {
		return ((TextView) page.findViewById(_id)).getText().toString();
	}
	
	private String font(int _id) {
		// For asset fonts the shadow records the asset path as the family name, for example
		// fonts/psb.ttf.
		return shadowOf(((TextView) page.findViewById(_id)).getTypeface()).getFontDescription().getFamilyName();
	}
	
	private void assertShown(boolean _shown, int... _ids) {
		for (int id : _ids) {
			// Hidden means GONE, not INVISIBLE.
			assertEquals(_shown ? View.VISIBLE : View.GONE, page.findViewById(id).getVisibility());
		}
	}
	
	@Test
	public void openShowsTheProjectAndHidesExactlyTheEntriesWhoseExtraIsNo() throws Exception {
		// The capitalised No for video checks that only a lowercase no hides an entry.
		open("lib", "no", "tut", "no", "imports", "no", "video", "No");
		final ImageView icon = page.findViewById(R.id.circleimageview1);
		// The icon may arrive after setup, so the test waits for its drawable.
		idleUntil(() -> icon.getDrawable() != null);
		assertNotNull(icon.getDrawable());
		assertEquals("Notes", text(R.id.textview_title));
		assertEquals("A notes app", text(R.id.textview_desc));
		assertEquals("Updated: 3 times", text(R.id.textview5));
		assertEquals("fonts/gd_black.ttf", font(R.id.textview_title));
		assertEquals("fonts/hwrite.ttf", font(R.id.textview_desc));
		assertEquals("fonts/psb.ttf", font(R.id.textview2));
		assertEquals("fonts/gfont.ttf", font(R.id.textview5));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertShown(true, R.id.textview_swb, R.id.textview_blocks, R.id.linear7, R.id.linear9);
		// lib hides textview_lib, tut hides linear5 and imports hides linear8, while linear9, the
		// video entry, stays shown.
		assertShown(false, R.id.textview_lib, R.id.linear5, R.id.linear8);
	}
	
	@Test
	public void eachLinkEntryOpensOrCopiesItsOwnLinkAndCancelDoesNothing() {
		open();
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		for (int i = 0; i < LINKS.length; i++) {
			String link = "https://example.org/" + LINKS[i];
			// Pressing the negative button first checks the title and that no activity starts.
			assertEquals("External link redirect ", shadowOf(pressInDialog(LINK_ENTRIES[i], AlertDialog.BUTTON_NEGATIVE)).getTitle());
			assertNull(shadowOf(page).getNextStartedActivity());
			pressInDialog(LINK_ENTRIES[i], AlertDialog.BUTTON_NEUTRAL);
			assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			// getNextStartedActivity removes the intent it returns, so each entry's check starts
			// with none pending.
			pressInDialog(LINK_ENTRIES[i], AlertDialog.BUTTON_POSITIVE);
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse(link), started.getData());
		}
	}
	
	/** Clicks the entry, then the dialog's button; returns the dialog. */
	private AlertDialog pressInDialog(int _entry, int _button) {
		page.findViewById(_entry).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(_button).performClick();
		// Button clicks post their work to the main looper, and idling runs it before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
	
	@Test
	public void viewsAndImportsEachOpenTheTextViewerWithTheirOwnText() {
		open();
		String[] keys = {"views", "imports"};
		int[] entries = {R.id.linear7, R.id.linear8};
		for (int i = 0; i < keys.length; i++) {
			page.findViewById(entries[i]).performClick();
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(TextvActivity.class.getName(), started.getComponent().getClassName());
			// The started intent is passed unchanged to the viewer, so this checks the extra it
			// carries.
			TextvActivity viewer = Robolectric.buildActivity(TextvActivity.class, started).setup().get();
			assertEquals(page.getIntent().getStringExtra(keys[i]), ((TextView) viewer.findViewById(R.id.textview1)).getText().toString());
		}
	}
	
	@Test
	public void theBackArrowAndTheSystemBackBothCloseThePage() {
		open().findViewById(R.id.imageview1).performClick();
		assertTrue(page.isFinishing());
		// A fresh page is opened because the first one is already finishing, and open replaces the
		// page field.
		open().onBackPressed();
		assertTrue(page.isFinishing());
	}
	
	/** Clicks share and runs the main looper until the reply's toasts or the chooser are there. */
	private void share(String _spcode, int _toasts) throws Exception {
		open("spcode", _spcode).findViewById(R.id.imageview3).performClick();
		// The wait toast appears as soon as share is clicked, before any reply.
		assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
		// More than one toast means an error path ran, and a pending chooser means success. peek
		// leaves the intent for the caller to take.
		idleUntil(() -> ShadowToast.shownToastCount() > 1 || shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(_toasts, ShadowToast.shownToastCount());
	}
	
	@Test
	public void shareSendsTheTitleWithTheShortLinkThatTheServiceIssued() throws Exception {
		ShortLinkService service = new ShortLinkService(443);
		try {
			share("notes", 1);
			Intent chooser = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			String text = send.getStringExtra(Intent.EXTRA_TEXT);
			// shorten returns the same code for the same long link, so asking again yields the
			// link the page already received.
			String shortLink = service.shorten("https://links.example/?link=https://store.example/notes&apn=swb.store.sketchware");
			assertTrue(text, text.startsWith("A user just shared Notes ") && text.contains(" here " + shortLink + " "));
		} finally {
			service.stop();
		}
	}
	
	@Test
	public void anErrorReplyShowsTheGenericErrorThenTheReplyAndSharesNothing() throws Exception {
		ShortLinkService service = new ShortLinkService(443);
		try {
			// Three toasts are expected: the wait notice, the generic error and the reply text.
			share("not a code", 3);
			assertTrue(ShadowToast.showedToast("AN ERROR OCCURED"));
			assertTrue(ShadowToast.getTextOfLatestToast().contains("INVALID_ARGUMENT"));
			assertNull(shadowOf(page).getNextStartedActivity());
		} finally {
			service.stop();
		}
	}
	
	@Test
	public void noServiceShowsTheInternetErrorThenTheMessage() throws Exception {
		// With nothing listening the request fails, giving three toasts: wait, internet error and
		// the failure message, which names the host.
		share("notes", 3);
		assertTrue(ShadowToast.showedToast("INTERNET ERROR"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("firebasedynamiclinks.googleapis.com"));
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}
