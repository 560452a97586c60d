/*
 * Lists the tips for the category last picked in ViewTips. It reuses that screen's layout with the
 * category buttons hidden. A TipLoader AsyncTask reads the tips from TipDatabase in the
 * background, then binds them to the list through a SimpleAdapter on the main thread. Tapping a
 * row passes its heading and text to ViewTips3. An empty result also shows a dialog.
 */
package logger.daily.beauty.tips;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logger.utils.ad.InterstitialAdActivity;

import unnamed.AdHelper;
import unnamed.Tip;
import unnamed.TipDatabase;

public class ViewTips2 extends InterstitialAdActivity {


	public ListView tipList;
	public ScrollView buttonScroll;
	public ActionBar actionBar;
	public ImageView tipImage;
    public SimpleAdapter tipAdapter;

    private void openDeveloperPage(View view)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        startActivity(intent);
    }

    private void onTipItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is one of the maps built by TipLoader, so the HEADING and TIP keys are
        // always present.
        HashMap<String, String> selectedItem = (HashMap<String, String>) tipList.getItemAtPosition(position);
        Intent intent = new Intent(ViewTips2.this,ViewTips3.class);
        intent.putExtra("HEADING", selectedItem.get("HEADING").toString());
        intent.putExtra("TIP", selectedItem.get("TIP").toString());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_tips);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        tipList = findViewById(R.id.listTips);
		buttonScroll = findViewById(R.id.scrollButtons);
		// Hides the category buttons of the shared layout, leaving only the tip list.
		buttonScroll.setVisibility(View.GONE);
		tipImage = findViewById(R.id.imgEasyTransaction);
		// The list stays empty until onPostExecute sets the adapter; item clicks are wired in
		// onResume.
		new TipLoader().execute();
        loadInterstitial();
        showInterstitial();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
	public void onResume() {
		super.onResume();
		tipImage.setOnClickListener(v -> openDeveloperPage(v));
        // Listeners are set again on every resume; each call replaces the previous listener.
        tipList.setOnItemClickListener((parent, view, position, id) -> onTipItemSelected(parent, view, position, id));
	}

    public class TipLoader extends AsyncTask<Void, Void, Void>{

		/**
		 * Filled in the background and read in onPostExecute, which the AsyncTask runs after
		 * doInBackground finishes.
		 */
		public List<HashMap<String, String>> tipRows;
		public String[] columnNames;
		public int[] viewIds;
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... params) {
			ArrayList<Tip> tips;
			TipDatabase dh = new TipDatabase(ViewTips2.this.getBaseContext());
				dh.open();
				// Reads the static category set by ViewTips.
				tips = dh.getTipsByCategory(ViewTips.selectedCategory);
				dh.close();

			columnNames = new String[] {"rowid","HEADING","TIP"};
            viewIds = new int[] {R.id.id_number,
                    R.id.txtHeadingList,
                    R.id.txtip};
			// j numbers rows from 1 for display, independent of database ids. With three tips,
			// rowid becomes "1", "2" and "3".
			int i=0,j=1;
			tipRows = new ArrayList<>();
			for(i = 0; i<tips.size(); i++){
				Tip tip = tips.get(i);
	            HashMap<String, String> tipDetail = new HashMap<>();
					tipDetail.put("rowid", j+"");
					tipDetail.put("HEADING", tip.getHeading());
					tipDetail.put("TIP", tip.getTipText());
	            tipRows.add(tipDetail);
	            ++j;
				}
			return null;
		}	

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
            // The dialog only informs the user. The empty adapter is still set below, so the list
            // shows nothing.
            if(tipRows.size()==0){
               AdHelper.showDialog(ViewTips2.this, "No Tips Available. Coming Days All The Tips Will Be Added To This Category. Please Wait For The Next Tips.").setOnClickListener(new View.OnClickListener() {


                   @Override
                   public void onClick(View v) {
                       // Dismisses through AdHelper's static dialog field, which is assumed to
                       // hold the dialog that showDialog just opened.
                       AdHelper.dialog.dismiss();
                   }
               });
            }

			// columnNames and viewIds are matched by index: rowid goes to id_number, HEADING to
			// txtHeadingList and TIP to txtip.
			tipAdapter = new SimpleAdapter(ViewTips2.this,tipRows,R.layout.custom_customer_list,
					columnNames,viewIds);
			tipList.setAdapter(tipAdapter);
		}	
	}
}
