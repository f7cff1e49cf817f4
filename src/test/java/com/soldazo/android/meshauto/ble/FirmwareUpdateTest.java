/*
 * Robolectric tests that drive OTAsActivity through a firmware update and its refusals. A file is
 * chosen by answering the activity's ACTION_OPEN_DOCUMENT request with a content URI through pick
 * or pickDocument. A device is chosen either through a real OTAsScanActivity or by a hand-made
 * result, and both are fed back with receiveResult. The update works off the main thread and posts
 * to the main looper, so runUntil alternates between running single looper tasks and short sleeps
 * until a UI condition holds. Every file, provider and device a test needs is set up before the
 * activity is built or before the pick that reads it.
 */
package com.soldazo.android.meshauto.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.ControllerStandIn;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentOtasComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * J14: OTAsActivity loads a firmware file through the document picker, picks the device in
 * OTAsScanActivity and runs the update; then the start button's refusals and a failed update.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Test
    public void loadSelectAndStartUpdatesTheChosenDevice() throws IOException {
        // Bluetooth and location are turned on and a device is put in range before any activity
        // exists, because the scan screen opened later must list a row for assertion 75 to pass.
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        // The document id later passed to pickDocument names this same path under external
        // storage, so the name and the 10,000-byte size the rows show come from this file.
        final File firmware = new File(Environment.getExternalStorageDirectory(), "Download/sl-c1-v2.bin");
        // Files.write does not create folders, so Download is made first in case it is absent.
        firmware.getParentFile().mkdirs();
        // The bytes are all zero; only their count matters, and 10,000 bytes must show as "10000
        // Bytes".
        Files.write(firmware.toPath(), new byte[10_000]);
        final OTAsActivity otas = Robolectric.buildActivity(OTAsActivity.class).setup().get();

        pickDocument(otas, "primary:Download/sl-c1-v2.bin");
        assertEquals("sl-c1-v2.bin", text(otas, R.id.container_file));
        assertEquals("10000 Bytes", text(otas, R.id.container_size));

        otas.findViewById(R.id.bt_slct).performClick();
        final ShadowActivity.IntentForResult select = shadowOf(otas).getNextStartedActivityForResult();
        final OTAsScanActivity scan = Robolectric.buildActivity(OTAsScanActivity.class, select.intent).setup().get();
        final RecyclerView list = scan.findViewById(R.id.recycler_view);
        // The scan adds rows asynchronously, so idleUntil polls for up to five seconds instead of
        // idling once.
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() > 0, Duration.ofSeconds(5)));
        list.getChildAt(0).performClick();
        // Tapping a row must end the scan screen with the chosen device put in the EXTRA_DEVICE
        // extra.
        assertTrue(scan.isFinishing());
        final Intent picked = shadowOf(scan).getResultIntent();
        assertEquals(device.getAddress(), ((ExtendedBluetoothDevice) picked.getParcelableExtra("EXTRA_DEVICE")).getAddress());
        // Robolectric does not pass results between activities on its own, so the scan's code and
        // intent are handed to OTAsActivity here. Without this the device rows stay empty.
        shadowOf(otas).receiveResult(select.intent, shadowOf(scan).getResultCode(), picked);
        assertEquals(AppLauncher.DEVICE_NAME, text(otas, R.id.container_devi));
        assertEquals(AppLauncher.DEVICE_ADDRESS, text(otas, R.id.container_addr));

        // The file and the device are both set, so this tap starts the update rather than showing
        // a snackbar.
        otas.findViewById(R.id.fab_add).performClick();
        // While it runs: the progress shows, the buttons are locked and the screen stays on.
        final View progress = otas.findViewById(R.id.pb_prog);
        // runUntil runs one task at a time, so it can see this short-lived running state, which a
        // full idle could run past.
        runUntil(() -> progress.getVisibility() == View.VISIBLE);
        assertFalse(otas.findViewById(R.id.bt_load).isEnabled());
        assertFalse(otas.findViewById(R.id.fab_add).isEnabled());
        // The window flag is tested by mask, because other flags may be set at the same time.
        assertTrue((otas.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The dialog is looked up by its tag, and the tag is what proves the update finished
        // without error.
        runUntil(() -> otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_COMPLETED") != null);
        final DialogFragment complete = (DialogFragment) otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_COMPLETED");
        assertTrue(complete instanceof DialogFragmentOtasComplete);
        assertEquals(otas.getString(R.string.summary_firmware_update_complete), dialogMessage(complete));
        // At completion the running state is undone: the progress is hidden, the start button is
        // enabled again and the screen flag is cleared.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertTrue(otas.findViewById(R.id.fab_add).isEnabled());
        assertEquals(0, otas.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void startRefusesWithoutAFileThenWithoutADevice() throws IOException {
        // Neither enableBluetoothAndLocation nor a picked file comes first here, so the first tap
        // has nothing to work with.
        AppLauncher.newProcess();
        final OTAsActivity otas = Robolectric.buildActivity(OTAsActivity.class).setup().get();

        otas.findViewById(R.id.fab_add).performClick();
        // The snackbar is posted, so the looper must run before its views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's views are found by the Material library's ids, and snackbarText fails
        // with "No snackbar" if none is shown.
        assertEquals(otas.getString(R.string.msgs_file_unavailable), snackbarText(otas, com.google.android.material.R.id.snackbar_text));
        assertEquals(otas.getString(R.string.acti_load_file), snackbarText(otas, com.google.android.material.R.id.snackbar_action));
        // Its action opens the picker.
        ((View) otas.findViewById(com.google.android.material.R.id.snackbar_action)).performClick();
        // Reading this request consumes it, so the later pickDocument sees its own request and not
        // this one.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(otas).getNextStartedActivityForResult().intent.getAction());

        // The file sits at the storage root, which matches the document id "primary:fw.bin". Its
        // 16 bytes are enough to count as a loaded file.
        final File firmware = new File(Environment.getExternalStorageDirectory(), "fw.bin");
        Files.write(firmware.toPath(), new byte[16]);
        pickDocument(otas, "primary:fw.bin");
        otas.findViewById(R.id.fab_add).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With a file but no device, the refusal switches to the device message, and its action
        // offers device selection.
        assertEquals(otas.getString(R.string.msgs_devi_unavailable), snackbarText(otas, com.google.android.material.R.id.snackbar_text));
        assertEquals(otas.getString(R.string.acti_slct_devi), snackbarText(otas, com.google.android.material.R.id.snackbar_action));
        // No complete dialog means no update ran on either refusal.
        assertNull(otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_COMPLETED"));
    }

    @Test
    public void aDocumentOfTheDownloadsProviderIsLoadedUnderItsName() throws IOException {
        AppLauncher.newProcess();
        // Uri.encode escapes the colon of the id, so the whole id stays one path segment after
        // document/.
        final Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/" + Uri.encode("msf:34"));
        // The provider is registered under the URI's authority, so the activity's display-name
        // query reaches DownloadsDocument. registerInputStream supplies 7,000 bytes for the
        // activity to read.
        Robolectric.setupContentProvider(DownloadsDocument.class, document.getAuthority());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[7_000]));
        final OTAsActivity otas = Robolectric.buildActivity(OTAsActivity.class).setup().get();

        pick(otas, document);
        // The name comes from the provider's cursor, because the URI itself carries no file name.
        assertEquals("sl-c1-v3.bin", text(otas, R.id.container_file));
        assertEquals("7000 Bytes", text(otas, R.id.container_size));
    }

    /** The Downloads provider, as far as the picked document's display name. */
    public static class DownloadsDocument extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells Android the provider loaded, so queries are sent to it.
            return true;
        }

        @Override
        public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
            // Projection, selection and sort are ignored. Every query returns one row whose only
            // column is DISPLAY_NAME.
            final MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"sl-c1-v3.bin"});
            return cursor;
        }

        @Override
        public String getType(final Uri uri) {
            return "application/octet-stream";
        }

        /**
         * Insert, delete and update change nothing and report no rows; only query and getType
         * matter to the tests.
         */
        @Override
        public Uri insert(final Uri uri, final ContentValues values) {
            return null;
        }

        @Override
        public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void anUnreadableFirmwareShowsTheErrorDialog() {
        AppLauncher.newProcess();
        // The picked entry exists but cannot be read as a file.
        final File folder = new File(Environment.getExternalStorageDirectory(), "Download/firmware");
        folder.mkdirs();
        assertTrue(folder.isDirectory());
        final OTAsActivity otas = Robolectric.buildActivity(OTAsActivity.class).setup().get();
        pickDocument(otas, "primary:Download/firmware");
        // The device is built straight from a ScanResult with the known address, so no scan screen
        // is needed.
        final ExtendedBluetoothDevice target = new ExtendedBluetoothDevice(new ScanResult(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(AppLauncher.DEVICE_ADDRESS), null, -60, 0), null);
        otas.findViewById(R.id.bt_slct).performClick();
        shadowOf(otas).receiveResult(shadowOf(otas).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_DEVICE", target));

        otas.findViewById(R.id.fab_add).performClick();
        // The failure is reported from the worker thread through the looper, so runUntil waits for
        // the exception dialog's tag.
        runUntil(() -> otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_EXCEPTION") != null);
        assertTrue(otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_EXCEPTION") instanceof DialogFragmentError);
        // A failed update must show no complete dialog and must undo the running state just as
        // success does.
        assertNull(otas.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_OTAS_COMPLETED"));
        assertEquals(View.INVISIBLE, otas.findViewById(R.id.pb_prog).getVisibility());
        assertTrue(otas.findViewById(R.id.fab_add).isEnabled());
    }

    /** Taps "load" and answers the document picker with a document of external storage. */
    private static void pickDocument(final OTAsActivity otas, final String documentId) {
        // The document id is encoded and appended to the external-storage documents authority.
        pick(otas, Uri.parse("content://com.android.externalstorage.documents/document/" + Uri.encode(documentId)));
    }

    /** Taps "load" and answers the document picker with this document. */
    private static void pick(final OTAsActivity otas, final Uri document) {
        otas.findViewById(R.id.bt_load).performClick();
        final ShadowActivity.IntentForResult open = shadowOf(otas).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        assertEquals("*/*", open.intent.getType());
        // The document URI is returned as the result's data, which is where the activity reads it
        // from.
        shadowOf(otas).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(document));
    }

    private static String text(final OTAsActivity otas, final int row) {
        // Each row is a container whose value sits in a child TextView with id text, so the row id
        // picks which value is read.
        return ((TextView) otas.findViewById(row).findViewById(R.id.text)).getText().toString();
    }

    private static String snackbarText(final OTAsActivity otas, final int id) {
        final TextView view = otas.findViewById(id);
        // A missing snackbar then fails with a clear message instead of a NullPointerException.
        assertNotNull("No snackbar", view);
        return view.getText().toString();
    }

    private static String dialogMessage(final DialogFragment dialog) {
        // The message is read from the platform dialog's android.R.id.message view.
        return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The update runs on its own thread and posts to the main looper: runs the main looper's tasks
     * one at a time (waiting for the thread when there are none) until the condition holds.
     */
    private static void runUntil(final BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, because the worker thread runs in real
        // time and not on the looper's clock.
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out", System.currentTimeMillis() < end);
            // Running one task at a time lets the condition be checked between tasks, so a state
            // that lasts only a few tasks is not skipped.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                try {
                    // When the looper is idle the worker has not posted yet, so a 10 ms sleep
                    // gives it time before the next check.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the loop keeps going until the deadline
                    // assertion stops it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
