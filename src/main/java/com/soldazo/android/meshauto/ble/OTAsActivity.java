/*
 * Lets the user pick a firmware file and a target device, then runs an over-the-air firmware
 * update through PhyOTAsUtils and reflects its status in the UI. The load and select buttons
 * launch a document picker and a scan screen for a result. onActivityResult stores the outcomes in
 * mFile and mAddr and fills the matching cards. The floating button starts the update only when
 * both are set, passing this activity as the status listener. Status callbacks toggle a progress
 * bar that locks the buttons and keeps the screen on, while exception and completion callbacks
 * open dialogs only while the activity is resumed.
 */
package com.soldazo.android.meshauto.ble;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.phyplusinc.android.otas.PhyOTAsUtils;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentOtasComplete;
import com.soldazo.android.meshauto.dialog.DialogFragmentPermissionRationale;
import com.soldazo.android.meshauto.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class OTAsActivity extends BaseActivity implements PhyOTAsUtils.OTAsStatusListener, DialogFragmentPermissionRationale.StoragePermissionListener, DialogFragmentOtasComplete.OtasCompleteListener {
    private final static String TAG = OTAsActivity.class.getSimpleName();

    /**
     * These request codes keep the two picker results apart in onActivityResult;
     * REQUEST_STORAGE_PERMISSION plays the same role in onRequestPermissionsResult.
     */
    private static final int READ_FILE_REQUEST_CODE = 42;
    private static final int SLCT_NODE_REQUEST_CODE = 43;
    /**
     * Dialog tags let a repeated callback find a dialog that is already showing instead of
     * stacking a second copy.
     */
    private static final String DIALOG_FRAGMENT_OTAS_EXCEPTION = "DIALOG_FRAGMENT_OTAS_EXCEPTION";
    private static final String DIALOG_FRAGMENT_OTAS_COMPLETED = "DIALOG_FRAGMENT_OTAS_COMPLETED";
    private static final int REQUEST_STORAGE_PERMISSION = 2023;

    @BindView(R.id.pb_prog)
    ProgressBar mProgressbar;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.scroll_container)
    ScrollView scrollView;
    @BindView(R.id.cv_firmware)
    CardView mCardFile;
    @BindView(R.id.cv_node)
    CardView mCardNode;

    /**
     * A new instance is created each time the floating button starts an update, with this activity
     * as its listener.
     */
    private PhyOTAsUtils otasdkUtils = null;
    /**
     * Set from the picker result: either a file on primary external storage or a copy in the cache
     * directory. It is null until a file is picked, and again after a copy fails.
     */
    private File mFile;
    /**
     * Address of the device chosen on the scan screen; while it is null or empty, the floating
     * button prompts for a device instead of updating.
     */
    private String mAddr;
    /**
     * True only between onResume and onPause. The dialog callbacks check it because showing a
     * fragment after the activity's state is saved throws an exception.
     */
    private boolean mIsActivityResumed = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otas);
        // Binding must follow setContentView so that the annotated views exist; it fills the
        // progress bar, container, scroll view and both cards.
        ButterKnife.bind(this);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_update_firmware);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every info row reuses one item layout (image, title, text). The rows are labelled here,
        // and their text views are filled later from activity results.
        View _container_file = findViewById(R.id.container_file);
        _container_file.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        ((TextView) _container_file.findViewById(R.id.title)).setText(R.string.firmware_file);
        _container_file.findViewById(R.id.text).setVisibility(View.VISIBLE);

        View _container_type = findViewById(R.id.container_type);
        _container_type.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        ((TextView) _container_type.findViewById(R.id.title)).setText(R.string.firmware_type);
        _container_type.findViewById(R.id.text).setVisibility(View.VISIBLE);

        View _container_size = findViewById(R.id.container_size);
        _container_size.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        ((TextView) _container_size.findViewById(R.id.title)).setText(R.string.firmware_size);
        _container_size.findViewById(R.id.text).setVisibility(View.VISIBLE);

        Button _bt_load = findViewById(R.id.bt_load);
        _bt_load.setOnClickListener((v) -> {
            loadOTAsFile();
        });

        View _container_devi = findViewById(R.id.container_devi);
        _container_devi.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        ((TextView) _container_devi.findViewById(R.id.title)).setText(R.string.device_name);
        _container_devi.findViewById(R.id.text).setVisibility(View.VISIBLE);

        View _container_addr = findViewById(R.id.container_addr);
        _container_addr.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        ((TextView) _container_addr.findViewById(R.id.title)).setText(R.string.device_addr);
        _container_addr.findViewById(R.id.text).setVisibility(View.VISIBLE);

        Button _bt_slct = findViewById(R.id.bt_slct);
        _bt_slct.setOnClickListener((v) -> {
            slctOTAsDevi();
        });

        ExtendedFloatingActionButton button = findViewById(R.id.fab_add);
        button.setOnClickListener((v) -> {
            // Existence is checked again at click time, so a file deleted after picking sends the
            // user back to the load-file snackbar.
            if(mFile != null && mFile.exists()){
                if(TextUtils.isEmpty(mAddr)){
                    displaySlctDeviSnackBar();
                }else{
                    if (otasdkUtils != null) {
                        otasdkUtils = null;
                    }
                    // A fresh updater replaces any earlier one and reports back through this
                    // activity's listener callbacks; it is given the stored address and the file
                    // path.
                    otasdkUtils = new PhyOTAsUtils(getApplicationContext(), this);
                    otasdkUtils.updateFirmware(mAddr, mFile.getPath());
                }
            }else{
                displayLoadFileSnackBar();
            }
        });

        // The floating button shows its label only while the scroll view is at the very top, and
        // collapses as soon as the content is scrolled at all.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if(scrollView.getScrollY() == 0) {
                button.extend();
            }else{
                button.shrink();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onOtasCompleted() {
    }

    @Override
    public void requestPermission() {
        // The request is recorded through Utils before asking. Runtime requests exist only from
        // Android M on, so older versions just record the mark.
        Utils.markWriteStoragePermissionRequested(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permission,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // results are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial only shows a toast; nothing is retried here, and a grant shows nothing.
                Toast.makeText(this, this.getString(R.string.ext_storage_permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == READ_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    // The path of the returned URI is split on ':' below to tell primary-storage
                    // documents from others.
                    final String file = resultData.getData().getPath();
                    // A document of the primary external storage ("primary:Download/fw.bin") is
                    // read where it is, "<external>/Download/fw.bin"; a document of any other
                    // provider (Downloads, an SD card) is first copied into the cache.
                    final String[] parts = file.split(":");
                    // For example, "/document/primary:Download/fw.bin" splits into
                    // "/document/primary" and "Download/fw.bin" and takes this branch. A path with
                    // no colon, or with more than one, goes to the copy branch instead.
                    if (parts.length == 2 && parts[0].endsWith("/primary")) {
                        final String path = parts[1];
                        mFile = new File(Environment.getExternalStorageDirectory() + "/" + path);
                    } else {
                        // If the copy fails, mFile becomes null, which also discards any earlier
                        // pick.
                        mFile = copyDocument(resultData.getData());
                    }
                    // When mFile is null, the labels keep their previous text, but the floating
                    // button will ask for a file again.
                    if (mFile != null) {
                        ((TextView) mCardFile.findViewById(R.id.container_file).findViewById(R.id.text)).setText(mFile.getName());
                        ((TextView) mCardFile.findViewById(R.id.container_size).findViewById(R.id.text))
                                .setText(String.format(Locale.US, "%d Bytes", mFile.length()));
                    }
                }
            } else {
                Log.e(TAG, "Error while opening file browser");
            }
        }else if(SLCT_NODE_REQUEST_CODE == requestCode){
            if(resultCode == Activity.RESULT_OK){
                if (resultData != null) {
                    // The scan screen returns the chosen device as a parcelable under
                    // "EXTRA_DEVICE". Its address becomes mAddr, and its name and address are
                    // shown in the device card.
                    final ExtendedBluetoothDevice data = resultData.getParcelableExtra("EXTRA_DEVICE");
                    mAddr = data.getAddress();
                    ((TextView) mCardNode.findViewById(R.id.container_devi).findViewById(R.id.text)).setText(data.getName());
                    ((TextView) mCardNode.findViewById(R.id.container_addr).findViewById(R.id.text)).setText(data.getAddress());
                }
            }
        }
    }

    /**
     * Copies a picked document into the cache under its display name (the update reads a file);
     * null if it cannot be read.
     */
    private File copyDocument(final Uri document) {
        // The cursor and the input stream are both closed by try-with-resources; the query asks
        // for the display name as the cursor's only column.
        try (Cursor cursor = getContentResolver().query(document, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
             InputStream in = getContentResolver().openInputStream(document)) {
            cursor.moveToFirst();
            // Only the last segment of the display name is kept, so the copy always lands directly
            // in the cache directory; an existing file of the same name is overwritten.
            final File copy = new File(getCacheDir(), new File(cursor.getString(0)).getName());
            try (OutputStream out = new FileOutputStream(copy)) {
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read; a 10000-byte file goes out as 4096, 4096 and 1808 bytes.
                final byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            }
            return copy;
        } catch (IOException e) {
            // An IOException from opening, reading or writing is logged, and null is returned to
            // the caller.
            Log.e(TAG, "Error while reading the file", e);
            return null;
        }
    }

    @Override
    public void onException(int code) {
        Log.d(TAG, "onException: " + code);
        // An exception that arrives while the activity is paused is only logged; no dialog is
        // shown later.
        if (!mIsActivityResumed)
            return;
        if (getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_OTAS_EXCEPTION) == null) {
            // The error dialog has a title and an empty message; the tag check keeps at most one
            // on screen.
            DialogFragmentError.newInstance(getString(R.string.title_error),"").show(getSupportFragmentManager(), DIALOG_FRAGMENT_OTAS_EXCEPTION);
        }
    }

    @Override
    public void onStatus(int status) {
        // status codes reported by PhyOTAsUtils
        runOnUiThread(() -> {
            // Runs on the UI thread through runOnUiThread because it changes views and window
            // flags. Code 1001 shows the locked progress state, 1009 and -1 both hide it, and any
            // other code leaves the UI unchanged.
            if (1001 == status) {
                showProgressbar();
            } else if (1009 == status) {
                hideProgressBar();
            }
            else if(-1 == status){
                hideProgressBar();
            }
        });
    }

    @Override
    public void onComplete() {
        // A completion that arrives while the activity is paused is dropped rather than queued.
        if (!mIsActivityResumed) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_OTAS_COMPLETED) == null) {
            DialogFragmentOtasComplete.newInstance(getString(R.string.title_firmware_update),
                    getString(R.string.summary_firmware_update_complete))
                    .show(getSupportFragmentManager(), DIALOG_FRAGMENT_OTAS_COMPLETED);
        }
    }

    private void displayLoadFileSnackBar(){
        // The snackbar action reopens the file picker directly, so a missing file can be fixed
        // from the message itself.
        Snackbar.make(container, getString(R.string.msgs_file_unavailable), Snackbar.LENGTH_LONG).setAction(getString(R.string.acti_load_file), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOTAsFile();
            }
        }).setActionTextColor(getResources().getColor(R.color.colorPrimaryDark)).show();
    }

    private void displaySlctDeviSnackBar(){
        // Like the file snackbar, but its action opens the device scan screen.
        Snackbar.make(container, getString(R.string.msgs_devi_unavailable), Snackbar.LENGTH_LONG).setAction(getString(R.string.acti_slct_devi), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slctOTAsDevi();
            }
        }).setActionTextColor(getResources().getColor(R.color.colorPrimaryDark)).show();
    }

    private void loadOTAsFile(){
        performFileSearch();
    }

    private void slctOTAsDevi(){
        final Intent slct = new Intent(OTAsActivity.this, OTAsScanActivity.class);
        // The chosen device comes back in onActivityResult under SLCT_NODE_REQUEST_CODE.
        startActivityForResult(slct, SLCT_NODE_REQUEST_CODE);
    }

    private void performFileSearch() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT is used from KitKat on, and ACTION_GET_CONTENT below that.
        // CATEGORY_OPENABLE limits the choice to URIs that can be opened as streams, which
        // copyDocument relies on; any MIME type is accepted.
        if (Utils.isKitkatOrAbove()) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(intent, READ_FILE_REQUEST_CODE);
    }

    protected final void showProgressbar() {
        // The buttons are disabled so that the file, the device or a second update cannot be
        // chosen mid-update, and the screen stays on during the transfer.
        disableClickableViews();
        mProgressbar.setVisibility(View.VISIBLE);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected final void hideProgressBar() {
        enableClickableViews();
        // INVISIBLE keeps the bar's layout space, and the keep-screen-on flag set in
        // showProgressbar is cleared.
        mProgressbar.setVisibility(View.INVISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void enableClickableViews(){
        // The controls are looked up by id on each call, not through bound fields; the same three
        // are disabled again in disableClickableViews.
        final Button btnload = findViewById(R.id.bt_load);
        final Button btnslct = findViewById(R.id.bt_slct);
        final ExtendedFloatingActionButton fabadd = findViewById(R.id.fab_add);
        btnload.setEnabled(true);
        btnslct.setEnabled(true);
        fabadd.setEnabled(true);
    }

    protected void disableClickableViews(){
        final Button btnload = findViewById(R.id.bt_load);
        final Button btnslct = findViewById(R.id.bt_slct);
        final ExtendedFloatingActionButton fabadd = findViewById(R.id.fab_add);
        btnload.setEnabled(false);
        btnslct.setEnabled(false);
        fabadd.setEnabled(false);
    }
}
