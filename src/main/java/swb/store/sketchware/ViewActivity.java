/*
 * Shows a detail screen for one shared project, built entirely from string extras on the Intent
 * that started it. onCreate binds the views and wires the click handlers in initialize, then
 * initializeLogic styles the screen, fills in the icon, title, description and update count, and
 * hides every section whose extra is "no". Most buttons open a dark confirmation dialog that can
 * either launch the extra's URL or copy it to the clipboard. Two sections instead pass their
 * extra's text on to TextvActivity. The share button builds a JSON body, POSTs it to the Firebase
 * Dynamic Links short-link endpoint through RequestNetwork, and shares the returned shortLink as
 * plain text.
 */
package swb.store.sketchware;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ViewActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private TextView textview5;
	private TextView textview_blocks;
	private TextView textview_lib;
	private TextView textview_desc;
	private LinearLayout linear10;
	private ImageView imageview1;
	private ImageButton imageview2;
	private ImageButton imageview3;
	private CircleImageView circleimageview1;
	private TextView textview_swb;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linear4;
	private LinearLayout linear9;
	private TextView textview_title;
	private ImageView imageview6;
	private ImageView imageview4;
	private LinearLayout linear6;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview5;
	private TextView textview6;
	private TextView textview7;
	private TextView textview8;
	
	/**
	 * Replaced with a fresh dark-themed builder on every link click, so each dialog is configured
	 * from scratch rather than reusing the one created in initialize.
	 */
	private AlertDialog.Builder drd;
	/**
	 * Sends the short-link request from the share button; its reply is delivered to
	 * _rnd_request_listener.
	 */
	private RequestNetwork rnd;
	/**
	 * Assigned at the end of initialize, after the share handler is registered; the handler reads
	 * this field only when clicked, so by then it is already set.
	 */
	private RequestNetwork.RequestListener _rnd_request_listener;
	private TimerTask hhh;
	
	private String fontName = "";
	private String typeface = "";
	/**
	 * Long store link for this project, rebuilt from the "spcode" extra on each share click.
	 */
	private String url_to_short = "";
	/**
	 * JSON text of the short-link request body; Gson turns it into jsonMap before it is sent.
	 */
	private String json = "";
	
	/**
	 * Holds the request parameters first, then is overwritten by the parsed response in
	 * onResponse.
	 */
	private HashMap<String, Object> jsonMap = new HashMap<>();
	/**
	 * Shared by all link dialogs; each Ok press sets the action and replaces the data URI before
	 * starting it, so the most recent click decides the target.
	 */
	private Intent url = new Intent();
	/**
	 * Shared by the two TextvActivity launchers; putExtra("text") overwrites the previous value,
	 * so only the current section's text is carried.
	 */
	private Intent u = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.view);
		// Must run before initializeLogic, which reads the view fields that initialize binds.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		
		linear1 = findViewById(R.id.linear1);
		
		linear2 = findViewById(R.id.linear2);
		
		linear3 = findViewById(R.id.linear3);
		
		textview5 = findViewById(R.id.textview5);
		
		linear10 = findViewById(R.id.linear10);
		
		textview_desc = findViewById(R.id.textview_desc);
		
		textview_swb = findViewById(R.id.textview_swb);
		
		textview_blocks = findViewById(R.id.textview_blocks);
		
		textview_lib = findViewById(R.id.textview_lib);
		
		linear5 = findViewById(R.id.linear5);
		
		linear7 = findViewById(R.id.linear7);
		
		linear8 = findViewById(R.id.linear8);
		
		linear9 = findViewById(R.id.linear9);
		
		imageview1 = findViewById(R.id.imageview1);
		
		linear4 = findViewById(R.id.linear4);
		
		imageview2 = findViewById(R.id.imageview2);
		
		imageview3 = findViewById(R.id.imageview3);
		
		circleimageview1 = findViewById(R.id.circleimageview1);
		
		textview_title = findViewById(R.id.textview_title);
		
		imageview6 = findViewById(R.id.imageview6);
		
		textview8 = findViewById(R.id.textview8);
		
		imageview4 = findViewById(R.id.imageview4);
		
		linear6 = findViewById(R.id.linear6);
		
		textview1 = findViewById(R.id.textview1);
		
		textview2 = findViewById(R.id.textview2);
		
		textview3 = findViewById(R.id.textview3);
		
		textview4 = findViewById(R.id.textview4);
		
		imageview5 = findViewById(R.id.imageview5);
		
		textview6 = findViewById(R.id.textview6);
		
		textview7 = findViewById(R.id.textview7);
		
		drd = new AlertDialog.Builder(this);
		rnd = new RequestNetwork(this);
		
		// Opens the "swb" link dialog: Ok opens the extra as an ACTION_VIEW URI, Copy Link puts
		// the same string on the clipboard, and Cancel just dismisses. The blocks, lib, tut, video
		// and github handlers below follow the same pattern and differ only in the extra key.
		textview_swb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								// The action is set again each time because url is shared; setData
								// then replaces whatever URI an earlier dialog left behind.
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("swb")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("swb")));
							}
						});
					drd.create().show();
				}
			});
		
		// Same dialog as above, driven by the "blocks" extra.
		textview_blocks.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("blocks")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("blocks")));
							}
						});
					drd.create().show();
				}
			});
		
		// Same dialog, driven by the "lib" extra.
		textview_lib.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("lib")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("lib")));
							}
						});
					drd.create().show();
				}
			});
		
		// Same dialog for the "tut" extra; linear5 is styled in _ui and hidden by _checker when
		// that extra is "no".
		linear5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("tut")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("tut")));
							}
						});
					drd.create().show();
				}
			});
		
		// Hands the "views" extra to TextvActivity under the key "text" instead of treating it as
		// a URL.
		linear7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					u.putExtra("text", getIntent().getStringExtra("views"));
					u.setClass(getApplicationContext(), TextvActivity.class);
					startActivity(u);
				}
			});
		
		// Same as linear7, but passes the "imports" extra.
		linear8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					u.putExtra("text", getIntent().getStringExtra("imports"));
					u.setClass(getApplicationContext(), TextvActivity.class);
					startActivity(u);
				}
			});
		
		// Same dialog for the "video" extra, on the red-filled linear9.
		linear9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("video")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("video")));
							}
						});
					drd.create().show();
				}
			});
		
		// Closes the screen; onBackPressed routes through this click, so back and this button
		// behave the same way.
		imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					finish();
				}
			});
		
		// Same dialog, driven by the "github" extra.
		imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					drd = new AlertDialog.Builder(ViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					drd.setTitle("External link redirect ");
					drd.setIcon(R.drawable.logo_round);
					drd.setMessage("You need to be redirected to an external link so that you can get your files.\nPress OK to Go to link.");
					drd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								url.setAction(Intent.ACTION_VIEW);
								url.setData(Uri.parse(getIntent().getStringExtra("github")));
								startActivity(url);
							}
						});
					drd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					drd.setNeutralButton("Copy Link", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("github")));
							}
						});
					drd.create().show();
				}
			});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Appends the project code to the store prefix; for example, spcode "42" gives
					// the prefix followed by "42". A missing extra makes concat throw.
					url_to_short = "https://store.example/".concat(getIntent().getStringExtra("spcode"));
					// Builds the request body with two keys: longDynamicLink, whose link parameter
					// is url_to_short followed by the apn package parameter, and suffix, a nested
					// object with option SHORT.
					json = "{\n   \"longDynamicLink\": \"https://links.example/?link=".concat(url_to_short.concat("&apn=swb.store.sketchware").concat("\",\n     \"suffix\": {\n    \"option\": \"SHORT\"\n   }\n}"));
					// Gson parses the text into a map; the nested suffix object becomes an inner
					// map, so RequestNetwork gets structured parameters.
					jsonMap = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
					// REQUEST_BODY makes rnd send jsonMap as the POST body rather than as query
					// parameters.
					rnd.setParams(jsonMap, RequestNetwork.REQUEST_BODY);
					// The result comes back through _rnd_request_listener, which turns it into a
					// share sheet or an error toast.
					rnd.startRequestNetwork("POST", "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=YOUR_API_KEY", "any", _rnd_request_listener);
					// Shown right after the request is started, before any reply.
					SketchwareUtil.showMessage(getApplicationContext(), "Please wait");
				}
			});
		
		_rnd_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The second parameter carries the response body text.
				final String _response = _param2;
				try {
					// Replaces the request map with the parsed reply; the share text needs its
					// "shortLink" entry.
					jsonMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// If "shortLink" is absent, get returns null and toString throws, which falls
					// into the catch below. The same happens if the "title" extra is missing.
					// Otherwise the title and short link are woven into one message and passed to
					// _shareText.
					_shareText("A user just shared ".concat(getIntent().getStringExtra("title").concat(" Sketchware Project + Blocks + Library + Codes with you . Get them here ".concat(jsonMap.get("shortLink").toString()).concat("  this app to open this link https://play.google.com/store/apps/details?id=swb.store.sketchware"))));
				} catch (Exception _e) {
					// Two toasts are shown: a generic notice, then the raw response, so the
					// server's error text is visible.
					SketchwareUtil.showMessage(getApplicationContext(), "AN ERROR OCCURED");
					SketchwareUtil.showMessage(getApplicationContext(), _response);
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				// Shows a fixed notice followed by the message RequestNetwork reported.
				SketchwareUtil.showMessage(getApplicationContext(), "INTERNET ERROR");
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}
	
	private void initializeLogic() {
		// Styling runs first; it swaps typefaces but doesn't touch text, so the setText calls
		// below keep those faces.
		_ui();
		// Glide loads the "icon" extra, parsed as a URI, into the round avatar.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("icon"))).into(circleimageview1);
		textview_title.setText(getIntent().getStringExtra("title"));
		textview_desc.setText(getIntent().getStringExtra("desc"));
		// For example, an updatetimes of "3" gives "Updated: 3 times".
		textview5.setText("Updated: ".concat(getIntent().getStringExtra("updatetimes").concat(" times")));
		// Runs last so visibility reflects the extras after everything else is filled in.
		_checker();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Delegates to the close button's click handler, so back finishes the activity.
		imageview1.performClick();
	}
	
	public void _repple(final View _view) {
		
		// A one-element attribute array, so index 0 below refers to the borderless selectable
		// background.
		final int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
		TypedArray typedArray = obtainStyledAttributes(attrs);
		// Falls back to 0 when the theme doesn't resolve the attribute. The TypedArray is recycled
		// before the id is used, since only the int is kept.
		int backgroundResource = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		_view.setBackgroundResource(backgroundResource);
		_view.setClickable(true);
	}
	
	
	public void _changeActivityFont(final String _fontname) {
		// Builds the asset path from the bare name; for example, "gfont" becomes
		// "fonts/gfont.ttf". The field is then read by overrideFonts.
		fontName  = "fonts/".concat(_fontname.concat(".ttf"));
		overrideFonts(this, this.getWindow().getDecorView());
	}
	/**
	 * Walks the view tree depth-first from the given view: containers recurse into each child, and
	 * text-bearing leaves get the typeface from fontName. The typeface is created again on every
	 * call, and a failed load is caught at that level, so a missing asset shows a toast and stops
	 * the walk from that point.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			final Typeface mTypeface = Typeface.createFromAsset(getAssets(), fontName);
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					overrideFonts(context, vg.getChildAt(i));
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(mTypeface);
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(mTypeface);
			} else if (v instanceof Button) {
				((Button) v).setTypeface(mTypeface);
			}
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}
	
	
	/**
	 * Turns off both scrollbar kinds. Any Throwable is swallowed, so the call never propagates an
	 * error.
	 */
	public void _removeScollBar(final View _view) {
		try {
			_view.setVerticalScrollBarEnabled(false);
			_view.setHorizontalScrollBarEnabled(false);
		} catch (Throwable e) {
		}
	}
	
	
	/**
	 * The view must be a LinearLayout or the cast throws. The duration is truncated to whole
	 * milliseconds; 300.9 becomes 300. Layout changes made after this call animate with an
	 * AutoTransition.
	 */
	public void _TransitionManager(final View _view, final double _duration) {
		
		LinearLayout layout = (LinearLayout)_view;
		final AutoTransition autoTransition = new AutoTransition();
		autoTransition.setDuration((long)_duration);
		TransitionManager.beginDelayedTransition(layout, autoTransition);
	}
	
	
	/**
	 * Fills a rounded rectangle with _focus, radius _round in pixels, and a stroke of width
	 * _stroke. It then wraps the shape in a ripple with a fixed gray color and sets it as the
	 * view's background.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(_focus));
		gradientDrawable.setCornerRadius((float)_round);
		// Strips any '#' and adds exactly one back, so "e0e0e0" and "#e0e0e0" both parse as
		// "#e0e0e0".
		gradientDrawable.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A single empty state set means the gray ripple color applies in every state. The null
		// mask lets the shape itself bound the ripple.
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#FF757575")}), gradientDrawable, null);
		_view.setBackground(rippleDrawable);
	}
	
	
	
	/**
	 * Applies all screen styling in one pass. The activity-wide font must be set before the
	 * per-view typefaces that follow, since overrideFonts would otherwise replace them.
	 */
	public void _ui() {
		_repple(imageview1);
		_repple(imageview2);
		_repple(imageview3);
		_changeActivityFont("gfont");
		// Targets the outer ScrollView so the whole page scrolls without visible bars.
		_removeScollBar(vscroll1);
		// These faces replace the default font set by
		// _changeActivityFont.
		textview_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gd_black.ttf"), Typeface.NORMAL);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gd_black.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/psb.ttf"), Typeface.NORMAL);
		textview_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hwrite.ttf"), Typeface.NORMAL);
		// The video row gets a red fill and the tutorial row below it a yellow fill; both have a
		// 10 px radius and a 1 px light-gray stroke.
		_rippleRoundStroke(linear9, "#B31D27", "#ffeb3b", 10, 1, "#e0e0e0");
		_rippleRoundStroke(linear5, "#ffeb3b", "#ffeb3b", 10, 1, "#e0e0e0");
		AJCode.setRoundedRipple(textview_swb, 10, 10, 10, 10, 0xff2196f3, 1, 0xff000000, 0xff3f51b5);
		AJCode.setRoundedRipple(textview_blocks, 10, 10, 10, 10, 0xff2196f3, 1, 0xff000000, 0xff3f51b5);
		AJCode.setRoundedRipple(textview_lib, 10, 10, 10, 10, 0xff2196f3, 1, 0xff000000, 0xff3f51b5);
		AJCode.setRoundedRipple(linear7, 20, 20, 20, 20, 0xff464069, 2, 0xff61a9e1, 0xffffffff);
		AJCode.setRoundedRipple(linear8, 20, 20, 20, 20, 0xff464069, 2, 0xff61a9e1, 0xffffffff);
		AJCode.setRoundedRipple(textview2, 20, 20, 20, 20, 0xffffeb3b, 0, 0xffffeb3b, 0xffffffff);
	}
	
	
	/**
	 * Sends the text as an ACTION_SEND plain-text Intent through a chooser with no title, so the
	 * user picks the receiving app each time.
	 */
	public void _shareText(final String _text) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, _text);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, null));
	}
	
	
	/**
	 * Each section is hidden only when its extra is exactly "no"; any other value shows it. Every
	 * one of the seven extras must be present, because calling equals on a missing (null) extra
	 * throws.
	 */
	public void _checker() {
		if (getIntent().getStringExtra("swb").equals("no")) {
			textview_swb.setVisibility(View.GONE);
		}
		else {
			textview_swb.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("lib").equals("no")) {
			textview_lib.setVisibility(View.GONE);
		}
		else {
			textview_lib.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("blocks").equals("no")) {
			textview_blocks.setVisibility(View.GONE);
		}
		else {
			textview_blocks.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("tut").equals("no")) {
			linear5.setVisibility(View.GONE);
		}
		else {
			linear5.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("views").equals("no")) {
			linear7.setVisibility(View.GONE);
		}
		else {
			linear7.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("imports").equals("no")) {
			linear8.setVisibility(View.GONE);
		}
		else {
			linear8.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("video").equals("no")) {
			linear9.setVisibility(View.GONE);
		}
		else {
			linear9.setVisibility(View.VISIBLE);
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Fills x and y relative to the window, not the screen; index 0 is x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 1 of the same window-relative pair is y.
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends; for example, min 1 and max 6 gives nextInt(6) + 1, which is 1
		// through 6. min must not exceed max, or the bound passed to nextInt is not positive and
		// the call throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can also hold unchecked positions whose value is false, so only entries
		// whose value is true are copied.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density; for example, 8 dp at density 2.0
		// returns 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels from the current display metrics, which follows the current orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels, taken from the same display metrics as the width.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
