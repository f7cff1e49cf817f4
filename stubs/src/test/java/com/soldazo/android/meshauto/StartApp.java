/*
 * The start: runs the app under Robolectric with one device stand-in in range
 * (`mvn -q test -Dtest=StartApp`). It does only the host's part; the app finds the device and
 * connects on its own. It prints what the screen shows and saves target/start.png.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);

        final ExtendedBluetoothDevice connected = activity.mViewModel.getConnectedMeshNode().getValue();
        final StringBuilder out = new StringBuilder("\n===== MeshAuto started =====\n");
        out.append("Title:            ").append(((TextView) activity.findViewById(R.id.tv_title)).getText()).append('\n');
        out.append("Page:             ").append(currentPage(activity)).append('\n');
        out.append("Connected:        ").append(AppLauncher.isConnected(activity)).append('\n');
        if (connected != null) {
            out.append("Connected device: ").append(connected.getName()).append(" (").append(connected.getAddress())
                    .append("), unicast address ").append(String.format("0x%04X", connected.getUnicaseAddress())).append('\n');
        }
        out.append("Toolbar menu:     ").append(titles(((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu(), true)).append('\n');
        out.append("Side menu:        ").append(titles(activity.navigationView.getMenu(), false)).append('\n');
        out.append("Device:           link ").append(device.isConnected() ? "open" : "closed")
                .append(" (MTU ").append(device.getMtu()).append("), access messages received: ")
                .append(device.getReceivedAccessPayloads().size()).append('\n');

        final View decor = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        final File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.append("Screenshot:       ").append(png.getAbsolutePath())
                .append(" (").append(decor.getWidth()).append('x').append(decor.getHeight()).append(")\n");
        out.append("============================\n");
        System.out.println(out);

        assertTrue(AppLauncher.isConnected(activity));
    }

    /** The page shown in the page frame. */
    private static String currentPage(final IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible())
                return fragment.getClass().getSimpleName();
        }
        return "(none)";
    }

    private static String titles(final Menu menu, final boolean visibleOnly) {
        final StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (visibleOnly && !item.isVisible())
                continue;
            if (titles.length() > 0)
                titles.append(" | ");
            titles.append(item.getTitle());
            if (item.isChecked())
                titles.append(" (checked)");
        }
        return titles.toString();
    }
}
