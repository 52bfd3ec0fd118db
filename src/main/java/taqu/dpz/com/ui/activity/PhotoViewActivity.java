/*
 * Full-screen image viewer. It receives a list of image URLs in its intent, pages through them
 * with MyImageAdapter in a PhotoViewPager, and keeps a "current/total" counter in step with the
 * selected page.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.MyImageAdapter;
import taqu.dpz.com.ui.widget.PhotoViewPager;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener{
    public static Intent launch(Context activity,ArrayList<String> imageUrl) {
        Intent starter = new Intent(activity, PhotoViewActivity.class);
        starter.putExtra("INTENT_EXTRA_KEY_IMAGE_URLS", imageUrl);
        activity.startActivity(starter);
        return starter;
    }
    private List<String> imageUrls;
    private TextView countText;
    private int currentIndex;
    private PhotoViewPager viewPager;
    private MyImageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android rejects the
        // request at runtime.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.abn_taqu_activity_photo_view);
        applySystemUi();
        imageUrls = getIntent().getStringArrayListExtra("INTENT_EXTRA_KEY_IMAGE_URLS");
        findViews();
        setupPager();
    }

    private void findViews() {
        viewPager = (PhotoViewPager)findViewById(R.id.vp_image);
        countText = (TextView)findViewById(R.id.tv_image_count);
    }

    private void setupPager() {
        adapter = new MyImageAdapter(imageUrls, this);
        viewPager.setAdapter(adapter);
        // Nothing assigns currentIndex before this point, so the pager opens on the first image
        // and the counter reads "1/n".
        viewPager.setCurrentItem(currentIndex, false);
        countText.setText((currentIndex + 1) + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                // Converts the zero-based index for display: selecting index 2 of 5 images shows
                // "3/5".
                currentIndex = index;
                countText.setText((currentIndex + 1) + "/" + imageUrls.size());
            }
        });
    }
    @Override
    public void onClick(View v) {

    }
    protected void applySystemUi() {
        // On API 23 and up, content is laid out behind the status bar and the bar uses dark icons.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
           
            // On KitKat and up, the status bar is made translucent, and fitsSystemWindows pads the
            // content so it is not covered by the bar.
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
