/*
 * Backs the Drive settings screen. onCreate inflates the layout, colours the bars and background
 * in day mode, builds a sign-in client asking for the email and the DRIVE_FILE scope, and shows
 * the cached account. Sign-in runs through startActivityForResult and returns in onActivityResult,
 * while sign-out refreshes the status once the client's task completes. showAccount is the one
 * place that writes the status text. The backup and restore buttons only start the two services in
 * the foreground and return at once.
 */
package com.syritec.notesmily.updowngdrive;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.DriveScopes;
import com.syritec.notesmily.R;
import com.syritec.notesmily.databinding.FragmentGdrivesettingsBinding;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;

/**
 * Google Drive backup screen: signs the Google account in and out with the DRIVE_FILE scope and
 * starts the backup and restore services, which read the signed-in account themselves.
 */
public class ActivityGdrive extends AppCompatActivity {

    /**
     * Matches the sign-in result to its request in onActivityResult.
     */
    private static final int REQUEST_CODE_SIGN_IN = 92;

    private FragmentGdrivesettingsBinding binding;
    private GoogleSignInClient client;
    /**
     * Set in onCreate and read by setThemeColor.
     */
    ActionBar actionBar;
    private DayNightTools dayNightTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentGdrivesettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dayNightTools = new DayNightTools(this);
        // This must run before getSupportActionBar, so that the toolbar becomes the action bar
        // that setThemeColor colours.
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        // In night mode the layout keeps its own colours.
        if (!dayNightTools.NightModeActive()) {
            setThemeColor(ThemeUtil.getTheme(ActivityGdrive.this));
        }

        // DEFAULT_SIGN_IN plus email lets showAccount print the address, and DRIVE_FILE grants
        // access only to the Drive files this app creates or opens.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        client = GoogleSignIn.getClient(this, signInOptions);
        // Reads the account cached on the device without a network call, and null means nobody is
        // signed in.
        showAccount(GoogleSignIn.getLastSignedInAccount(this));

        binding.gdriveSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in screen runs as a separate activity, and its result arrives in
                // onActivityResult with this request code.
                startActivityForResult(client.getSignInIntent(), REQUEST_CODE_SIGN_IN);
            }
        });
        binding.gdriveSignOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                client.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // This runs on success and on failure alike, and re-reading the cached
                        // account shows whatever state the sign-out left.
                        showAccount(GoogleSignIn.getLastSignedInAccount(ActivityGdrive.this));
                    }
                });
            }
        });
        // Both services run in the foreground and report their result as a notification.
        binding.gdriveBackupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ContextCompat starts a plain service below API 26. On API 26 and later, the
                // service must call startForeground soon after it starts.
                ContextCompat.startForegroundService(ActivityGdrive.this, new Intent(ActivityGdrive.this, BackupServiceGDrive.class));
            }
        });
        binding.gdriveRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextCompat.startForegroundService(ActivityGdrive.this, new Intent(ActivityGdrive.this, RecoveryServiceGDriveJava.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Calling super first lets fragments receive results for their own requests.
        super.onActivityResult(requestCode, resultCode, data);
        // A failed or cancelled sign-in leaves the shown state as it was.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                        @Override
                        public void onSuccess(GoogleSignInAccount account) {
                            showAccount(account);
                        }
                    });
        }
    }

    private void showAccount(@Nullable GoogleSignInAccount account) {
        if (account != null) {
            binding.gdriveAccountStatus.setText(getString(R.string.gdrive_signed_in_as, account.getEmail()));
        } else {
            binding.gdriveAccountStatus.setText(R.string.gdrive_not_signed_in);
        }
    }

    /**
     * Needs actionBar from onCreate.
     */
    public void setThemeColor(ThemeUtil.M_THEME theme) {
        // The toolbar is the action bar, so this colours the toolbar.
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(ActivityGdrive.this, theme)));
        // Bar colours can only be set from API 21 (Lollipop), so older devices keep their default
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeUtil.getMainColor(ActivityGdrive.this, theme));
            getWindow().setStatusBarColor(ThemeUtil.getSystemColor(ActivityGdrive.this, theme));
        }
        binding.getRoot().setBackgroundColor(ThemeUtil.getBackColor(ActivityGdrive.this, theme));
    }
}
