/*
 * Category picker screen. Nine tappable rows each set the shared static selectedCategory to an
 * upper-case tag and open ViewTips2. ViewTips2 then reads that field to query tips. The tip list
 * in the shared layout is hidden here, and a tap on the image opens a store developer page. An
 * interstitial is loaded and shown on each creation, and both back and the action-bar home finish
 * the activity.
 */
package logger.daily.beauty.tips;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import logger.utils.ad.InterstitialAdActivity;

public class ViewTips extends InterstitialAdActivity implements View.OnClickListener{
    public ListView tipList;
    public ActionBar actionBar;
    public ImageView easyTransactionImage;
    public LinearLayout linearFace, linearHair, linearLips, linearTeeth, linearHands, linearLegs, linearSkin, linearNail, linearEyes;
    /**
     * Static so that ViewTips2's loader can read the last choice; it stays null until a category
     * row is tapped.
     */
    public static String selectedCategory;

    private void openDeveloperPage(View view)
    {
        // Uses a plain VIEW intent, so the system chooses which app handles the store link.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        startActivity(intent);
    }


    /**
     * Finishing directly returns to the activity below without any extra back handling.
     */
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
        // The layout is shared with ViewTips2; this screen shows only the category buttons, so the
        // list is hidden.
        tipList.setVisibility(View.GONE);

        easyTransactionImage = findViewById(R.id.imgEasyTransaction);

        linearFace = findViewById(R.id.linearFace);
        linearHair = findViewById(R.id.linearHair);
        linearLips = findViewById(R.id.linearLips);
        linearTeeth = findViewById(R.id.linearTeeth);
        linearHands = findViewById(R.id.linearHands);
        linearLegs = findViewById(R.id.linearLegs);
        linearSkin = findViewById(R.id.linearSkin);
        // The nail row's id is lineaNail in the layout, and the click switch below must use the
        // same id.
        linearNail = findViewById(R.id.lineaNail);
        linearEyes = findViewById(R.id.linearEyes);

        linearFace.setOnClickListener(this);
        linearHair.setOnClickListener(this);
        linearLips.setOnClickListener(this);
        linearTeeth.setOnClickListener(this);
        linearHands.setOnClickListener(this);
        linearLegs.setOnClickListener(this);
        linearSkin.setOnClickListener(this);
        linearNail.setOnClickListener(this);
        linearEyes.setOnClickListener(this);

        easyTransactionImage.setOnClickListener(v -> openDeveloperPage(v));

        loadInterstitial();
        showInterstitial();

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each tag must match the category values stored in TipDatabase and the labels in
        // MainActivity.getCategoryImage. For example, a tap on linearLips stores "LIP", not
        // "LIPS".
        switch(v.getId())
        {
        case R.id.linearFace:
        	selectedCategory="FACE";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearHair:
        	selectedCategory="HAIR";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearLips:
        	selectedCategory="LIP";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearTeeth:
        	selectedCategory="TEETH";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearHands:
        	selectedCategory="HAND";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearLegs:
        	selectedCategory="LEG";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearSkin:
        	selectedCategory="SKIN";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.lineaNail:
        	selectedCategory="NAIL";
            intent = new Intent(this,ViewTips2.class);
        	break;
        case R.id.linearEyes:
        	selectedCategory="EYE";
            intent = new Intent(this,ViewTips2.class);
        	break;
        // Clicks from any other view return early, so startActivity never receives a null intent.
        default:
            return;
        }
        startActivity(intent);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The home id is the up arrow enabled in onCreate; it finishes this activity in the same
        // way as back.
        if(id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
