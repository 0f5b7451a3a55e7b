package swb.store.sketchware;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the code text ("text" extra) of the views or imports entry that opened it. */
public class TextvActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.textv);
		((TextView) findViewById(R.id.textview1)).setText(getIntent().getStringExtra("text"));
	}
}
