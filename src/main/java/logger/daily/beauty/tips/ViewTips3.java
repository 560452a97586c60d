package logger.daily.beauty.tips;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

/** One tip: the "HEADING" and "TIP" extras that ViewTips2 sends, laid out as a row of its list. */
public class ViewTips3 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_customer_list);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txtHeadingList)).setText(getIntent().getStringExtra("HEADING"));
        ((TextView) findViewById(R.id.txtip)).setText(getIntent().getStringExtra("TIP"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like back and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
