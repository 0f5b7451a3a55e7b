/*
 * Sends HTTP requests through one OkHttp client shared by every instance and hands each result to
 * a listener on the activity's UI thread. Call setParams before startRequestNetwork: only when the
 * stored type equals REQUEST_BODY is the params map turned into a JSON body with Gson. The
 * enqueued call runs off the main thread. A failure passes the exception message to
 * onErrorResponse, and a reply passes its body text and a header map to onResponse, each with the
 * caller's tag.
 */
package swb.store.sketchware;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends HTTP requests with OkHttp off the main thread and calls back on the activity's main thread. */
public class RequestNetwork {
	
	/** With setParams, the params are sent as the request's JSON body. */
	public static final int REQUEST_BODY = 1;
	
	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
	private static final OkHttpClient client = new OkHttpClient();
	
	private final Activity activity;
	private HashMap<String, Object> params = new HashMap<>();
	/**
	 * Starts at 0, which is not REQUEST_BODY, so until setParams is called the builder is given a
	 * null body.
	 */
	private int requestType;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public void setParams(HashMap<String, Object> _params, int _requestType) {
		params = _params;
		requestType = _requestType;
	}
	
	public void startRequestNetwork(String _method, String _url, final String _tag, final RequestListener _listener) {
		// For example, a map holding title to Notes becomes the body {"title":"Notes"}.
		RequestBody body = requestType == REQUEST_BODY ? RequestBody.create(new Gson().toJson(params), JSON) : null;
		client.newCall(new Request.Builder().url(_url).method(_method, body).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call _call, final IOException _e) {
				// Posting to the UI thread lets the listener touch views.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_listener.onErrorResponse(_tag, _e.getMessage());
					}
				});
			}
			
			@Override
			public void onResponse(Call _call, Response _response) throws IOException {
				// The body is read in full here, on OkHttp's background thread, so the UI-thread
				// callback does no network reading.
				final String body = _response.body().string();
				final HashMap<String, Object> headers = new HashMap<>();
				for (String name : _response.headers().names()) {
					// header(name) gives the last value of a repeated header, so a name sent twice
					// keeps only its last value.
					headers.put(name, _response.header(name));
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_listener.onResponse(_tag, body, headers);
					}
				});
			}
		});
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		
		void onErrorResponse(String _tag, String _message);
	}
}
