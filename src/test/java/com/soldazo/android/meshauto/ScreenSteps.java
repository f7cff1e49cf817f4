/*
 * Test-side helpers that act for the user and the system. A static stack of ActivityControllers
 * stands in for the task, and start, startNext, open and back move screens through pause, stop,
 * restart and resume in the system's order. The stack outlives a single test; connectedApp clears
 * it and pushes the connected main screen, so tests that move between screens start from that. The
 * other helpers reach into the app's view model and mesh network, find pages, rows, toasts,
 * snackbars and dialogs, and advance the main looper's clock so posted work runs.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshManagerApi;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * What the screen tests do as a user or as the system: start a screen by its intent, follow the
 * intent a screen sent, open side-menu pages, read list rows, toasts, snackbars and dialogs, let
 * time pass.
 */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The app's screens, the one on top first, as the system keeps them in its task. */
    private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();

    /**
     * The app, started as a user starts it, connected to the device in range; its main screen is
     * then covered by the screen the test opens next.
     */
    public static IndexActivity connectedApp() {
        // Screens left over from an earlier test are dropped first.
        SCREENS.clear();
        final ActivityController<IndexActivity> app = AppLauncher.launch();
        // Waits up to 30 s of looper time for the connection; otherwise the test stops here.
        if (!AppLauncher.idleUntil(() -> AppLauncher.isConnected(app.get()), Duration.ofSeconds(30)))
            throw new AssertionError("The app did not connect");
        SCREENS.push(app);
        return app.get();
    }

    public static MeshManagerApi api(final IndexActivity app) {
        return app.mViewModel.getMeshManagerApi();
    }

    /** The group the app has selected, or null. */
    public static Group selectedGroup(final IndexActivity app) {
        return app.mViewModel.getSelectedGroup().getValue();
    }

    /** The app's mesh network. */
    public static MeshNetwork network(final IndexActivity app) {
        return api(app).getMeshNetwork();
    }

    /**
     * A node the network knows from before (provisioned earlier, not necessarily in range), added
     * as the app adds a connected device, with its creation time and group (0: none) as given.
     */
    public static ProvisionedMeshNode knownNode(final IndexActivity app, final String mac, final String name,
                                                final int unicast, final long timeStamp, final int group) {
        // A scan result with a fixed RSSI of -70 and no scan record is made into the device; its
        // name and unicast address are set before it is added.
        final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(
                new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), null, -70, 0), null);
        device.setName(name);
        device.setUnicaseAddress(unicast);
        network(app).addNode(device, false);
        // addNode returns no node, so the new one is found again by MAC before its id and
        // subscription are changed.
        for (ProvisionedMeshNode node : network(app).getNodes()) {
            if (mac.equals(node.getMac())) {
                node.id = timeStamp;
                node.setSubscriptionAddresses(group);
                // updateNode stores the changed id and subscription.
                api(app).updateNode(node);
                return node;
            }
        }
        // Reached only if no node with this MAC is in the network after adding.
        throw new AssertionError("No node for " + mac);
    }

    /** Starts the activity as the system would, with a plain intent, over the screen on top. */
    public static <T extends Activity> T start(final Class<T> activity) {
        return open(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Starts the activity the screen asked for last; it must be of this class. */
    public static <T extends Activity> T startNext(final Activity from, final Class<T> activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // can be followed only once.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Comparing class names makes a screen that started a different activity fail here rather
        // than later.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return open(activity, intent);
    }

    /**
     * Mirrors the system's order: the screen below pauses, setup creates, starts and resumes the
     * new one, and only then is the one below stopped.
     */
    private static <T extends Activity> T open(final Class<T> activity, final Intent intent) {
        final ActivityController<? extends Activity> below = SCREENS.peek();
        // The state checks skip steps a screen has already passed, so one that is already paused
        // is not paused again.
        if (below != null && state(below).isAtLeast(Lifecycle.State.RESUMED))
            below.pause();
        final ActivityController<T> screen = Robolectric.buildActivity(activity, intent).setup();
        if (below != null && state(below).isAtLeast(Lifecycle.State.STARTED))
            below.stop();
        SCREENS.push(screen);
        return screen.get();
    }

    /**
     * Back (or the top screen finished by itself): the top screen goes, the one below comes back.
     */
    public static void back() {
        // On an empty stack pop throws NoSuchElementException, so back needs a screen pushed
        // earlier by connectedApp, start or startNext.
        final ActivityController<? extends Activity> top = SCREENS.pop();
        // A screen that finished itself is not finished a second time.
        if (!top.get().isFinishing())
            top.get().finish();
        if (state(top).isAtLeast(Lifecycle.State.RESUMED))
            top.pause();
        final ActivityController<? extends Activity> below = SCREENS.peek();
        if (below != null) {
            // restart brings the screen below back from stopped; start runs only if it is still
            // short of started, and resume then puts it on top.
            below.restart();
            if (!state(below).isAtLeast(Lifecycle.State.STARTED))
                below.start();
            below.resume();
        }
        // The old top is stopped and destroyed only after the one below has resumed, as the system
        // does.
        top.stop().destroy();
        idle(Duration.ofMillis(100));
    }

    private static Lifecycle.State state(final ActivityController<? extends Activity> screen) {
        // Every screen on the stack must be a LifecycleOwner; a plain Activity fails this cast.
        return ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
    }

    public static void idle(final Duration duration) {
        // Advances the main looper's clock by the duration and runs every task that falls due in
        // that time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Picks the side-menu item (0: none, the page opened by itself) and returns the page of this
     * class the app shows.
     */
    public static <T extends Fragment> T page(final IndexActivity app, final int navItem, final Class<T> type) {
        // Item 0 skips the menu, for a page that is already showing.
        if (navItem != 0)
            ((NavigationView) app.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        idle(Duration.ofMillis(200));
        // Hidden fragments of the class are passed over; the first visible one in manager order is
        // returned.
        for (Fragment page : app.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.isVisible())
                return type.cast(page);
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /** Taps the toolbar's connect item, which opens the scanner page. */
    public static void openScannerPage(final IndexActivity app) {
        final Menu menu = ((Toolbar) app.findViewById(R.id.tool_bar)).getMenu();
        // onOptionsItemSelected is called directly with the toolbar's item, with no tap on the
        // menu view.
        app.onOptionsItemSelected(menu.findItem(R.id.action_connect));
        idle(Duration.ofMillis(100));
    }

    /** The scanner page's row of the device with this MAC address, or null if it is not listed. */
    public static View scannerRow(final IndexActivity app, final String address) {
        for (View row : rows(app.findViewById(R.id.recycler_view))) {
            // The address text must match exactly, case included.
            if (address.contentEquals(((TextView) row.findViewById(R.id.device_address)).getText()))
                return row;
        }
        return null;
    }

    /** Taps the view and returns the text of the toast it leads to within 5 s, or null. */
    public static String toastAfterTap(final View view) {
        // Older toasts are cleared so that only a toast caused by this tap counts; the wait ends
        // at the first toast or after 5 s.
        ShadowToast.reset();
        view.performClick();
        AppLauncher.idleUntil(() -> ShadowToast.shownToastCount() > 0, Duration.ofSeconds(5));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row views of a list, in order, once it has been laid out. */
    public static List<View> rows(final RecyclerView list) {
        // A RecyclerView binds no rows until it is measured and laid out. The fixed 1080 x 5000 px
        // gives it room, but every item must fit in that height: an item without a bound holder
        // gives null here and fails with a NullPointerException.
        idle(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        final List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The text of the given view of each row. */
    public static List<String> column(final RecyclerView list, final int textViewId) {
        final List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** The text of the snackbar shown last in the activity, or null. */
    public static String snackbar(final Activity activity) {
        final List<TextView> found = new ArrayList<>();
        // Collects every snackbar text in the window's view tree; the last one found in
        // depth-first order is returned.
        find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    /**
     * Depth-first: a view is checked before its children, and children are visited in index order.
     */
    private static void find(final View view, final int id, final List<TextView> found) {
        if (view.getId() == id && view instanceof TextView)
            found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The dialog of the showing dialog fragment of this class, or null. */
    public static AlertDialog dialog(final FragmentActivity activity, final Class<? extends DialogFragment> type) {
        // Idles first so a dialog that was just shown is attached; when several fragments match,
        // the last in manager order wins.
        idle(Duration.ofMillis(100));
        AlertDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing())
                dialog = (AlertDialog) ((DialogFragment) fragment).getDialog();
        }
        return dialog;
    }

    /** Types into the dialog's text field (inputId 0: none) and taps OK. */
    public static void enterAndConfirm(final AlertDialog dialog, final int inputId, final String text) {
        // inputId 0 skips typing, for dialogs that only need confirming.
        if (inputId != 0)
            ((TextView) dialog.findViewById(inputId)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
    }

    /** The message a dialog shows. */
    public static String message(final AlertDialog dialog) {
        // The dialog must have a message view; android.R.id.message is the one an AlertDialog puts
        // its message in.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
