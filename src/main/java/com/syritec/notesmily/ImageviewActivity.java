/*
 * Full-screen viewer for one image file, whose path comes from the launching intent's "photo"
 * extra. If the file exists, Picasso loads it into a PinchImageView, and the menu can share it.
 * onCreate sets up the toolbar, action bar and background before setThemeColor, which tints them
 * unless night mode is active. Sharing uses a FileProvider content URI on Android 7 and higher and
 * a plain file URI below that. The up button goes back through onBackPressed.
 */
package com.syritec.notesmily;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.syritec.notesmily.databinding.ActivityImageFullBinding;
import com.syritec.notesmily.pinchview.PinchImageView;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageviewActivity extends AppCompatActivity {

    private ActivityImageFullBinding binding;
    private PinchImageView imgView;
    private DayNightTools dayNightTools;
    private Toolbar mToolbar;
    ActionBar actionBar;
    private RelativeLayout background;
    private String mPhoto;
    private File file;
    /**
     * getUriForFile needs this to match a declared provider authority and the file to sit under
     * that provider's configured paths. Otherwise it throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.syritec.notesmily.fileprovider";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageFullBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // set the content view
        setContentView(view);
        dayNightTools=new DayNightTools(this);
        mToolbar =  findViewById(R.id.toolbar);
        imgView =  findViewById(R.id.imageViewFull);
        background = findViewById(R.id.background);
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The intent must carry extras with a "photo" string. A missing bundle, or a null path
        // passed to new File, throws a NullPointerException.
        mPhoto = getIntent().getExtras().getString("photo");
        if (!dayNightTools.NightModeActive()) {
            setThemeColor(ThemeUtil.getTheme(ImageviewActivity.this));
        }
        file=new File(mPhoto);
        // If the file is missing, the view stays empty and no message is shown.
        if(file.exists()) Picasso.get().load(file).into(imgView);
    }

    // 当点击内置按键时的相应操作
    @Override
    public void onBackPressed() {
        // 显式调用父类对象的对应方法
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_image_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow in the toolbar does the same as the back key.
                onBackPressed();
                return true;
            case R.id.menu_share_button:// share button
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AUTHORITY, file));
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }

                // Lets the user pick the receiving app, with the share string as the chooser
                // title.
                startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share)));

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the same color pattern as the other screens: the main color on the action bar and
     * navigation bar, the system color on the status bar, and a background color from the current
     * theme.
     */
    public void setThemeColor(ThemeUtil.M_THEME theme) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(ImageviewActivity.this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(ImageviewActivity.this, theme)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeUtil.getMainColor(ImageviewActivity.this, theme));
            getWindow().setStatusBarColor(ThemeUtil.getSystemColor(ImageviewActivity.this, theme));
        }
        background.setBackgroundColor(ThemeUtil.getBackColor(ImageviewActivity.this, ThemeUtil.getTheme(ImageviewActivity.this)));
    }
}
